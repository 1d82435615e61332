/*
 * Wraps the address list in two layers, data then result, which callers reach through
 * getData().getResult(). Each ResultBean is one address, and only ResultBean is Serializable, so a
 * single entry can go through Java serialization while the wrapping classes cannot.
 */
package com.selrolin.morbreeze.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response with the user's delivery addresses.
 */
public class ConsigneeInfoListDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ResultBean> result;

        /**
         * Returns the stored list itself, so changes made through it show in this object; it is
         * null if the field was never filled.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean implements Serializable {

            private String consignee;
            private String consigneeAddress;
            private String consigneeArea;
            private String consigneePhone;
            /**
             * id and isDefault have getters only, so the setters can rewrite an entry's text
             * fields but never its id or its default flag.
             */
            private int id;
            private int isDefault;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getConsigneeAddress() {
                return consigneeAddress;
            }

            public void setConsigneeAddress(String consigneeAddress) {
                this.consigneeAddress = consigneeAddress;
            }

            public String getConsigneeArea() {
                return consigneeArea;
            }

            public void setConsigneeArea(String consigneeArea) {
                this.consigneeArea = consigneeArea;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }

            public void setConsigneePhone(String consigneePhone) {
                this.consigneePhone = consigneePhone;
            }

            public int getId() {
                return id;
            }

            public int getIsDefault() {
                return isDefault;
            }
        }
    }
}
