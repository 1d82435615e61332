/*
 * A mutable holder of three ints with matching getters and setters; implementing Serializable lets
 * it travel in an Intent or Bundle extra.
 */
package com.selrolin.morbreeze.ui.car.model;

import java.io.Serializable;

/**
 * One item to order: sku id, quantity and price type.
 */
public class OrderInforDto implements Serializable {

    private int id;
    private int number;
    /**
     * Stored exactly as set; nothing here checks its range.
     */
    private int isPoint;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getIsPoint() {
        return isPoint;
    }

    public void setIsPoint(int isPoint) {
        this.isPoint = isPoint;
    }
}
