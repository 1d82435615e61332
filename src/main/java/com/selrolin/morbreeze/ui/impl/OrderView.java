/*
 * View contract for an OrderListDto result, with the same four payment result types as
 * OrderDetailView: AlipayDto, BalacePayDto, WechatDto and PaySuccessfulDto. The last three
 * callbacks take no arguments and cover the empty, error and refresh cases.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.AlipayDto;
import com.selrolin.morbreeze.model.BalacePayDto;
import com.selrolin.morbreeze.model.OrderListDto;
import com.selrolin.morbreeze.model.PaySuccessfulDto;
import com.selrolin.morbreeze.model.WechatDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface OrderView extends BaseView {
    void showOrderAlipay(AlipayDto result);

    void showOrderBalancePay(BalacePayDto result);

    void showOrderList(OrderListDto result);

    void showOrderPaySuccess(PaySuccessfulDto result);

    void showOrderWechatPay(WechatDto result);

    void showOrderListEmpty();

    void showOrderListError();

    void showOrderRefresh();
}
