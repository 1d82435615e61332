/*
 * Describes one page of offline appointment records: a has-next flag and the records, each with a
 * show name, product name, image, price, business address and two times kept as strings.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of one page of offline appointment records.
 */
public class SubscribeRecordDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * False unless filled, so a reader stops paging when the value is absent.
         */
        private boolean isHasNext;
        private List<ResultBean> result;

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private String showName;
            private String productName;
            private String image;
            private double price;
            private String businessAdress;
            /**
             * appointmentTime and createTime are separate strings; neither is parsed here, so
             * ordering by either means the caller must parse it first.
             */
            private String appointmentTime;
            private String createTime;

            public String getShowName() {
                return showName;
            }

            public String getProductName() {
                return productName;
            }

            public String getImage() {
                return image;
            }

            public double getPrice() {
                return price;
            }

            public String getBusinessAdress() {
                return businessAdress;
            }

            public String getAppointmentTime() {
                return appointmentTime;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
