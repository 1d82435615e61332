/*
 * Holds one page of community posts under a topic: result lists each post's id, author avatar and
 * username, content, images, time and counts, and isHasNext tells whether more pages follow. Most
 * fields are getter-only. likeCount and likeStatus also have setters, so the client can update a
 * post's like state in place without reloading the page.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with one page of community posts under a topic.
 */
public class CommunityListDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ResultBean> result;
        private boolean isHasNext;

        public List<ResultBean> getResult() {
            return result;
        }

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public static class ResultBean {

            private String avatar;
            /**
             * Null when the post has no images list; check before iterating.
             */
            private List<CommunityImagesBean> communityImages;
            /**
             * communtCount, likeCount and viewCount are ints that default to 0 when absent.
             */
            private int communtCount;
            private String content;
            private int id;
            private int likeCount;
            private int likeStatus;
            /**
             * time is a String here, unlike the long createTime in CommentDto, so this class does
             * no time arithmetic.
             */
            private String time;
            private String username;
            private int viewCount;

            public String getAvatar() {
                return avatar;
            }

            public List<CommunityImagesBean> getCommunityImages() {
                return communityImages;
            }

            public int getCommuntCount() {
                return communtCount;
            }

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public int getLikeCount() {
                return likeCount;
            }

            /**
             * When changing likes in place, likeCount and likeStatus are set separately, so the
             * caller must keep both in step.
             */
            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getLikeStatus() {
                return likeStatus;
            }

            public void setLikeStatus(int likeStatus) {
                this.likeStatus = likeStatus;
            }

            public String getTime() {
                return time;
            }

            public String getUsername() {
                return username;
            }

            public int getViewCount() {
                return viewCount;
            }

            public static class CommunityImagesBean {

                private String image;

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
