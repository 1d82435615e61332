/*
 * Carries an after-sale request and is passed as the request body of ApiService.submitAfterSales.
 * It holds the order reference, refund amount, refund type, reason, instruction, delivery status
 * and a srcs string. Setters fill it and getters read it back with no validation, and toString
 * prints every field, quoting the string ones.
 */
package com.selrolin.morbreeze.model;

public class SubmitAfterSales {

    /**
     * Wraps the order id in the nested OrderBean, so a serialized body nests the id inside an
     * order object; if left null, toString prints order=null.
     */
    private OrderBean order;
    /**
     * Kept as a String, so the amount goes out exactly as given, with no number parsing or
     * rounding here.
     */
    private String refundPrice;
    private int refundType;
    private String refundReason;
    private String refundInstruction;
    private int deliveryStatus;
    private String srcs;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundInstruction() {
        return refundInstruction;
    }

    public void setRefundInstruction(String refundInstruction) {
        this.refundInstruction = refundInstruction;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getSrcs() {
        return srcs;
    }

    public void setSrcs(String srcs) {
        this.srcs = srcs;
    }

    @Override
    public String toString() {
        return "SubmitAfterSales{" +
                "order=" + order +
                ", refundPrice='" + refundPrice + '\'' +
                ", refundType=" + refundType +
                ", refundReason='" + refundReason + '\'' +
                ", refundInstruction='" + refundInstruction + '\'' +
                ", deliveryStatus=" + deliveryStatus +
                ", srcs='" + srcs + '\'' +
                '}';
    }

    /**
     * Holds only an int id, which stays 0 if setId is never called.
     */
    public static class OrderBean {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "OrderBean{" +
                    "id=" + id +
                    '}';
        }
    }
}
