/*
 * Builds the request for commenting on an order: orderId names the order, and comments holds one
 * CommentsBean per product with content, score, productId and imagesStr. Setters only, and nothing
 * here checks that comments is non-empty.
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Request body for commenting on the products of an order.
 */
public class CommentSubmit {

    private List<CommentsBean> comments;
    private int orderId;

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public static class CommentsBean {

        private String content;
        /**
         * imagesStr is one String, so several images must already be joined into it by the caller.
         */
        private String imagesStr;
        /**
         * productId is a String here, while orderId and score are ints; the setter takes a String,
         * so callers convert ids first.
         */
        private String productId;
        private int score;

        public void setContent(String content) {
            this.content = content;
        }

        public void setImagesStr(String imagesStr) {
            this.imagesStr = imagesStr;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
