/*
 * Builds the body for a profile update through write-only setters. A sex never set goes out as 0,
 * and any string never set stays null.
 */
package com.selrolin.morbreeze.model;

/**
 * Request body for changing the user's birthday, region and sex.
 */
public class UserSubmit {

    private String birthday;
    private String province;
    private String city;
    private int sex;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
