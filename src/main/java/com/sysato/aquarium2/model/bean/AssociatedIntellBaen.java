package com.sysato.aquarium2.model.bean;

/**
 * A scene linked to an alarm, from "cmd.search.link.auto.list".
 */
public class AssociatedIntellBaen {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
