/*
 * Holds the user's labels as id and text pairs along with a count, as plain carriers with no
 * logic.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of cmd.search.user.tag.: the user's labels.
 */
public class TagBean {
    /**
     * Stored as sent; nothing here keeps it equal to tags.size().
     */
    private int totalCount;
    private List<TagsBean> tags;

    public static class TagsBean {
        private int id;
        private String tag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored list, not a copy, and null until setTags runs.
     */
    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }
}
