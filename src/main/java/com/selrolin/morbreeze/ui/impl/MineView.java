/*
 * View contract for OrderCountDto and UserDto results, each with its own callback, plus a message
 * string and an empty case.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.OrderCountDto;
import com.selrolin.morbreeze.model.UserDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface MineView extends BaseView {
    void showMineOrderCount(OrderCountDto result);

    void showUser(UserDto result);

    void showMineMessage(String message);

    void showMineEmpty();
}
