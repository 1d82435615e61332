/*
 * Holds the orders a submission created, each reduced to its id, order number and price, all read
 * only through getters.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of a submitted order: the orders created.
 */
public class OrderInfo {

    /**
     * Null until filled, so callers must check it before looping over the orders.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String orderNo;
        private double price;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getPrice() {
            return price;
        }
    }
}
