/*
 * Plain holder for upload fields: a set of String and int values that callers fill through the
 * setters and read back unchanged, with no validation, no derived values and no defaults beyond
 * Java's null and 0.
 */
package com.sysato.aquarium2.model.bean;

/**
 * Unlike the other beans here, it has no state/detail wrapper and does not implement Serializable.
 */
public class UploadModel {


    private String MD5VALUE;

    private String USER_ID;

    /**
     * DIRTYPE starts at 0, so an unset value cannot be told apart from an explicit 0.
     */
    private int DIRTYPE;

    private String VIDEOPATH;

    private String CONTENTTYPE; //数据类型

    private String PRIVKEY;

    private String TOKEN;

    private String TITLE;

    private String DESCRIPTION;

    private String tag;

    /**
     * parmKey also defaults to 0 until setParmKey is called. Its lowercase name, like tag's, is
     * what its accessors follow.
     */
    private int parmKey;


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCONTENTTYPE() {
        return CONTENTTYPE;
    }

    public void setCONTENTTYPE(String CONTENTTYPE) {
        this.CONTENTTYPE = CONTENTTYPE;
    }

    public int getDIRTYPE() {
        return DIRTYPE;
    }

    public void setDIRTYPE(int DIRTYPE) {
        this.DIRTYPE = DIRTYPE;
    }

    public String getVIDEOPATH() {
        return VIDEOPATH;
    }

    public void setVIDEOPATH(String VIDEOPATH) {
        this.VIDEOPATH = VIDEOPATH;
    }

    public String getMD5VALUE() {
        return this.MD5VALUE;
    }

    public void setMD5VALUE(String MD5VALUE) {
        this.MD5VALUE = MD5VALUE;
    }

    public String getUSER_ID() {
        return this.USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getPRIVKEY() {
        return this.PRIVKEY;
    }

    public void setPRIVKEY(String PRIVKEY) {
        this.PRIVKEY = PRIVKEY;
    }

    public String getTOKEN() {
        return this.TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getTITLE() {
        return this.TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getDESCRIPTION() {
        return this.DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public int getParmKey() {
        return parmKey;
    }

    public void setParmKey(int parmKey) {
        this.parmKey = parmKey;
    }
}
