package com.selrolin.morbreeze.model;

/**
 * Response of one message with its content.
 */
public class MessageInfoDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
