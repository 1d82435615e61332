/*
 * Holds one page of a product's comments: result lists each comment's author avatar, nickname and
 * mobile, its content, createTime, score and attached images, and isHasNext tells whether another
 * page follows. Fields are getter-only and default to null, 0 or false when absent.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with one page of a product's comments.
 */
public class CommentDto {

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
             * Null when the response has no images list, so check before iterating; each
             * CommentImagesBean carries only an image string.
             */
            private List<CommentImagesBean> commentImages;
            private String content;
            /**
             * createTime is a long, so large values do not overflow as an int would past
             * 2147483647.
             */
            private long createTime;
            private String mobile;
            private String nickname;
            /**
             * score is read as a double here, while CommentSubmit.CommentsBean sends it as an int.
             */
            private double score;

            public String getAvatar() {
                return avatar;
            }

            public List<CommentImagesBean> getCommentImages() {
                return commentImages;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public double getScore() {
                return score;
            }

            public static class CommentImagesBean {

                private String image;

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
