/*
 * Lists the seckill sessions, each with an id, status, start time, countdown, image and a click
 * flag; unlike most responses here, every session field has a setter and sessions can be
 * serialized.
 */
package com.selrolin.morbreeze.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the seckill sessions.
 */
public class SeckillDto {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Implements Serializable, so a session can be written with Java serialization; its fields are
     * all primitives or a String.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int status;
        private long startTime;
        /**
         * A long like startTime; an int would overflow past 2147483647.
         */
        private long countdownTime;
        private String image;
        /**
         * The only boolean of a session; false until setClick changes it.
         */
        private boolean click;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getCountdownTime() {
            return countdownTime;
        }

        public void setCountdownTime(long countdownTime) {
            this.countdownTime = countdownTime;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
