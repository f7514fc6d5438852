/*
 * Serializable holder for the picked labels, stored as a single list of text.
 */
package com.sysato.aquarium2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The labels picked on LabelActivity, returned as the extra back_labels.
 */
public class LabelBean implements Serializable {
    /**
     * Stored and returned as the same list, not copied, and it may be null.
     */
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
