/*
 * Carries one action-key string, equal to its name, on a StoreEvent subclass.
 */
package com.selrolin.morbreeze.model;

import com.syrator.garylianglib.event.StoreEvent;

public class OrderTackingEvent extends StoreEvent {
    public static final String GET_ORDER_LOGIST_SUCCESS = "GET_ORDER_LOGIST_SUCCESS";
}
