/*
 * Holds the response for paying by balance: the order id, its orderPrice and the user's balance,
 * all getter-only doubles and ints that default to 0 if missing.
 */
package com.selrolin.morbreeze.model;

/**
 * Response with the order to pay and the user's balance.
 */
public class BalacePayDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double balance;
        private int id;
        private double orderPrice;

        public double getBalance() {
            return balance;
        }

        public int getId() {
            return id;
        }

        public double getOrderPrice() {
            return orderPrice;
        }
    }
}
