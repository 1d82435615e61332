package com.selrolin.morbreeze.model;

/**
 * Request body holding one id, to remove an order or delete a post.
 */
public class RelpyDto {

    private int id;

    public RelpyDto() {
    }

    public RelpyDto(int id) {
        this.id = id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
