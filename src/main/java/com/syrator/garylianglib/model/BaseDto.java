package com.syrator.garylianglib.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 接口返回的外层结构: {"result": .., "msg": .., "data": ..}.
 * data is kept as the JSON tree it came in, so toString() gives back the whole response as JSON
 * (numbers written as they came), which the actions parse into their own Dto.
 */
public class BaseDto {

    /** result code: 1 success, -2 not logged in, anything else a failure */
    private int result;
    private String msg;
    private JsonElement data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
