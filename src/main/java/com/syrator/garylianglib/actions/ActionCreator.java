package com.syrator.garylianglib.actions;

import com.syrator.garylianglib.event.EventBusUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;


/**
 * 事件发送基类: sends each result as a sticky Action on EventBus, which the subclass receives in
 * its @Subscribe MessageEvent(Action).
 */
public abstract class ActionCreator {

    /** code sent when the request itself fails (no network, timeout) */
    public static final int netError = -1;
    public static final String NETWORK_TIPS = "网络连接失败，请检查网络";
    /** followed by the HTTP status code */
    public static final String NETERROR_TIPS = "服务器异常，错误码：";

    static final String KEY_USER_DATA = "key_default_action_obj_";
    static final String KEY_MSG = "KEY_MSG";

    /**
     * Posts Action(type, code, {key: value}) to the subscribers registered now.
     */
    public void sendEvent(String type, int code, String key, Object value) {
        Map<String, Object> data = new HashMap<>();
        data.put(key, value);
        EventBus.getDefault().post(new Action(type, code, data));
    }

    /**
     * Overridden with @Subscribe(sticky = true, threadMode = ThreadMode.MAIN).
     */
    public void MessageEvent(Action action) {
    }

    // the three register/unregister pairs do the same; each subclass overrides one of them

    public void registerEventBus() {
        EventBusUtils.register(this);
    }

    public void unregisterEventBus() {
        EventBusUtils.unregister(this);
    }

    public void subscribe() {
        EventBusUtils.register(this);
    }

    public void unsubscribe() {
        EventBusUtils.unregister(this);
    }

    public void subscribeEvents() {
        EventBusUtils.register(this);
    }

    public void unsubscribeEvents() {
        EventBusUtils.unregister(this);
    }
}
