/*
 * Reads a single product under data; images is a list of ImagesBean wrappers, each holding one src
 * string, rather than a list of strings.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of an offline shop product: name, price, content and images.
 */
public class OfflineShopDetailDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String productName;
        /**
         * The one price field, a double.
         */
        private double minVipPrice;
        private String content;
        private List<ImagesBean> images;

        public String getProductName() {
            return productName;
        }

        public double getMinVipPrice() {
            return minVipPrice;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the list itself; it is null if never filled.
         */
        public List<ImagesBean> getImages() {
            return images;
        }

        public static class ImagesBean {

            private String src;

            public String getSrc() {
                return src;
            }
        }
    }
}
