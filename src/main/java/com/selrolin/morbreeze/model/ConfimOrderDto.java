/*
 * Holds the order confirmation response: data.contents groups goods under a name, each group
 * listing DetailsBean rows with image, name, specs, number, price, point, isPoint and vourcher.
 * Order-wide figures sit beside them: productCount, productPrice, productPoint, productVoucher,
 * logisticePrice and total, plus a defaultAddress. Every field is getter-only, so values come only
 * from the response and default to null, 0 or false. This class does not check that total agrees
 * with the other figures; it carries each as received.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with the order to confirm: goods, prices and the default address.
 */
public class ConfimOrderDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when absent; goods are reached by walking contents, then each group's details, and
         * either list can be null.
         */
        private List<ContentsBean> contents;
        /**
         * Null when the response has no default address, so check before reading consignee fields.
         */
        private DefaultAddressBean defaultAddress;
        private double logisticePrice;
        private int productCount;
        /**
         * productPoint is a double for the whole order, while each row's point is an int;
         * comparing them needs a cast or widening.
         */
        private double productPoint;
        private double productPrice;
        private int productVoucher;
        /**
         * total is a double as received; displaying it, for example with two decimals, is up to
         * the caller.
         */
        private double total;

        public List<ContentsBean> getContents() {
            return contents;
        }

        public DefaultAddressBean getDefaultAddress() {
            return defaultAddress;
        }

        public double getLogisticePrice() {
            return logisticePrice;
        }

        public int getProductCount() {
            return productCount;
        }

        public double getProductPoint() {
            return productPoint;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public int getProductVoucher() {
            return productVoucher;
        }

        public double getTotal() {
            return total;
        }

        public static class ContentsBean {

            private List<DetailsBean> details;
            private String name;

            public List<DetailsBean> getDetails() {
                return details;
            }

            public String getName() {
                return name;
            }

            public static class DetailsBean {

                private String image;
                private int isPoint;
                private String name;
                private int number;
                private int point;
                private double price;
                private String specs;
                /**
                 * vourcher is the row-level field, an int, separate from the order-level
                 * productVoucher.
                 */
                private int vourcher;

                public String getImage() {
                    return image;
                }

                public int getIsPoint() {
                    return isPoint;
                }

                public String getName() {
                    return name;
                }

                public int getNumber() {
                    return number;
                }

                public int getPoint() {
                    return point;
                }

                public double getPrice() {
                    return price;
                }

                public String getSpecs() {
                    return specs;
                }

                public int getVourcher() {
                    return vourcher;
                }
            }
        }

        public static class DefaultAddressBean {

            private String consignee;
            private String consigneeAddress;
            private String consigneeArea;
            /**
             * All four consignee fields are Strings that read as null when the response omits
             * them.
             */
            private String consigneePhone;

            public String getConsignee() {
                return consignee;
            }

            public String getConsigneeAddress() {
                return consigneeAddress;
            }

            public String getConsigneeArea() {
                return consigneeArea;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }
        }
    }
}
