/*
 * Backs an order search list. searchOrders fetches one page of matching orders, and the other
 * methods act on a single listed order by paying for it, confirming receipt, cancelling or
 * removing it. Every request goes through sendRequest with a type string that MessageEvent later
 * matches to parse the Gson payload and call an OrderView method. The flow mirrors
 * OrderDetailAction but reports to list-oriented callbacks, and its Alipay key is a different
 * string.
 */
package com.selrolin.morbreeze.actions;

import com.selrolin.morbreeze.model.AlipayDto;
import com.selrolin.morbreeze.model.BalacePayDto;
import com.selrolin.morbreeze.model.BalancePaySumbit;
import com.selrolin.morbreeze.model.ConfirmReceiptSumbit;
import com.selrolin.morbreeze.model.OrderListDto;
import com.selrolin.morbreeze.model.PaySuccessfulDto;
import com.selrolin.morbreeze.model.RelpyDto;
import com.selrolin.morbreeze.model.WechatDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.OrderView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class OrderSearchAction extends BaseAction<OrderView>{
    @Override
    public void registerEventBus() {
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
    /**
     * No Context is taken or cast here, so any OrderView implementation can be passed.
     */
    public OrderSearchAction(OrderView mView) {
        super.attachView(mView);
    }

    /**
     * 搜索列表
     */
    public void searchOrders(String name,int pageNo) {
        // This is the only request in the class that calls RMer.getInstance with true instead of
        // false.
        RMer mClient = RMer.getInstance(true);
        Call<BaseDto> mCall = mClient.getApiService().searchOrder(name,pageNo, Constanst.pageSize);
        // The four-argument sendRequest adds a separate error key, which MessageEvent handles next
        // to KEY_ERROR. pageNo is sent unchanged with Constanst.pageSize, so the caller tracks
        // which page comes next.
        this.call = sendRequest(mClient, mCall, "GET_SEARCH_COMMENT_LIST_SUCCESS","GET_SEARCH_COMMENT_LIST_ERROR", false);
    }

    /**
     * 获取支付订单
     */
    public void loadPayOrder(int orderId) {
        RMer mClient = RMer.getInstance(false);
        Call<BaseDto> mCall = mClient.getApiService().payOrder(orderId);
        this.call = sendRequest(mClient, mCall, "ACTION_KEY_SUCCESS_GET_PAY_PAYORDER_SUCCESS", false);
    }

    /**
     * 支付接口
     */
    public void payBalance(BalancePaySumbit sueUp){
        RMer mClient = RMer.getInstance(false);
        L.e("dev",sueUp.toString());
        Call<BaseDto> mCall = mClient.getApiService().payBalance(sueUp);
        this.call = sendRequest(mClient, mCall, "ACTION_KEY_SUCCESS_PAY", false);
    }

    /**
     * 确认收货
     */
    public void confirmReceipt(ConfirmReceiptSumbit sueUp){
        RMer mClient = RMer.getInstance(false);
        L.e("dev",sueUp.toString());
        Call<BaseDto> mCall = mClient.getApiService().confirmReceipt(sueUp);
        this.call = sendRequest(mClient, mCall, "ACTION_KEY_SUCCESS_POST_ORDER_CONFIRMRECEIPT_SUCCESS", false);
    }

    /**
     * 支付宝支付
     */
    public void payAlipay(int id){
        RMer mClient = RMer.getInstance(false);
        Call<BaseDto> mCall = mClient.getApiService().payAlipay(CollectionsUtils.generateMap("id",id));
        // ACTION_KEY_SUCCESS_ALIPAY matches the case in this class's MessageEvent.
        // OrderDetailAction uses a different string for the same endpoint.
        this.call = sendRequest(mClient, mCall, "ACTION_KEY_SUCCESS_ALIPAY", false);
    }

    /**
     * 微信支付
     */
    public void payWechat(int id){
        RMer mClient = RMer.getInstance(false);
        Call<BaseDto> mCall = mClient.getApiService().payWechat(CollectionsUtils.generateMap("id",id));
        this.call = sendRequest(mClient, mCall, "ACTION_KEY_SUCCESS_WXPAY", false);
    }


    /**
     * 取消订单
     */
    public void cancelOrder(int id){
        RMer mClient = RMer.getInstance(false);
        Call<BaseDto> mCall = mClient.getApiService().cancelOrder(CollectionsUtils.generateMap("id",id));
        // Cancel, confirm and remove replies are not parsed; MessageEvent only maps each key to a
        // view callback.
        this.call = sendRequest(mClient, mCall, "ACTION_KEY_SUCCESS_PUT_ORDER_CANCEL_SUCCESS", false);
    }


    /**
     * 支付接口
     */
    public void payVoucher(BalancePaySumbit sueUp){
        RMer mClient = RMer.getInstance(false);
        L.e("dev",sueUp.toString());
        Call<BaseDto> mCall = mClient.getApiService().payVoucher(sueUp);
        this.call = sendRequest(mClient, mCall, "ACTION_KEY_SUCCESS_POST_PAY_PAYVOUCHER", false);
    }

    /**
     * 移除订单
     */
    public void remove(int id){
        RMer mClient = RMer.getInstance(false);
        RelpyDto relpyDto = new RelpyDto(id);
        // The id is sent in a RelpyDto body rather than the map used by cancelOrder.
        Call<BaseDto> mCall = mClient.getApiService().removeOrder(relpyDto);
        this.call = sendRequest(mClient, mCall, "ACTION_KEY_SUCCESS_PUT_ORDER_REMOVE_SUCCESS", false);
    }

    /**
     * Runs on the main thread, so the view is called directly. With sticky delivery, the last
     * sticky Action posted before registering also arrives here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
            // Search failures carry their own key from searchOrders and end in the same onError
            // call as KEY_ERROR.
            case "GET_SEARCH_COMMENT_LIST_ERROR":
                view.onError(msg, action.getErrorType());
                break;
            case "GET_SEARCH_COMMENT_LIST_SUCCESS":
                // The list DTO goes to the view with no null check on its contents, so the view
                // must cope with a missing or empty page.
                OrderListDto orderDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<OrderListDto>() {
                }.getType());
                view.showOrderList(orderDto);
                break;
            case "ACTION_KEY_SUCCESS_GET_PAY_PAYORDER_SUCCESS":
                BalacePayDto payDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BalacePayDto>() {
                }.getType());
                if (payDto.getData()!=null){
                    view.showOrderBalancePay(payDto);
                } else {
                    view.onError(msg, action.getErrorType());
                }
                break;
            // Balance and voucher payments fall through to one branch. Both replies parse as
            // PaySuccessfulDto and either show success or, when data is null, report msg through
            // onError.
            case "ACTION_KEY_SUCCESS_PAY":
            case "ACTION_KEY_SUCCESS_POST_PAY_PAYVOUCHER":
                PaySuccessfulDto successfulDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<PaySuccessfulDto>() {
                }.getType());
                if (successfulDto.getData()!=null){
                    view.showOrderPaySuccess(successfulDto);
                } else {
                    view.onError(msg, action.getErrorType());
                }
                break;
            case "ACTION_KEY_SUCCESS_POST_ORDER_CONFIRMRECEIPT_SUCCESS":
                view.showOrderListEmpty();
                break;
            // As in the WeChat case below, no getData() check is made before the view is called.
            case "ACTION_KEY_SUCCESS_ALIPAY":
                AlipayDto alipayDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<AlipayDto>() {
                }.getType());
                view.showOrderAlipay(alipayDto);
                break;
            case "ACTION_KEY_SUCCESS_WXPAY":
                WechatDto wechatDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<WechatDto>() {
                }.getType());
                view.showOrderWechatPay(wechatDto);
                break;
            case "ACTION_KEY_SUCCESS_PUT_ORDER_CANCEL_SUCCESS":
                view.showOrderListError();
                break;
            case "ACTION_KEY_SUCCESS_PUT_ORDER_REMOVE_SUCCESS":
                view.showOrderRefresh();
                break;
        }
    }
}
