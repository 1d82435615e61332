/*
 * Holds the user's bank cards. Here data is a list directly rather than an object with a result
 * page, so there is no paging flag. Each entry gives the card number, an id, the realName and the
 * bank name nested in bankCode.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with the user's bank cards.
 */
public class BankListDto {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String bankCard;
        /**
         * bankCode and its bankname are the only fields in this file with setters, so callers can
         * replace or edit the bank name after reading; bankCode is null when absent.
         */
        private BankCodeBean bankCode;
        private int id;
        private String realName;

        public String getBankCard() {
            return bankCard;
        }

        public BankCodeBean getBankCode() {
            return bankCode;
        }

        public void setBankCode(BankCodeBean bankCode) {
            this.bankCode = bankCode;
        }

        public int getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public static class BankCodeBean {

            private String bankname;

            public String getBankname() {
                return bankname;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
            }
        }
    }
}
