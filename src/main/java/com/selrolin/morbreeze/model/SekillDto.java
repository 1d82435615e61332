/*
 * Builds the body for submitting a seckill order: the sid, the skuId, a number, three consignee
 * fields and a note, each set through a setter and none readable back.
 */
package com.selrolin.morbreeze.model;

/**
 * Request body for submitting a seckill order.
 */
public class SekillDto {

    private int sid;
    private int skuId;
    /**
     * An int left at 0 unless setNumber is called.
     */
    private int number;
    private String consignee;
    private String consigneeAddress;
    private String consigneePhone;
    private String note;

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
