/*
 * Null-tolerant wrappers around the default EventBus that check isRegistered() first, so register
 * and unregister can each be called more than once in any lifecycle order.
 */
package com.syrator.garylianglib.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册/注销; registering twice or unregistering an unregistered subscriber does nothing.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber that is already registered registers again; the check
        // avoids that.
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
