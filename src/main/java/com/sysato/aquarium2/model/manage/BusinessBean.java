/*
 * Holds one staff entry of a controller as strings only; group is plain text, so a value other
 * than the two named ones is kept as it is.
 */
package com.sysato.aquarium2.model.manage;

/**
 * A staff member of a controller: group is "maint" or "access"; imgUrl the signed head image URL.
 */
public class BusinessBean {
    private String userID;
    private String nick;
    private String group;
    /**
     * imgUrl is kept whole, since its signature is part of the string.
     */
    private String imgUrl;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
