/*
 * Reports the paid order: its id and number plus the amounts charged, with the price as a double
 * and points and vouchers as whole numbers.
 */
package com.selrolin.morbreeze.model;

/**
 * Response of a successful payment: the paid order and its amounts.
 */
public class PaySuccessfulDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int orderId;
        private String orderNo;
        /**
         * Zero both when nothing was charged and when the value was never filled, so the two cases
         * look alike here.
         */
        private double orderPrice;
        private int orderPoint;
        private int orderVoucher;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public int getOrderPoint() {
            return orderPoint;
        }

        public int getOrderVoucher() {
            return orderVoucher;
        }
    }
}
