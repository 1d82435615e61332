package com.selrolin.morbreeze.model;

/**
 * Response to a login: the token, the mobile and whether WeChat is bound.
 */
public class LoginDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isBindWechat;
        private String mobile;
        private String token;

        public int getIsBindWechat() {
            return isBindWechat;
        }

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }
    }
}
