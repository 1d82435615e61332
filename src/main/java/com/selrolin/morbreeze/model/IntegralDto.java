/*
 * Pages points records the same way as the wallet records: data.result is the page, and isHasNext
 * tells whether another follows.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with one page of points records.
 */
public class IntegralDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ResultBean> result;
        private boolean isHasNext;

        public List<ResultBean> getResult() {
            return result;
        }

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public static class ResultBean {

            private String createTime;
            /**
             * point is an int, unlike the double amounts in the wallet records, so it holds whole
             * values only; type is an int code left undefined here.
             */
            private int point;
            private String title;
            private int type;

            public String getCreateTime() {
                return createTime;
            }

            public int getPoint() {
                return point;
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
