/*
 * Holds the response for an order under after-sales: data carries the order's id and number,
 * isDelivery, logisticsPrice, refundPrice and the ordered goods as OrderDetailDTOSBean rows. Every
 * field has a getter and no setter, so values appear only when a response is read into the object.
 * Otherwise numbers stay 0 and references stay null.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with the order an after-sales request is being made for.
 */
public class AfterSalesOrderDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isDelivery;
        private double logisticsPrice;
        /**
         * Stays null if the response has no goods list, so check it before iterating.
         */
        private List<OrderDetailDTOSBean> orderDetailDTOS;
        private int orderId;
        private String orderNo;
        private double refundPrice;

        public int getIsDelivery() {
            return isDelivery;
        }

        public double getLogisticsPrice() {
            return logisticsPrice;
        }

        public List<OrderDetailDTOSBean> getOrderDetailDTOS() {
            return orderDetailDTOS;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getRefundPrice() {
            return refundPrice;
        }

        public static class OrderDetailDTOSBean {

            private String image;
            private String name;
            private int number;
            /**
             * Prices are doubles, so any total built from them carries binary rounding; for
             * example 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double price;
            private String specs;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public double getPrice() {
                return price;
            }

            public String getSpecs() {
                return specs;
            }
        }
    }
}
