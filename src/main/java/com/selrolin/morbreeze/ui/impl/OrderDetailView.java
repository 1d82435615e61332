/*
 * View contract with eight callbacks: showOrderDetailInfo takes the OrderDetailDto, and four
 * payment callbacks each take their own type, AlipayDto, BalacePayDto, WechatDto and
 * PaySuccessfulDto.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.AlipayDto;
import com.selrolin.morbreeze.model.BalacePayDto;
import com.selrolin.morbreeze.model.OrderDetailDto;
import com.selrolin.morbreeze.model.PaySuccessfulDto;
import com.selrolin.morbreeze.model.WechatDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface OrderDetailView extends BaseView {
    void showAlipay(AlipayDto result);

    void showBalancePay(BalacePayDto result);

    void showPaySuccess(PaySuccessfulDto result);

    void showWechatPay(WechatDto result);

    void showOrderDetailInfo(OrderDetailDto result);

    /**
     * The last three callbacks take no arguments and cover the empty, error and refresh cases.
     */
    void showOrderDetailEmpty();

    void showOrderDetailError();

    void showOrderDetailRefresh();
}
