/*
 * Carries the WeChat Pay order reply in three levels, data then response, ending in the merchant
 * id, prepay id, nonce string, timestamp and signature used to start payment.
 */
package com.selrolin.morbreeze.model;

/**
 * Response of a WeChat Pay order: the parameters for the pay request.
 */
public class WechatDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ResponseBean response;

        public ResponseBean getResponse() {
            return response;
        }

        public static class ResponseBean {

            private String mchId;
            private String prepayId;
            private String nonceStr;
            /**
             * Kept as a String, so the digits are passed on exactly as received, with no number
             * conversion in between.
             */
            private String timestamp;
            private String sign;

            public String getMchId() {
                return mchId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
