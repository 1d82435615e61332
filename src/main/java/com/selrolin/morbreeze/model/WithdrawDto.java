/*
 * Carries one withdrawal record: bank name, card number, account holder, amount, status and
 * creation time, all read-only.
 */
package com.selrolin.morbreeze.model;

/**
 * Response of one withdrawal record.
 */
public class WithdrawDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bankname;
        private String bankcard;
        private String realname;
        private double amount;
        /**
         * A plain int code; this class attaches no meaning to its values.
         */
        private int status;
        private String createTime;

        public String getBankname() {
            return bankname;
        }

        public String getBankcard() {
            return bankcard;
        }

        public String getRealname() {
            return realname;
        }

        public double getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
