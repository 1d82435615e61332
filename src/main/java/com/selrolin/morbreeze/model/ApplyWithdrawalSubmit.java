package com.selrolin.morbreeze.model;

/**
 * Request body for a withdrawal to the bank card with the given id.
 */
public class ApplyWithdrawalSubmit {

    private double amount;
    private String id;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }
}
