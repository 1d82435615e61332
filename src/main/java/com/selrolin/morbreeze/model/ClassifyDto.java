/*
 * Holds the top-level goods categories as a direct list of id and name, plus an isclick flag that
 * only the client sets.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with the top-level goods categories.
 */
public class ClassifyDto {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * isclick has a setter and no getter, so nothing in this class reads it back.
         */
        private boolean isclick;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setIsclick(boolean isclick) {
            this.isclick = isclick;
        }
    }
}
