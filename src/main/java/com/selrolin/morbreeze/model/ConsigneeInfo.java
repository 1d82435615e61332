/*
 * Carries the five fields of a new address, each written by its own setter and never read back
 * within the class.
 */
package com.selrolin.morbreeze.model;

/**
 * Request body for adding a delivery address.
 */
public class ConsigneeInfo {

    private String consignee;
    private String consigneeAddress;
    private String consigneeArea;
    private String consigneePhone;
    /**
     * An int flag rather than a boolean; it stays 0 when setIsDefault is never called.
     */
    private int isDefault;

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setConsigneeArea(String consigneeArea) {
        this.consigneeArea = consigneeArea;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
