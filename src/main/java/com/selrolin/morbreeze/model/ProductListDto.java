/*
 * Describes one page of products, nested one level deeper than the other page responses: data
 * holds page, and page holds the has-next flag and the products. Each product carries its cover
 * data, lowest prices and stock, and reuses the SKU and sale-attribute classes of ShopDetailsDto,
 * so list entries and the detail view share those shapes.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of one page of products.
 */
public class ProductListDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The extra page level means readers call getData().getPage().getResult(), not
         * getData().getResult().
         */
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {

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
                private String name;
                private String coverImage;
                private double minPrice;
                private double minVipPrice;
                private int store;
                /**
                 * Typed with the nested ShopDetailsDto classes, so any change to SkusBean there
                 * changes the shape of this list too.
                 */
                private List<ShopDetailsDto.DataBean.ProductBean.SkusBean> productSkus;
                /**
                 * The same holds for sale attributes: each has a name and its values as declared
                 * in ShopDetailsDto.
                 */
                private List<ShopDetailsDto.DataBean.SaleAttributesBean> saleAttributes;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getCoverImage() {
                    return coverImage;
                }

                public double getMinPrice() {
                    return minPrice;
                }

                public double getMinVipPrice() {
                    return minVipPrice;
                }

                public int getStore() {
                    return store;
                }

                public List<ShopDetailsDto.DataBean.ProductBean.SkusBean> getProductSkus() {
                    return productSkus;
                }

                public List<ShopDetailsDto.DataBean.SaleAttributesBean> getSaleAttributes() {
                    return saleAttributes;
                }
            }
        }
    }
}
