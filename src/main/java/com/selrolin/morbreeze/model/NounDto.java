/*
 * Pages replies in data.result with an isHasNext flag, and each reply nests a list of sub-replies
 * in replyDTOS. Nearly every field is read-only; only likestatus and check on a reply have
 * setters, so those two are the state that can change on an item already in the list.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of one page of replies to a community post.
 */
public class NounDto {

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
            private String username;
            private String avatar;
            private String content;
            private String time;
            /**
             * likestatus is an int, not a boolean, and setLikestatus writes it in place, so the
             * new value lives on the stored item without fetching the page again.
             */
            private int likestatus;
            private List<ReplyDTOSBean> replyDTOS;
            /**
             * check starts false and changes only through setCheck.
             */
            private boolean check;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public int getLikestatus() {
                return likestatus;
            }

            public void setLikestatus(int likestatus) {
                this.likestatus = likestatus;
            }

            /**
             * Returns the nested list itself; it is null if never filled.
             */
            public List<ReplyDTOSBean> getReplyDTOS() {
                return replyDTOS;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public static class ReplyDTOSBean {

                private String username;
                private String avatar;
                /**
                 * Sub-replies carry username and replyname but no id, likestatus or check, so they
                 * cannot be changed in place.
                 */
                private String replyname;
                private String content;
                private String time;

                public String getUsername() {
                    return username;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getReplyname() {
                    return replyname;
                }

                public String getContent() {
                    return content;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
