/*
 * View contract with six callbacks, each taking one result object: AlipayDto, BalacePayDto,
 * ConfimOrderDto, OrderInfo, PaySuccessfulDto and WechatDto. Unlike OrderView and OrderDetailView,
 * it has no empty or error callback.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.AlipayDto;
import com.selrolin.morbreeze.model.BalacePayDto;
import com.selrolin.morbreeze.model.ConfimOrderDto;
import com.selrolin.morbreeze.model.OrderInfo;
import com.selrolin.morbreeze.model.PaySuccessfulDto;
import com.selrolin.morbreeze.model.WechatDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface OrderShopView extends BaseView {
    void showShopAlipay(AlipayDto result);

    void showShopBalancePay(BalacePayDto result);

    void showConfirmOrder(ConfimOrderDto result);

    void showOrderInfo(OrderInfo result);

    void showShopPaySuccess(PaySuccessfulDto result);

    void showShopWechatPay(WechatDto result);
}
