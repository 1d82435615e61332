/*
 * Bundles every home-page section under one data object, read through getters only. Banners and
 * adverts share the same image, url and urlType shape; the three product rows reuse
 * ProductListDto's result type rather than a class of their own; and the seckill strip has its own
 * bean plus a countdownTime. Each list is null if never filled.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of the home page: banners, themes, adverts, product rows and the seckill strip.
 */
public class MainDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BannersBean> banners;
        private List<ThemeListBean> themeList;
        private List<AdvertListBean> advertList;
        /**
         * These three lists hold ProductListDto.DataBean.PageBean.ResultBean, so changing that
         * type changes what every home row carries.
         */
        private List<ProductListDto.DataBean.PageBean.ResultBean> firstProducts;
        private List<ProductListDto.DataBean.PageBean.ResultBean> secondProducts;
        private List<ProductListDto.DataBean.PageBean.ResultBean> threeProducts;
        private List<SeckillProductDTOSBean> seckillProductDTOBeanS;
        /**
         * A long with no unit stated in this class; it sits beside the seckill list rather than on
         * each item, so one value covers the whole strip.
         */
        private long countdownTime;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<ThemeListBean> getThemeList() {
            return themeList;
        }

        public List<AdvertListBean> getAdvertList() {
            return advertList;
        }

        public List<ProductListDto.DataBean.PageBean.ResultBean> getFirstProducts() {
            return firstProducts;
        }

        public List<ProductListDto.DataBean.PageBean.ResultBean> getSecondProducts() {
            return secondProducts;
        }

        public List<ProductListDto.DataBean.PageBean.ResultBean> getThreeProducts() {
            return threeProducts;
        }

        public List<SeckillProductDTOSBean> getSeckillProductDTOBeanS() {
            return seckillProductDTOBeanS;
        }

        public long getCountdownTime() {
            return countdownTime;
        }

        public static class BannersBean {

            private String image;
            private String url;
            /**
             * urlType is an int code read together with url; this class attaches no meaning to its
             * values, and it is 0 when never filled.
             */
            private int urlType;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public int getUrlType() {
                return urlType;
            }
        }

        public static class ThemeListBean {

            /**
             * Themes carry an id besides image and name, unlike banners and adverts, which carry a
             * url instead.
             */
            private int id;
            private String image;
            private String name;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }
        }

        public static class AdvertListBean {

            private String image;
            private String url;
            /**
             * Same three fields as BannersBean, kept as a separate type.
             */
            private int urlType;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public int getUrlType() {
                return urlType;
            }
        }

        public static class FirstProductsBean {

            private String coverImage;
            private String name;
            private int type;
            private double minPrice;
            private double minVipPrice;
            private double vipPrice;
            private double benefit;

            public String getCoverImage() {
                return coverImage;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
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
        }

        public static class SeckillProductDTOSBean {

            private int id;
            /**
             * Carries two ints, id and pid, with no link between them stated here; store is an int
             * count beside the two doubles price and seckillPrice.
             */
            private int pid;
            private String image;
            private double price;
            private double seckillPrice;
            private int store;

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public String getImage() {
                return image;
            }

            public double getPrice() {
                return price;
            }

            public double getSeckillPrice() {
                return seckillPrice;
            }

            public int getStore() {
                return store;
            }
        }
    }
}
