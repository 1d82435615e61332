/*
 * Returns the whole list at once under data, with no paging flag; each entry gives an icon string,
 * an int id and a name, all read-only.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with the subcategories of a goods category.
 */
public class GoodByClassDto {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String icon;
        private int id;
        private String name;

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
