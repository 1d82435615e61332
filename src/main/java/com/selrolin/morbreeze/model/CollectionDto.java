/*
 * Holds one page of the user's collected products: result lists each entry's productId, name,
 * image, prices, isPoint and point, and isHasNext tells whether more follow. All server values are
 * getter-only. check is the one field with a setter, so callers can mark entries on the client
 * after loading.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with one page of the user's collected products.
 */
public class CollectionDto {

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

            private String image;
            /**
             * isPoint and point are ints passed through as received; this class does not choose
             * between point and price.
             */
            private int isPoint;
            private double marketPrice;
            private int point;
            private int productId;
            private String productName;
            private double productPrice;
            /**
             * False unless set by the caller or present in the response.
             */
            private boolean check;

            public String getImage() {
                return image;
            }

            public int getIsPoint() {
                return isPoint;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public int getPoint() {
                return point;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public double getProductPrice() {
                return productPrice;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
