/*
 * Describes one page of orders: the page holder says whether more pages follow and lists the
 * orders, and each order nests its own line items. A reader goes from data to result, then to each
 * order's orderDetailDTOS. Every value is read-only except the per-order isTrue flag, the one
 * piece of state a caller can change after the object is built.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of one page of orders.
 */
public class OrderListDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Read through isIsHasNext; false unless filled, so a page without this value reads as the
         * last one.
         */
        private boolean isHasNext;
        private List<ResultBean> result;

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private int id;
            private String orderNo;
            private int status;
            /**
             * Kept as an int, like isAfterSale and isPoint, so callers compare it with a number
             * rather than test it as a boolean.
             */
            private int isCancel;
            private int isAfterSale;
            private int isPoint;
            private double price;
            private int point;
            /**
             * A whole-number count, unlike the double price and logisticsPrice fields.
             */
            private int voucher;
            private double logisticsPrice;
            private String note;
            /**
             * Line items of this order; null when unset, so check before looping.
             */
            private List<OrderDetailDTOSBean> orderDetailDTOS;
            /**
             * The only writable field of an order: setTrue stores it and isTrue reads it back, and
             * it starts as false.
             */
            private boolean isTrue;

            public int getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getStatus() {
                return status;
            }

            public int getIsCancel() {
                return isCancel;
            }

            public int getIsAfterSale() {
                return isAfterSale;
            }

            public int getIsPoint() {
                return isPoint;
            }

            public double getPrice() {
                return price;
            }

            public int getPoint() {
                return point;
            }

            public int getVoucher() {
                return voucher;
            }

            public double getLogisticsPrice() {
                return logisticsPrice;
            }

            public String getNote() {
                return note;
            }

            public List<OrderDetailDTOSBean> getOrderDetailDTOS() {
                return orderDetailDTOS;
            }

            public boolean isTrue() {
                return isTrue;
            }

            public void setTrue(boolean isTrue) {
                this.isTrue = isTrue;
            }

            /**
             * One line item: a productId, display name, image and specs, the quantity in number,
             * and per-unit price, member price and points.
             */
            public static class OrderDetailDTOSBean {

                private int productId;
                private String name;
                private String image;
                private String specs;
                private int number;
                private int type;
                private int isPoint;
                private double unitPrice;
                /**
                 * A per-unit value; a line total such as 3 units at 2.5 giving 3 * 2.5 = 7.5 is
                 * left to the caller, since no method here multiplies.
                 */
                private double unitVipPrice;
                private int unitPoint;
                private int voucher;

                public int getProductId() {
                    return productId;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public String getSpecs() {
                    return specs;
                }

                public int getNumber() {
                    return number;
                }

                public int getType() {
                    return type;
                }

                public int getIsPoint() {
                    return isPoint;
                }

                public double getUnitPrice() {
                    return unitPrice;
                }

                public double getUnitVipPrice() {
                    return unitVipPrice;
                }

                public int getUnitPoint() {
                    return unitPoint;
                }

                public int getVoucher() {
                    return voucher;
                }
            }
        }
    }
}
