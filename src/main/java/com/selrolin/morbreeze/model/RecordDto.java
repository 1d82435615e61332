/*
 * Describes one page of withdrawal records: a has-next flag and the records, each with an id, an
 * amount, a numeric status and a creation time kept as a string.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of one page of withdrawal records.
 */
public class RecordDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean isHasNext;
        private List<ResultBean> result;

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private int id;
            private double amount;
            /**
             * A numeric code with no mapping in this class; any label shown for it is chosen by
             * the code that reads it.
             */
            private int status;
            private String createTime;

            public int getId() {
                return id;
            }

            public double getAmount() {
                return amount;
            }

            public int getStatus() {
                return status;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
