/*
 * Read-only state entry with an id and a label; it has no setters, so Gson fills its fields from
 * JSON.
 */
package com.bririfen.selrolin.libstate.model;

public class StateDto {
    private int id;
    private String state;

    public int getId() {
        return id;
    }


    public String getState() {
        return state;
    }

}
