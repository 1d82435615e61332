package com.selrolin.morbreeze.model;

/**
 * Response for the About page: the page text in data.
 */
public class AbousDto {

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
