package com.selrolin.morbreeze.model;

/**
 * Response with the signed Alipay order string in data.response.
 */
public class AlipayDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String response;

        public String getResponse() {
            return response;
        }
    }
}
