/*
 * View contract with three callbacks: an after-sales order result, an AvatarsDto result and a
 * no-argument empty case.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.AfterSalesOrderDto;
import com.selrolin.morbreeze.model.AvatarsDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface AfterSalesView extends BaseView {
    void showAfterSalesOrder(AfterSalesOrderDto result);

    void showAfterSalesAvatars(AvatarsDto result);

    void showAfterSalesEmpty();
}
