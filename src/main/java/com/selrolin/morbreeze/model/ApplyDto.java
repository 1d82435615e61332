package com.selrolin.morbreeze.model;

/**
 * Request body for applyCommunity (PublishActivity): the topic id, the text and the uploaded
 * images' names joined by ",".
 */
public class ApplyDto {

    private int id;
    private String content;
    private String imagesStr;

    public void setId(int id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImagesStr(String imagesStr) {
        this.imagesStr = imagesStr;
    }

    @Override
    public String toString() {
        return "ApplyDto{id=" + id + ", content='" + content + "', imagesStr='" + imagesStr + "'}";
    }
}
