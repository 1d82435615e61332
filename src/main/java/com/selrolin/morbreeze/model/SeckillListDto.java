/*
 * Describes one page of entries in a seckill session: a has-next flag and the entries, each with
 * an id and a pid, a pname, an image, a regular and a seckill price, a max, stock and a status.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of one page of products in a seckill session.
 */
public class SeckillListDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * False unless filled, so a missing value ends paging.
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
            private int pid;
            private String pname;
            private String image;
            private double price;
            /**
             * Two doubles side by side; a difference such as 20.0 - 15.5 = 4.5 between price and
             * seckillPrice is left to the caller.
             */
            private double seckillPrice;
            private int max;
            private int store;
            private int status;

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public String getPname() {
                return pname;
            }

            public String getImage() {
                return image;
            }

            public double getPrice() {
                return price;
            }

            public double getSeckillPrice() {
                return seckillPrice;
            }

            public int getMax() {
                return max;
            }

            public int getStore() {
                return store;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
