/*
 * Holds the response for one after-sales request: times, refund amounts and points, the reason,
 * the return address and several int codes. Every field is getter-only, so values come only from
 * the response that is read in. Missing numbers read as 0 and missing strings as null.
 */
package com.selrolin.morbreeze.model;

/**
 * Response with the details of one after-sales request.
 */
public class AftersaleDetailsDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both times are kept as long rather than int, so values past 2147483647 do not overflow.
         */
        private long applyRefundTime;
        private long createTime;
        private int deliveryStatus;
        private int isPoint;
        private int refundPoint;
        private double refundPrice;
        /**
         * Reads as null when the response leaves it out; guard before calling string methods on
         * it.
         */
        private String refundReason;
        private int refundType;
        private int refundVoucher;
        private String returnAddress;
        /**
         * status, deliveryStatus and refundType are raw ints passed through unchanged, and nothing
         * here limits them to a set of values.
         */
        private int status;

        public long getApplyRefundTime() {
            return applyRefundTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public int getIsPoint() {
            return isPoint;
        }

        public int getRefundPoint() {
            return refundPoint;
        }

        public double getRefundPrice() {
            return refundPrice;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public int getRefundType() {
            return refundType;
        }

        public int getRefundVoucher() {
            return refundVoucher;
        }

        public String getReturnAddress() {
            return returnAddress;
        }

        public int getStatus() {
            return status;
        }
    }
}
