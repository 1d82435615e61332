package com.selrolin.morbreeze.model;

import com.selrolin.morbreeze.ui.car.model.OrderInforDto;

import java.util.List;

/**
 * Request body for the order preview: the items and an optional recommender.
 */
public class OrderInfoSumbit {

    private List<OrderInforDto> params;
    private String recommenderMobile;

    public void setParams(List<OrderInforDto> params) {
        this.params = params;
    }

    public void setRecommenderMobile(String recommenderMobile) {
        this.recommenderMobile = recommenderMobile;
    }
}
