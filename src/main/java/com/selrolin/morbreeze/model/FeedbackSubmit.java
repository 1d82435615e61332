package com.selrolin.morbreeze.model;

/**
 * Request body for submitFeedback (FeedbackActivity): the text and the uploaded picture's name
 * ("" without one).
 */
public class FeedbackSubmit {

    private String content;
    private String imagesStr;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImagesStr(String imagesStr) {
        this.imagesStr = imagesStr;
    }
}
