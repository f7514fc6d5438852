/*
 * Mutable holder for one country-code row, with the three text parts ename, cname and num. Setters
 * store any text, and nothing here parses the row or checks the calling code.
 */
package com.sysato.aquarium2.model.bean;

/**
 * One row of the asset country_code.json ("English-Chinese-+NN").
 */
public class CountryCodeModel {
    private String ename;
    private String cname;
    /** Calling code, such as "+86". */
    private String num;

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
