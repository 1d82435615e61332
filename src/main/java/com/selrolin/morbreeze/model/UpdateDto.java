/*
 * Holds the data object of a latest-version reply: version number and name, download address and
 * introduction text. With only getters, the fields are set by deserialization, matched by field
 * name.
 */
package com.selrolin.morbreeze.model;

/**
 * Response of the latest app version.
 */
public class UpdateDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int versionNum;
        private String versionName;
        private String downloadUrl;
        private String introduce;

        public int getVersionNum() {
            return versionNum;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
