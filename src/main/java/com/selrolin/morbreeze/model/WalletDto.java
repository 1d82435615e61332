/*
 * Carries the wallet reply: a balance and a nested withdrawal object with the Alipay account and
 * real name.
 */
package com.selrolin.morbreeze.model;

/**
 * Response of the wallet: balance and withdrawal account.
 */
public class WalletDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double balance;
        /**
         * If the JSON has no withdrawal object this stays null, so check it before reading the
         * account or name.
         */
        private WithdrawalBean withdrawal;

        public double getBalance() {
            return balance;
        }

        public WithdrawalBean getWithdrawal() {
            return withdrawal;
        }

        public static class WithdrawalBean {

            private String alipayAccount;
            private String realname;

            public String getAlipayAccount() {
                return alipayAccount;
            }

            public String getRealname() {
                return realname;
            }
        }
    }
}
