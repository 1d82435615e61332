package com.selrolin.morbreeze.model;

/**
 * Request item naming one cart entry to remove.
 */
public class CarSubmitDto {

    private int id;

    public CarSubmitDto(int id) {
        this.id = id;
    }
}
