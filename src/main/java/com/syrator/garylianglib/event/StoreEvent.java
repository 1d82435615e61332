/*
 * Holds an event's result code, code and message, and reads a message out of an Action's data map.
 */
package com.syrator.garylianglib.event;

import com.syrator.garylianglib.actions.Action;

public class StoreEvent {

    public static final String ACTION_KEY_ERROR = "KEY_ERROR";
    public static String ACTION_KEY_SUCCESS = "ACTION_KEY_SUCCESS_BASE";
    public int resultCode;
    public int code;
    public String msg = "";

    public static String getMsg(Action action) {
        String msg = "";
        // A missing KEY_MSG entry gives an empty string.
        msg = (String) (action.getData().get("KEY_MSG") == null ? "" : action.getData().get("KEY_MSG"));
        return msg;
    }
}
