/*
 * Pairs a month with the LogModel runs that fall in it; the list is stored as given, so a null
 * list and an empty one both pass through.
 */
package com.sysato.aquarium2.model.intelligent;

import java.util.List;

/**
 * The runs of one month.
 */
public class FilterSingleLog {
    private String month;
    private List<LogModel> list;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<LogModel> getList() {
        return list;
    }

    public void setList(List<LogModel> list) {
        this.list = list;
    }
}
