package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * City list read from the city.json asset, grouped under index titles.
 */
public class CityListDto {

    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {

        private List<String> lists;
        private String title;

        public List<String> getLists() {
            return lists;
        }

        public String getTitle() {
            return title;
        }
    }
}
