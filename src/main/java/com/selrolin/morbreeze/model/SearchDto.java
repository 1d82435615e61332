/*
 * Describes search results: a data holder whose nested PageBean and ResultBean classes define each
 * hit's name, cover, type, point flag, prices, benefit, points and vouchers.
 */
package com.selrolin.morbreeze.model;

/**
 * Response of a product search.
 */
public class SearchDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Declares no fields of its own; PageBean and ResultBean are static nested classes, so they
     * are types declared here rather than values an instance holds.
     */
    public static class DataBean {

        public static class PageBean {

            /**
             * One search hit; an unfilled number reads as 0 and an unfilled string as null.
             */
            public static class ResultBean {

                private String name;
                private String coverImage;
                private int type;
                private int isPoint;
                private double minPrice;
                private double minVipPrice;
                private double vipPrice;
                /**
                 * A double like the three prices, while point and voucher are ints and so hold
                 * whole counts only.
                 */
                private double benefit;
                private int point;
                private int voucher;

                public String getName() {
                    return name;
                }

                public String getCoverImage() {
                    return coverImage;
                }

                public int getType() {
                    return type;
                }

                public int getIsPoint() {
                    return isPoint;
                }

                public double getMinPrice() {
                    return minPrice;
                }

                public double getMinVipPrice() {
                    return minVipPrice;
                }

                public double getVipPrice() {
                    return vipPrice;
                }

                public double getBenefit() {
                    return benefit;
                }

                public int getPoint() {
                    return point;
                }

                public int getVoucher() {
                    return voucher;
                }
            }
        }
    }
}
