/*
 * Holds the response for one offline store: names, address, phone, opening times, text, background
 * image and coordinates. Every value is a getter-only String, so missing ones read as null.
 */
package com.selrolin.morbreeze.model;

/**
 * Response with the details of one offline store.
 */
public class BusinessesDetailDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String background;
        private String businessAddress;
        private String businessMobile;
        /**
         * startTime and endTime are Strings carried as received; comparing them as times needs
         * parsing by the caller.
         */
        private String endTime;
        private String information;
        private String introduct;
        /**
         * Coordinates come as Strings; a caller that needs numbers must parse them, and
         * Double.parseDouble throws on null or non-numeric text.
         */
        private String latitude;
        private String longitude;
        private String shopName;
        private String startTime;

        public String getBackground() {
            return background;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }

        public String getBusinessMobile() {
            return businessMobile;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getInformation() {
            return information;
        }

        public String getIntroduct() {
            return introduct;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getShopName() {
            return shopName;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
