package com.selrolin.morbreeze.model;

/**
 * A bank from the bundled bank list.
 */
public class bankDto {

    private String name;

    public String getName() {
        return name;
    }
}
