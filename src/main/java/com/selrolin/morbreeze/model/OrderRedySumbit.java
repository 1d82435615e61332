package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Request body for the seckill order preview: the items and the seckill session id.
 */
public class OrderRedySumbit {

    private List<ParamsBean> params;
    private int sid;

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public static class ParamsBean {

        private int id;
        private int number;

        public void setId(int id) {
            this.id = id;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
