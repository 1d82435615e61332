/*
 * Describes one community post: the author's username, avatar and specialName, the time and text,
 * and its images, each wrapped in its own single-field object.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response of one community post.
 */
public class PostDetailDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String username;
        private String avatar;
        private String specialName;
        /**
         * A plain string, so any ordering or formatting is done by the reader.
         */
        private String time;
        private String content;
        private List<CommunityImagesBean> communityImages;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSpecialName() {
            return specialName;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public List<CommunityImagesBean> getCommunityImages() {
            return communityImages;
        }

        /**
         * Wraps one image string; callers take getImage from each element to collect the post's
         * pictures.
         */
        public static class CommunityImagesBean {

            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
