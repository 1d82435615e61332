package com.selrolin.morbreeze.model;

/**
 * Response to an image upload: the stored name and the image URL in data.
 */
public class AvatarsDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String src;

        public String getName() {
            return name;
        }

        public String getSrc() {
            return src;
        }
    }
}
