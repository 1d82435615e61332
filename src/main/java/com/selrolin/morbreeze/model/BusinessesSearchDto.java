/*
 * Holds one page of stores found by a search: result lists the matching stores and isHasNext tells
 * whether another page follows. Fields are getter-only and default to null, 0 or false when
 * absent.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with one page of offline stores found by a search.
 */
public class BusinessesSearchDto {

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

        /**
         * Carries the same six fields as BusinessesListDto.DataBean.PageBean.ResultBean but is a
         * separate class, so code handling both needs either a shared mapping or two paths.
         */
        public static class ResultBean {

            private int id;
            private String image;
            private String information;
            private String introduct;
            private int productCount;
            private String shopName;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getInformation() {
                return information;
            }

            public String getIntroduct() {
                return introduct;
            }

            public int getProductCount() {
                return productCount;
            }

            public String getShopName() {
                return shopName;
            }
        }
    }
}
