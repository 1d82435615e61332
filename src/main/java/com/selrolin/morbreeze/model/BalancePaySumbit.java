package com.selrolin.morbreeze.model;

/**
 * Request body for paying an order by balance or voucher with the pay password.
 */
public class BalancePaySumbit {

    private OrderBean order;
    private String payPassword;

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public static class OrderBean {

        private int id;

        public void setId(int id) {
            this.id = id;
        }
    }
}
