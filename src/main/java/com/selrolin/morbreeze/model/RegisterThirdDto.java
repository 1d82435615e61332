/*
 * Holds the profile of a user who signed in through a third party, set all at once by the
 * constructor; of its fields only username can be read back.
 */
package com.selrolin.morbreeze.model;

/**
 * The user returned by a third-party (WeChat) login.
 */
public class RegisterThirdDto {

    private String username;
    private String nickname;
    private int type;
    private String sex;
    private String birthday;
    private String province;
    private String city;
    private String signature;
    private String avatar;

    /**
     * Copies all nine arguments into the fields in order; null arguments are stored as given.
     */
    public RegisterThirdDto(String username, String nickname, int type, String sex, String birthday, String province, String city, String signature, String avatar) {
        this.username = username;
        this.nickname = nickname;
        this.type = type;
        this.sex = sex;
        this.birthday = birthday;
        this.province = province;
        this.city = city;
        this.signature = signature;
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }
}
