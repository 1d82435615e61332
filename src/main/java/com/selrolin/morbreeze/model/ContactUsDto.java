package com.selrolin.morbreeze.model;

/**
 * Response with the contact details (ContactUsActivity): the service phone and a rich-text
 * description in data.
 */
public class ContactUsDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String phone;
        private String content;

        public String getPhone() {
            return phone;
        }

        public String getContent() {
            return content;
        }
    }
}
