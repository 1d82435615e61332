/*
 * Holds a response envelope made of a numeric result, a message and a DataBean of per-status order
 * counts. The counts cover unpaid, unassessed, unsent, untaken, message and after-sale totals.
 * Because they are primitive ints they read 0 until set and are never null, so a missing count
 * looks the same as a real zero.
 */
package com.selrolin.morbreeze.model;

public class OrderCountDto {

    private int result;
    private String msg;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested so the counts sit under the envelope's data field; its plain setters do no checks, so
     * negative values pass through unchanged.
     */
    public static class DataBean {

        private int unPayNum;
        private int unAssessNum;
        private int unSendNum;
        private int unTakeNum;
        private int messageNum;
        private int afterSaleNum;

        public int getUnAssessNum() {
            return unAssessNum;
        }

        public void setUnAssessNum(int unAssessNum) {
            this.unAssessNum = unAssessNum;
        }

        public int getUnSendNum() {
            return unSendNum;
        }

        public void setUnSendNum(int unSendNum) {
            this.unSendNum = unSendNum;
        }

        public int getMessageNum() {
            return messageNum;
        }

        public void setMessageNum(int messageNum) {
            this.messageNum = messageNum;
        }

        public int getUnTakeNum() {
            return unTakeNum;
        }

        public void setUnTakeNum(int unTakeNum) {
            this.unTakeNum = unTakeNum;
        }

        public int getAfterSaleNum() {
            return afterSaleNum;
        }

        public void setAfterSaleNum(int afterSaleNum) {
            this.afterSaleNum = afterSaleNum;
        }

        public int getUnPayNum() {
            return unPayNum;
        }

        public void setUnPayNum(int unPayNum) {
            this.unPayNum = unPayNum;
        }
    }
}
