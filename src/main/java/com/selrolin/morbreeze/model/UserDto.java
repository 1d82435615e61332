/*
 * Carries the logged-in user's reply as one data object of read-only profile, balance and count
 * fields. Only the inner bean is Serializable, so it can go through Java serialization on its own
 * while the outer wrapper cannot.
 */
package com.selrolin.morbreeze.model;

import java.io.Serializable;

/**
 * Response of the logged-in user's profile and balances.
 */
public class UserDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * With no explicit serialVersionUID, Java derives one from the class shape, so adding,
     * removing or retyping a field makes copies serialized before the change fail to read back.
     */
    public static class DataBean implements Serializable {

        private String mobile;
        private String nickname;
        private String avatar;
        /**
         * type and sex are plain int codes; this class gives their values no meaning, and a JSON
         * string that is not a number here fails to parse.
         */
        private int type;
        private int sex;
        private String birthday;
        private String province;
        private String city;
        private String signature;
        private double amount;
        private double frozenAmount;
        private int point;
        private int voucher;
        private int missionStartCount;
        private int missionMasonryCount;
        private int businessReview;
        /**
         * An int flag, not a boolean: Gson maps a JSON number into it, and a JSON true or false
         * would fail to parse, so keep the type in step with the server.
         */
        private int isSetPayPassword;
        /** The invite code this user entered (the inviter's), or null. */
        private String invitCode;

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getType() {
            return type;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getSignature() {
            return signature;
        }

        public double getAmount() {
            return amount;
        }

        public double getFrozenAmount() {
            return frozenAmount;
        }

        public int getPoint() {
            return point;
        }

        public int getVoucher() {
            return voucher;
        }

        public int getMissionStartCount() {
            return missionStartCount;
        }

        public int getMissionMasonryCount() {
            return missionMasonryCount;
        }

        public int getBusinessReview() {
            return businessReview;
        }

        public int getIsSetPayPassword() {
            return isSetPayPassword;
        }

        public String getInvitCode() {
            return invitCode;
        }
    }
}
