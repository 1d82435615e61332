/*
 * Gives the topic list directly under data, with no paging flag.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with the community topics.
 */
public class DissertationDto {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * click is the only field with a setter, so it can be toggled on an item already in the
         * list; it starts false.
         */
        private boolean click;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
