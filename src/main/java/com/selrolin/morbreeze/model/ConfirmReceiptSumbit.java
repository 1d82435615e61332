package com.selrolin.morbreeze.model;

/**
 * Request body for confirming receipt of an order.
 */
public class ConfirmReceiptSumbit {

    private OrderBean order;

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public static class OrderBean {

        private int id;

        public void setId(int id) {
            this.id = id;
        }
    }
}
