/*
 * Collects the values for adding a bank card: bankCard, bankname, mobile, mobileCode and realName.
 * The class has setters only, so callers fill it and hand the whole object on. Nothing here reads
 * the values back or checks them, and any field left unset stays null.
 */
package com.selrolin.morbreeze.model;

/**
 * Request body for adding a bank card.
 */
public class AddBankCarCom {

    private String bankCard;
    private String bankname;
    private String mobile;
    private String mobileCode;
    private String realName;

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
