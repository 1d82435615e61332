/*
 * View contract with one callback taking an OrderTackingDto result.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.OrderTackingDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface OrderTackingView extends BaseView {
    void showOrderTracking(OrderTackingDto result);
}
