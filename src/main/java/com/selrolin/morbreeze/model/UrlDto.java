package com.selrolin.morbreeze.model;

/**
 * Response holding one URL.
 */
public class UrlDto {

    private String data;

    public String getData() {
        return data;
    }
}
