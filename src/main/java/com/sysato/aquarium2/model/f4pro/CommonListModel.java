/*
 * Public mutable fields, read and written directly; setting cycle_time on one row does not clear
 * it on the others, so callers keep a single choice themselves.
 */
package com.sysato.aquarium2.model.f4pro;

/**
 * One row of CommonListDialog: an id, the text shown and whether the row is the current choice.
 */
public class CommonListModel {

    public int id;
    public String str;
    public boolean cycle_time;

    public CommonListModel(int id, String str, boolean cycle_time) {
        this.id = id;
        this.str = str;
        this.cycle_time = cycle_time;
    }
}
