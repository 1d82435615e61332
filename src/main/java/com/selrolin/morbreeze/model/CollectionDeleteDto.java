package com.selrolin.morbreeze.model;

/**
 * Request item naming one collected product to remove.
 */
public class CollectionDeleteDto {

    private int id;

    public CollectionDeleteDto() {
    }

    public CollectionDeleteDto(int id) {
        this.id = id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
