/*
 * Describes a day header of the scene log and bases identity on day and month only, so hash sets
 * and equality checks collapse several runs of one day into a single header.
 */
package com.sysato.aquarium2.model.intelligent;

import java.util.Objects;

/**
 * A day header of the scene log. Two headers are equal when they name the same day of the same
 * month, so each day is listed once.
 */
public class IntelligentLogModel {
    private String day;
    private String week;
    private String month;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntelligentLogModel)) {
            return false;
        }
        IntelligentLogModel that = (IntelligentLogModel) o;
        // week is left out of the comparison: May, 03, Mon equals May, 03, Tue. Objects.equals
        // lets null fields compare, so two headers with a null day and the same month are equal.
        return Objects.equals(day, that.day) && Objects.equals(month, that.month);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal headers fall into the same
        // HashSet bucket.
        return Objects.hash(day, month);
    }

    @Override
    public String toString() {
        // Gives e.g. "May 03 Mon"; a null field prints as null.
        return month + " " + day + " " + week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
