/*
 * Drives the checkout and payment calls for an order screen: each public method builds one API
 * call and hands it to sendRequest under a key string. MessageEvent later receives an Action
 * carrying that key, parses its user data with Gson and calls the matching OrderShopView method.
 * No method here triggers another, so the caller decides the order of preview, submit, pay-order
 * lookup and payment. attachBus must run before replies can reach MessageEvent, and detachBus
 * stops delivery to the view attached in the constructor.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.AlipayDto;
import com.selrolin.morbreeze.model.BalacePayDto;
import com.selrolin.morbreeze.model.BalancePaySumbit;
import com.selrolin.morbreeze.model.ConfimOrderDto;
import com.selrolin.morbreeze.model.ConfimOrderInfoDto;
import com.selrolin.morbreeze.model.OrderInfo;
import com.selrolin.morbreeze.model.OrderInfoSumbit;
import com.selrolin.morbreeze.model.OrderRedySumbit;
import com.selrolin.morbreeze.model.PaySuccessfulDto;
import com.selrolin.morbreeze.model.SekillDto;
import com.selrolin.morbreeze.model.WechatDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.OrderShopView;
import com.google.gson.Gson;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ConfirmOrderAction extends BaseAction<OrderShopView> {
    private final Context context;

    /**
     * The view is cast to Context, so it must be an Android Context such as an Activity, or the
     * cast throws ClassCastException.
     */
    public ConfirmOrderAction(OrderShopView view) {
        super.attachView(view);
        this.context = (Context) view;
    }

    public void loadOrderInfo(OrderInfoSumbit body, boolean isKill, OrderRedySumbit orderRedySumbit) {
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call;
        // With isKill true only orderRedySumbit is used, and it must be non-null because it is
        // logged with toString. With false only body is used, under the same rule. Both branches
        // reply under ACTION_KEY_SUCCESS_GET_ORDERINFO, so MessageEvent cannot tell the two
        // previews apart by key.
        if (isKill) {
            L.e("lsh-body", "orderRedySumbit" + orderRedySumbit.toString());
            L.e("lsh-body", "isKill-"+ isKill);
            call = api.getApiService().previewSeckillOrder(orderRedySumbit);
        } else {
            L.e("lsh-body", "orderRedySumbit" + body.toString());
            L.e("lsh-body", "isKill=" + isKill);
            call = api.getApiService().previewOrder(body);
        }
        // The returned call overwrites the inherited call field, so that field holds only the
        // latest request this action started.
        this.call = sendRequest(api, call, "ACTION_KEY_SUCCESS_GET_ORDERINFO", false);
    }

    //提交订单
    public void submitOrder(ConfimOrderInfoDto body, boolean isKill, SekillDto sekillDto) {
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call;
        // isKill picks the seckill submit with sekillDto, otherwise the normal submit with body.
        // The argument that is not picked is never touched, so it may be null.
        if (isKill) {
            call = api.getApiService().submitSeckill(sekillDto);
        } else {
            call = api.getApiService().submitOrder(body);
        }

        this.call = sendRequest(api, call, "ACTION_KEY_SUCCESS_SUBMIT_ORDER_SUCCESS", false);
    }

    //获取支付订单
    public void loadPayOrder(int id) {
        RMer api = RMer.getInstance(false);
        // The reply to this lookup is parsed as BalacePayDto and shown through showShopBalancePay.
        Call<BaseDto> call = api.getApiService().payOrder(id);
        this.call = sendRequest(api, call, "ACTION_KEY_SUCCESS_GET_PAY_PAYORDER_SUCCESS", false);
    }

    //余额支付
    public void payByBalance(BalancePaySumbit balancePaySumbit) {
        RMer api = RMer.getInstance(false);
        L.e("lgh", balancePaySumbit.toString());
        Call<BaseDto> call = api.getApiService().payBalance(balancePaySumbit);
        this.call = sendRequest(api, call, "ACTION_KEY_SUCCESS_PAY", false);
    }

    //支付宝
    public void payByAlipay(int id) {
        RMer api = RMer.getInstance(false);
        // The order id goes out as a single-entry map under the key "id" rather than as a typed
        // body; payByWechat uses the same shape.
        Call<BaseDto> call = api.getApiService().payAlipay(CollectionsUtils.generateMap("id", id));
        this.call = sendRequest(api, call, "ACTION_KEY_SUCCESS_ALIPAY", false);
    }

    //微信
    public void payByWechat(int id) {
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call = api.getApiService().payWechat(CollectionsUtils.generateMap("id", id));
        this.call = sendRequest(api, call, "ACTION_KEY_SUCCESS_WXPAY", false);
    }

    //和部提交 订单支付凭证
    public void postPayVoucher(BalancePaySumbit balancePaySumbit) {
        RMer api = RMer.getInstance(false);
        L.e("lgh", balancePaySumbit.toString());
        // Sends the same BalancePaySumbit type as payByBalance, but to the voucher endpoint. Its
        // reply is parsed as PaySuccessfulDto and ends in the same showShopPaySuccess call.
        Call<BaseDto> call = api.getApiService().payVoucher(balancePaySumbit);
        this.call = sendRequest(api, call, "ACTION_KEY_SUCCESS_POST_PAY_PAYVOUCHER", false);
    }

    /**
     * This is a sticky EventBus subscriber on the main thread, so on register it also receives the
     * latest sticky Action posted earlier, and view methods run on the UI thread. Action types
     * with no case below are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        // msg is read once up front so that every null-data fallback and the KEY_ERROR case can
        // share it.
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "ACTION_KEY_SUCCESS_GET_ORDERINFO": //获取结算信息
                L.e("xx", "接收 结算信息  信息成功.....");
                ConfimOrderDto bean = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<ConfimOrderDto>() {
                        }.getType());
                // A reply whose data field is missing or null is routed to onError with the server
                // message instead of the success callback.
                if (bean.getData() != null) {
                    view.showConfirmOrder(bean);
                }else {
                    view.onError(msg, action.getErrorType());
                }
                break;

            case "ACTION_KEY_SUCCESS_SUBMIT_ORDER_SUCCESS":
                L.e("xx", "接收 提交订单  信息成功.....");
                OrderInfo orderInfo = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<OrderInfo>() {
                        }.getType());
                if (orderInfo.getData() != null) {
                    view.showOrderInfo(orderInfo);
                }else {
                    view.onError(msg, action.getErrorType());
                }
                break;

            case "ACTION_KEY_SUCCESS_GET_PAY_PAYORDER_SUCCESS"://获取订单详情成功
                BalacePayDto balacePayDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<BalacePayDto>() {
                        }.getType());
                if (balacePayDto.getData() != null) {
                    view.showShopBalancePay(balacePayDto);
                }else {
                    view.onError(msg, action.getErrorType());
                }
                break;

            case "ACTION_KEY_SUCCESS_PAY": //余额支付凭证成功
                PaySuccessfulDto paySuccessfulDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<PaySuccessfulDto>() {
                        }.getType());
                if (paySuccessfulDto.getData() != null) {
                    view.showShopPaySuccess(paySuccessfulDto);
                }else {
                    view.onError(msg, action.getErrorType());
                }
                break;

            case "ACTION_KEY_SUCCESS_ALIPAY"://支付宝支付成功
                AlipayDto alipayDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<AlipayDto>() {
                        }.getType());
                // Unlike the other success cases, both payment-parameter replies go to the view
                // without a data check.
                view.showShopAlipay(alipayDto);
                break;

            case "ACTION_KEY_SUCCESS_WXPAY"://微信支付成功
                WechatDto wechatDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<WechatDto>() {
                        }.getType());
                view.showShopWechatPay(wechatDto);
                break;

            case "ACTION_KEY_SUCCESS_POST_PAY_PAYVOUCHER"://和部提交 订单支付凭证 成功
                PaySuccessfulDto paySuccessCode = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<PaySuccessfulDto>() {
                        }.getType());
                if (paySuccessCode.getData() != null) {
                    view.showShopPaySuccess(paySuccessCode);
                }else {
                    view.onError(msg, action.getErrorType());
                }

                break;

            case "KEY_ERROR":
                // In the failure case the message is read again, then logged together with the
                // error type after the view is told.
                msg = action.getMsg(action);
                view.onError(msg, action.getErrorType());
                L.e("xx", "接收信息失败....errorType ." + action.getErrorType() + " msg " + msg);
                break;
        }
    }

    public void attachBus() {
        register(this);
    }

    public void detachBus() {
        unregister(this);
    }
}
