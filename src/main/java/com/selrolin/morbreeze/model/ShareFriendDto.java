package com.selrolin.morbreeze.model;

/**
 * Response of the friend-circle share data.
 */
public class ShareFriendDto {

    private String data;

    public String getData() {
        return data;
    }
}
