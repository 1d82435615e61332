/*
 * Defines two action-key strings, each equal to its own constant name, on a StoreEvent subclass.
 */
package com.selrolin.morbreeze.model;

import com.syrator.garylianglib.event.StoreEvent;

public class OrderDetailEvent extends StoreEvent {
    public static final String ACTION_KEY_SUCCESS_ORDER_ALIPAY = "ACTION_KEY_SUCCESS_ORDER_ALIPAY";
    public static final String GET_ORDER_INFO_SUCCESS = "GET_ORDER_INFO_SUCCESS";


}
