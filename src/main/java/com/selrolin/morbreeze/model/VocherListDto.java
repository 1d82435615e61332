/*
 * Carries one page of voucher records: a flag telling whether another page follows, and the list
 * of entries, each with title, creation time, type and voucher amount.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of one page of voucher records.
 */
public class VocherListDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Gson reads the field name, not the getter, so the JSON key must be isHasNext even though
         * the getter is called isIsHasNext.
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

            private String title;
            private String createTime;
            private int type;
            private int voucher;

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getType() {
                return type;
            }

            public int getVoucher() {
                return voucher;
            }
        }
    }
}
