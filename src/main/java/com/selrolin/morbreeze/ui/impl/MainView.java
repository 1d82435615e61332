/*
 * View contract with separate callbacks for MainDto, OrderCountDto and UpdateDto results, plus a
 * message string and a no-argument empty case.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.MainDto;
import com.selrolin.morbreeze.model.OrderCountDto;
import com.selrolin.morbreeze.model.UpdateDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface MainView extends BaseView {
    void showMain(MainDto result);

    void showOrderCount(OrderCountDto result);

    void showUpdate(UpdateDto result);

    void showMainMessage(String message);

    void showMainEmpty();
}
