/*
 * Builds an appointment request: the store and product go as nested id objects, plus mobile,
 * username and time. Setters only, and nothing here checks any value.
 */
package com.selrolin.morbreeze.model;

/**
 * Request body for booking an appointment for a product at an offline store.
 */
public class AppointmentSubmit {

    private BusinessBean business;
    private String mobile;
    private ProductBean product;
    /**
     * time is a plain String; this class imposes no format, so the caller decides how it is
     * written.
     */
    private String time;
    private String username;

    public void setBusiness(BusinessBean business) {
        this.business = business;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * BusinessBean and ProductBean each wrap one int id set in the constructor, so each goes out
     * as an object holding only id.
     */
    public static class BusinessBean {

        private int id;

        public BusinessBean(int id) {
            this.id = id;
        }
    }

    public static class ProductBean {

        private int id;

        public ProductBean(int id) {
            this.id = id;
        }
    }
}
