/*
 * Models a three-level tree of province, city and area names; getPickerViewText hands the province
 * name to the picker library through IPickerViewData.
 */
package com.selrolin.morbreeze.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province read from the province.json asset, with its cities and their areas.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityListBean> cityList;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    /**
     * Cities do not implement IPickerViewData, and areas are plain strings.
     */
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
