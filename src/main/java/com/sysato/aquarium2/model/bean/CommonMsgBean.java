/*
 * Mutable, Serializable row for a choice list: its text, a tick flag and a flag for showing the
 * tick box.
 */
package com.sysato.aquarium2.model.bean;

import java.io.Serializable;

/**
 * A row of a choice list: its text, whether it is ticked and whether it shows a tick box.
 */
public class CommonMsgBean implements Serializable {
    private String content;
    private boolean check;
    /**
     * Defaults to true, so a new row shows its box unless setShowCheck(false) is called; check
     * starts false.
     */
    private boolean showCheck = true;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }
}
