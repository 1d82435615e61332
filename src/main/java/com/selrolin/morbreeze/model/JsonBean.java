package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * A province read from the province.json asset, with its cities and their areas.
 */
public class JsonBean {

    private String name;
    private List<CityListBean> cityList;

    public String getPickerViewText() {
        return name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public static class CityListBean {

        private List<String> area;
        private String name;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }
    }
}
