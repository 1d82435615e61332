/*
 * Carries an order's logistics: an outer holder wraps the courier company, the tracking number, an
 * image and a list of tracking steps, each a time and a text.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of an order's logistics: courier, tracking number, image and steps.
 */
public class OrderTackingDto {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private String company;
        private String num;
        private String image;
        /**
         * Named data like the outer field but holds the steps; each step's time and context stay
         * unparsed strings.
         */
        private List<DataBean> data;

        public String getCompany() {
            return company;
        }

        public String getNum() {
            return num;
        }

        public String getImage() {
            return image;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String time;
            private String context;

            public String getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }
        }
    }
}
