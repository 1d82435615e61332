package com.syrator.garylianglib.actions;

import java.util.Map;

/**
 * 事件: posted on EventBus by ActionCreator.sendEvent. type selects the handler, errorType is the
 * code sent with it, data holds one key/value pair.
 */
public class Action {

    private final String type;
    private final int errorType;
    private final Map<String, Object> data;

    public Action(String type, int errorType, Map<String, Object> data) {
        this.type = type;
        this.errorType = errorType;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public int getErrorType() {
        return errorType;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /**
     * The response body of a success event (a BaseDto; its toString() is the JSON).
     */
    public Object getUserData() {
        return data.get(ActionCreator.KEY_USER_DATA);
    }

    /**
     * The "KEY_MSG" entry of the given action, or "" when absent.
     */
    public String getMsg(Action action) {
        Object msg = action.getData().get(ActionCreator.KEY_MSG);
        return msg == null ? "" : (String) msg;
    }

    @Override
    public String toString() {
        return "Action{type='" + type + "', errorType=" + errorType + ", data=" + data + "}";
    }
}
