/*
 * Pairs a dtype with the units listed under it.
 */
package com.sysato.aquarium2.model.intelligent;

import java.util.List;

/**
 * The units of one action type.
 */
public class AddActionModelList {
    private int dtype;
    /**
     * Null until set; it keeps the order given, and nothing checks that each unit's own dtype
     * matches this one.
     */
    private List<AddActionModel> list;

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public List<AddActionModel> getList() {
        return list;
    }

    public void setList(List<AddActionModel> list) {
        this.list = list;
    }
}
