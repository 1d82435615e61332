/*
 * Same shape as the other flat lists: data is the entire list with no paging flag, and each entry
 * offers only its id and name for reading.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with the store industries.
 */
public class IndustryListDto {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
