/*
 * Carries the checked cart items as a list of pairs, set whole through setCommodityList and not
 * read back here.
 */
package com.selrolin.morbreeze.ui.car.model;

import java.util.List;

/**
 * The checked cart items, as sku id and quantity.
 */
public class ConfirmOrderDto {

    private List<CommodityListBean> commodityList;

    public void setCommodityList(List<CommodityListBean> commodityList) {
        this.commodityList = commodityList;
    }

    public static class CommodityListBean {

        private int id;
        private int number;

        /**
         * Each pair is fixed once constructed.
         */
        public CommodityListBean(int id, int number) {
            this.id = id;
            this.number = number;
        }
    }
}
