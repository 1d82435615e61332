/*
 * Reaches one order through data.order, which holds its header fields and, in orderDetailDTOS, one
 * entry per item. Almost everything is read-only: on each item only note, rating and images have
 * setters, and AvatarsDto, the element type of images, is fully writable, so these parts can be
 * filled in on a loaded order. Times here are longs, not the Strings used by the other responses.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of one order with its items.
 */
public class OrderDetailDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {

            private int id;
            private String orderNo;
            /**
             * status, isCancel and isAfterSale are separate int codes; this class attaches no
             * meaning to them and does not combine them.
             */
            private int status;
            private int isCancel;
            private int isAfterSale;
            /**
             * countdownTime, createTime and payTime are longs with no unit stated here; payTime
             * reads 0 when never filled.
             */
            private long countdownTime;
            private String consignee;
            private String consigneeAddress;
            private String consigneePhone;
            /**
             * isPoint, point and voucher are ints kept next to the double money fields
             * productPrice, price and logisticsPrice; the class derives no total from any of them.
             */
            private int isPoint;
            private double productPrice;
            private int point;
            private int voucher;
            private double price;
            private double logisticsPrice;
            /**
             * payMethod is an int code with no meaning attached here.
             */
            private int payMethod;
            private long createTime;
            private long payTime;
            /**
             * Its getter returns the list itself, so edits to items, such as note or rating, stay
             * on this order object.
             */
            private List<OrderDetailDTOSBean> orderDetailDTOS;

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

            public long getCountdownTime() {
                return countdownTime;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getConsigneeAddress() {
                return consigneeAddress;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }

            public int getIsPoint() {
                return isPoint;
            }

            public double getProductPrice() {
                return productPrice;
            }

            public int getPoint() {
                return point;
            }

            public int getVoucher() {
                return voucher;
            }

            public double getPrice() {
                return price;
            }

            public double getLogisticsPrice() {
                return logisticsPrice;
            }

            public int getPayMethod() {
                return payMethod;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getPayTime() {
                return payTime;
            }

            public List<OrderDetailDTOSBean> getOrderDetailDTOS() {
                return orderDetailDTOS;
            }

            public static class OrderDetailDTOSBean {

                private int productId;
                private String name;
                private String image;
                private String specs;
                /**
                 * Per item, number is an int count, price a double, and unitPoint and unitVipPrice
                 * per-unit values; nothing here multiplies them by number.
                 */
                private int number;
                private int type;
                /**
                 * isPoint repeats on each item alongside the order-level one; the two are stored
                 * independently.
                 */
                private int isPoint;
                private double price;
                private int unitPoint;
                private double unitVipPrice;
                private int voucher;
                /**
                 * note starts null and rating 0.0 until their setters run.
                 */
                private String note;
                /**
                 * rating is a float, unlike the double prices.
                 */
                private float rating;
                /**
                 * setImages stores the caller's list itself, so later changes to that list appear
                 * here too.
                 */
                private List<AvatarsDto> images;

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

                public double getPrice() {
                    return price;
                }

                public int getUnitPoint() {
                    return unitPoint;
                }

                public double getUnitVipPrice() {
                    return unitVipPrice;
                }

                public int getVoucher() {
                    return voucher;
                }

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public float getRating() {
                    return rating;
                }

                public void setRating(float rating) {
                    this.rating = rating;
                }

                public List<AvatarsDto> getImages() {
                    return images;
                }

                public void setImages(List<AvatarsDto> images) {
                    this.images = images;
                }

                /**
                 * Pairs a name with a src string, both settable, so an entry can be built empty
                 * and filled field by field.
                 */
                public static class AvatarsDto {

                    private String name;
                    private String src;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getSrc() {
                        return src;
                    }

                    public void setSrc(String src) {
                        this.src = src;
                    }
                }
            }
        }
    }
}
