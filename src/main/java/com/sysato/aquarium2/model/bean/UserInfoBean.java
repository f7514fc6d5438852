/*
 * Gathers the editable profile fields of a user into one carrier for an update request. It has no
 * logic or checks, and each value is sent exactly as it was last set.
 */
package com.sysato.aquarium2.model.bean;

/**
 * User info sent with cmd.update.user.info.
 */
public class UserInfoBean {
    private String nickname;
    /**
     * An int that starts at 0, so a bean built without calling setSex carries 0 for it.
     */
    private int sex;
    /**
     * The string fields start null and stay null unless set, so a partly filled bean sends null
     * for every field left untouched.
     */
    private String country;
    private String province;
    private String city;
    private String location;
    private String signature;
    private String phone;
    private String photo;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
