/*
 * Holds the fields of an order submission, filled through setters only; nothing in the class reads
 * them back. The order's items go in details as a list of DetailsBean, each pairing an int id with
 * an int number.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Request body for submitting an order.
 */
public class ConfimOrderInfoDto {

    private String consignee;
    private String consigneeAddress;
    private String consigneePhone;
    /**
     * setDetails keeps the caller's list itself, not a copy, so adding to that list later changes
     * this body; left unset, it stays null.
     */
    private List<DetailsBean> details;
    private int isDeduction;
    private String note;
    private String recommenderMobile;

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setIsDeduction(int isDeduction) {
        this.isDeduction = isDeduction;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRecommenderMobile(String recommenderMobile) {
        this.recommenderMobile = recommenderMobile;
    }

    public static class DetailsBean {

        private int id;
        private int number;

        public void setId(int id) {
            this.id = id;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
