/*
 * Describes one product's detail view. The data holder joins the product itself, its sale
 * attributes, its traceability records, the favorite flag and the seckill state: status,
 * countdown, seckill price and stock. The product nests its images and SKUs, each sale attribute
 * nests its values, and each source is one month of temperature and humidity ranges.
 * ProductListDto reuses the SKU and sale-attribute classes declared here, so their shape is shared
 * with list pages.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of a product's details: product, SKUs, attributes, traceability and seckill data.
 */
public class ShopDetailsDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ProductBean product;
        /**
         * Each group has a name and a list of values; nothing in these classes links a value to a
         * SKU.
         */
        private List<SaleAttributesBean> saleAttributes;
        private List<SourcesBean> sources;
        private boolean isFavoriteProduct;
        private int status;
        private long countdownTime;
        /**
         * Seckill price and stock sit beside the product rather than inside it, so they are read
         * from data, not from getProduct().
         */
        private double seckillPrice;
        private int seckillStore;

        public ProductBean getProduct() {
            return product;
        }

        public List<SaleAttributesBean> getSaleAttributes() {
            return saleAttributes;
        }

        public List<SourcesBean> getSources() {
            return sources;
        }

        public boolean isIsFavoriteProduct() {
            return isFavoriteProduct;
        }

        public int getStatus() {
            return status;
        }

        public long getCountdownTime() {
            return countdownTime;
        }

        public double getSeckillPrice() {
            return seckillPrice;
        }

        public int getSeckillStore() {
            return seckillStore;
        }

        /**
         * The product itself: text, media, type and status, stock, point data, four price figures,
         * freight and its SKUs.
         */
        public static class ProductBean {

            private int id;
            private String name;
            private String coverImage;
            /**
             * Each image is wrapped in an ImagesBean; take getSrc from each element to get the
             * image strings.
             */
            private List<ImagesBean> images;
            private String content;
            private String videoPath;
            private String videoCover;
            private int type;
            private int status;
            private int store;
            private int isPoint;
            private int point;
            private int voucher;
            /**
             * Four price fields, minPrice, minVipPrice, vipPrice and benefit, all doubles held as
             * given with no arithmetic here.
             */
            private double minPrice;
            private double minVipPrice;
            private double vipPrice;
            private double benefit;
            private double freight;
            private List<SkusBean> skus;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public String getContent() {
                return content;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public String getVideoCover() {
                return videoCover;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public int getStore() {
                return store;
            }

            public int getIsPoint() {
                return isPoint;
            }

            public int getPoint() {
                return point;
            }

            public int getVoucher() {
                return voucher;
            }

            public double getMinPrice() {
                return minPrice;
            }

            public double getMinVipPrice() {
                return minVipPrice;
            }

            public double getVipPrice() {
                return vipPrice;
            }

            public double getBenefit() {
                return benefit;
            }

            public double getFreight() {
                return freight;
            }

            public List<SkusBean> getSkus() {
                return skus;
            }

            public static class ImagesBean {

                private String src;

                public String getSrc() {
                    return src;
                }
            }

            /**
             * One SKU with its own price, member price, stock, points and vouchers; ProductListDto
             * lists this same class.
             */
            public static class SkusBean {

                private int id;
                /**
                 * Distinct from id: id is an int while skuId is a String, so the two cannot be
                 * compared directly.
                 */
                private String skuId;
                private double price;
                private double vipPrice;
                /**
                 * Stock per SKU; the product's own store field is a separate value, and nothing
                 * here adds SKU stocks up, so two SKUs of 3 and 4 sum to 7 only if the caller adds
                 * them.
                 */
                private int store;
                private int point;
                private int voucher;

                public int getId() {
                    return id;
                }

                public String getSkuId() {
                    return skuId;
                }

                public double getPrice() {
                    return price;
                }

                public double getVipPrice() {
                    return vipPrice;
                }

                public int getStore() {
                    return store;
                }

                public int getPoint() {
                    return point;
                }

                public int getVoucher() {
                    return voucher;
                }
            }
        }

        /**
         * An attribute group with a name and a list of values; the values are read-only except for
         * img.
         */
        public static class SaleAttributesBean {

            private String name;
            private List<ValuesBean> values;

            public String getName() {
                return name;
            }

            public List<ValuesBean> getValues() {
                return values;
            }

            public static class ValuesBean {

                private int attributeId;
                private String name;
                /**
                 * Has a setter but no getter here, so img can be set on a value but not read back
                 * through this class.
                 */
                private String img;

                public int getAttributeId() {
                    return attributeId;
                }

                public String getName() {
                    return name;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }

        /**
         * One traceability record: a month label and the lowest and highest temperature, humidity
         * and soil humidity, all strings.
         */
        public static class SourcesBean {

            private String statusMonth;
            /**
             * The readings are strings, so comparing them needs parsing first; compared as text,
             * "9" sorts after "10".
             */
            private String maxTemperature;
            private String minTemperature;
            private String maxHumidity;
            private String minHumidity;
            private String maxSoilHumidity;
            private String minSoilHumidity;

            public String getStatusMonth() {
                return statusMonth;
            }

            public String getMaxTemperature() {
                return maxTemperature;
            }

            public String getMinTemperature() {
                return minTemperature;
            }

            public String getMaxHumidity() {
                return maxHumidity;
            }

            public String getMinHumidity() {
                return minHumidity;
            }

            public String getMaxSoilHumidity() {
                return maxSoilHumidity;
            }

            public String getMinSoilHumidity() {
                return minSoilHumidity;
            }
        }
    }
}
