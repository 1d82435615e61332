/*
 * Pages messages like the other paged responses: data.result is the page, and isHasNext says
 * whether another follows. Each message is read-only and carries three ints beyond its id (type,
 * contentType and pid), plus its text fields and a url.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of one page of messages.
 */
public class MessageDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean isHasNext;
        private List<ResultBean> result;

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private int id;
            private int type;
            /**
             * type and contentType are separate int codes with no meaning attached in this class;
             * both read 0 when never filled.
             */
            private int contentType;
            private int pid;
            private String title;
            private String subtitle;
            /**
             * issueTime stays a String, so no date parsing happens here.
             */
            private String issueTime;
            private String url;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getContentType() {
                return contentType;
            }

            public int getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
