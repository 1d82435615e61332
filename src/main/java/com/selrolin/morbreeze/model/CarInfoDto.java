/*
 * Holds the shopping cart items. data is a list directly, with no paging. Each DataBean gives the
 * entry's id, productId, quantity, chosen sku, subtotals and status, plus the product's
 * saleAttributes and skus, so a selection can be changed in place. Those two lists reuse the bean
 * types declared in ShopDetailsDto, so changing those types changes this shape too. check and
 * update are the only fields with setters.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with the items in the shopping cart.
 */
public class CarInfoDto {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String image;
        private String name;
        private int productId;
        private int quantity;
        /**
         * Typed as ShopDetailsDto.DataBean.SaleAttributesBean, the same type the product detail
         * response uses, so cart code and detail code share one attribute model.
         */
        private List<ShopDetailsDto.DataBean.SaleAttributesBean> saleAttributes;
        private SkuBean sku;
        private String skuNames;
        private List<ShopDetailsDto.DataBean.ProductBean.SkusBean> skus;
        private int status;
        /**
         * subtotalPrice and subtotalVipPrice are doubles as received; summing several of them
         * carries floating-point rounding.
         */
        private double subtotalPrice;
        private double subtotalVipPrice;
        /**
         * check and update have setters, so callers can flip them on the client after loading;
         * they are false unless set or present in the response.
         */
        private boolean check;
        private boolean update;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getProductId() {
            return productId;
        }

        public int getQuantity() {
            return quantity;
        }

        public List<ShopDetailsDto.DataBean.SaleAttributesBean> getSaleAttributes() {
            return saleAttributes;
        }

        public SkuBean getSku() {
            return sku;
        }

        public String getSkuNames() {
            return skuNames;
        }

        public List<ShopDetailsDto.DataBean.ProductBean.SkusBean> getSkus() {
            return skus;
        }

        public int getStatus() {
            return status;
        }

        public double getSubtotalPrice() {
            return subtotalPrice;
        }

        public double getSubtotalVipPrice() {
            return subtotalVipPrice;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public static class SkuBean {

            private int id;
            /**
             * The sku has both an int id and a String skuId; they are different fields and are not
             * interchangeable.
             */
            private String skuId;
            /**
             * store is an int defaulting to 0 when absent, and this class does not compare it with
             * quantity.
             */
            private int store;

            public int getId() {
                return id;
            }

            public String getSkuId() {
                return skuId;
            }

            public int getStore() {
                return store;
            }
        }
    }
}
