/*
 * Exposes a paged result through getters alone: the records sit in data.result, and isHasNext
 * marks whether more follow.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with one page of wallet records.
 */
public class DetailsDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ResultBean> result;
        /**
         * Reads false when never filled, so a missing flag looks the same as having no further
         * page.
         */
        private boolean isHasNext;

        public List<ResultBean> getResult() {
            return result;
        }

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public static class ResultBean {

            /**
             * account is a double, so amounts carry binary rounding; type is an int code whose
             * values are not defined here.
             */
            private double account;
            private String createTime;
            private String orderNo;
            private String title;
            private int type;

            public double getAccount() {
                return account;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }
        }
    }
}
