/*
 * Pairs an int image reference with a display name string; the getters and setters store and
 * return them unchanged with no checks.
 */
package com.sysato.aquarium2.model.bean;

public class HomeItemBean {
    int imgSourece;
    String name;

    public int getImgSourece() {
        return imgSourece;
    }

    public void setImgSourece(int imgSourece) {
        this.imgSourece = imgSourece;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
