/*
 * Pairs a month title with the IntelligentLogModel day headers listed under it; the list is kept
 * as given, in its own order.
 */
package com.sysato.aquarium2.model.intelligent;

import java.util.List;

/**
 * The day headers of one month; title is the month name.
 */
public class FilterLogModel {
    private String title;
    private List<IntelligentLogModel> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<IntelligentLogModel> getList() {
        return list;
    }

    public void setList(List<IntelligentLogModel> list) {
        this.list = list;
    }
}
