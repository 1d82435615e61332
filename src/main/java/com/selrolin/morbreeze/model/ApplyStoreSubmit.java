/*
 * Builds the request body for a store application: company and display names, registration number,
 * contact, address, city, coordinates, and an industry chosen by id. Setters only; callers fill
 * the fields and send the object. Fields left unset stay null.
 */
package com.selrolin.morbreeze.model;

/**
 * Request body for a business (store) application.
 */
public class ApplyStoreSubmit {

    private String businessAddress;
    private String city;
    private String companyName;
    private String contacts;
    /**
     * The industry goes as a nested object holding only an id, not as a bare int, so the body
     * holds { id } under industry.
     */
    private IndustryBean industry;
    /**
     * Latitude and longitude are Strings, so whatever text the caller sets is sent as is, with no
     * range or number check here.
     */
    private String latitude;
    private String longitude;
    private String regNo;
    private String showName;

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setIndustry(IndustryBean industry) {
        this.industry = industry;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * Has only a constructor taking the id, so each IndustryBean is built whole and cannot be
     * changed afterwards.
     */
    public static class IndustryBean {

        private int id;

        public IndustryBean(int id) {
            this.id = id;
        }
    }
}
