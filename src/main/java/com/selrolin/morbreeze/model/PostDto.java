/*
 * Describes one page of the user's posts: a flag telling whether another page follows and the
 * posts on this page, each with its id, text, time, counts, like state and images. Readers go from
 * data to result to each post, then to its communityImages.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of one page of the user's own posts.
 */
public class PostDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * False unless filled, so a reader paging through stops when the value is absent.
         */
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
            private String avatar;
            private String content;
            private String time;
            private int likeCount;
            private int communtCount;
            /**
             * An int, not a boolean; what each value means is decided by the code that reads it.
             */
            private int likeStatus;
            private List<CommunityImagesBean> communityImages;

            public int getId() {
                return id;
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

            public int getLikeCount() {
                return likeCount;
            }

            public int getCommuntCount() {
                return communtCount;
            }

            public int getLikeStatus() {
                return likeStatus;
            }

            public List<CommunityImagesBean> getCommunityImages() {
                return communityImages;
            }

            /**
             * Declared apart from the same-named class in PostDetailDto, so the two types are not
             * interchangeable.
             */
            public static class CommunityImagesBean {

                private String image;

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
