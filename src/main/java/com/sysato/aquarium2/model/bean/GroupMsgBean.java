/*
 * Mutable row for a sensor group, holding the group name and a tick flag that starts false.
 */
package com.sysato.aquarium2.model.bean;

/**
 * A sensor group row: the group's name and whether it is ticked.
 */
public class GroupMsgBean {
    private String group;
    private boolean check;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
