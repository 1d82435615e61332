/*
 * Holds one page of an offline store's products: result lists each product's id, productName,
 * coverImage and minVipPrice, and isHasNext tells whether more pages follow. Fields are
 * getter-only and default to null, 0 or false.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with one page of an offline store's products.
 */
public class BusinessesProductListDto {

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

            private String coverImage;
            private int id;
            /**
             * minVipPrice is a double; formatting it for display, for example to two decimals, is
             * left to the caller.
             */
            private double minVipPrice;
            private String productName;

            public String getCoverImage() {
                return coverImage;
            }

            public int getId() {
                return id;
            }

            public double getMinVipPrice() {
                return minVipPrice;
            }

            public String getProductName() {
                return productName;
            }
        }
    }
}
