/*
 * Splits the friends data in two: inviteNum is a separate count, and pageDTO holds the current
 * page with its isHasNext flag. The friend list is reached through
 * getData().getPageDTO().getResult().
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of the invited friends: their count and one page of them.
 */
public class MyFriendsDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * inviteNum comes on its own, so it need not equal the size of the page in result.
         */
        private int inviteNum;
        private PageDTOBean pageDTO;

        public int getInviteNum() {
            return inviteNum;
        }

        public PageDTOBean getPageDTO() {
            return pageDTO;
        }

        public static class PageDTOBean {

            private boolean isHasNext;
            private List<ResultBean> result;

            public boolean isIsHasNext() {
                return isHasNext;
            }

            public List<ResultBean> getResult() {
                return result;
            }

            public static class ResultBean {

                private String avatar;
                private String mobile;
                /**
                 * level is an int code; mobile and createTime stay Strings and are parsed nowhere
                 * here.
                 */
                private int level;
                private String createTime;

                public String getAvatar() {
                    return avatar;
                }

                public String getMobile() {
                    return mobile;
                }

                public int getLevel() {
                    return level;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
