/*
 * Holds one page of the user's after-sales requests: data.result is the list for this page, and
 * isHasNext tells whether another page follows. Each ResultBean pairs the request's own figures
 * (refundPrice, point, voucher, status) with an OrderDTOBean whose OrderDetailDTOSBean rows
 * describe the goods. All fields are getter-only and filled only when a response is read in.
 * Reaching a goods row means walking data, then result, then orderDTO, then orderDetailDTOS, and
 * any link along that path can be null.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with one page of the user's after-sales requests.
 */
public class AftersaleListDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ResultBean> result;
        /**
         * Defaults to false when absent, so a response without this flag looks like the last page
         * and stops further loading.
         */
        private boolean isHasNext;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * The getter is named isIsHasNext after the field isHasNext; renaming either breaks
         * callers that use this name.
         */
        public boolean isIsHasNext() {
            return isHasNext;
        }

        public static class ResultBean {

            private int id;
            private int isPoint;
            /**
             * Nested order of this request; null if the response omits it, so check before calling
             * getOrderDetailDTOS.
             */
            private OrderDTOBean orderDTO;
            private String orderNo;
            private int point;
            private double refundPrice;
            private int refundType;
            private int status;
            /**
             * The request-level point and voucher are separate from the per-row unitPoint and
             * voucher in OrderDetailDTOSBean, and nothing here links or totals them.
             */
            private int voucher;

            public int getId() {
                return id;
            }

            public int getIsPoint() {
                return isPoint;
            }

            public OrderDTOBean getOrderDTO() {
                return orderDTO;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getPoint() {
                return point;
            }

            public double getRefundPrice() {
                return refundPrice;
            }

            public int getRefundType() {
                return refundType;
            }

            public int getStatus() {
                return status;
            }

            public int getVoucher() {
                return voucher;
            }

            public static class OrderDTOBean {

                private List<OrderDetailDTOSBean> orderDetailDTOS;

                public List<OrderDetailDTOSBean> getOrderDetailDTOS() {
                    return orderDetailDTOS;
                }

                public static class OrderDetailDTOSBean {

                    private String image;
                    private int isPoint;
                    private double marketPrice;
                    private String name;
                    private int number;
                    /**
                     * marketPrice and price are both doubles carried as received, and this class
                     * does not compare or total them.
                     */
                    private double price;
                    private String specs;
                    /**
                     * unitPoint is an int per row; any figure for the whole row must be worked out
                     * by the caller, for example from number.
                     */
                    private int unitPoint;
                    private int voucher;

                    public String getImage() {
                        return image;
                    }

                    public int getIsPoint() {
                        return isPoint;
                    }

                    public double getMarketPrice() {
                        return marketPrice;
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
}
