/*
 * Drives the order screens. It loads a paged order list by status, fetches payment info for an
 * order, and pays by balance, voucher, Alipay or WeChat. It also cancels orders, removes them and
 * confirms receipt. Each method builds a Retrofit call and passes it to sendRequest with a result
 * key. MessageEvent switches on that key, parses the action's user data with Gson where a payload
 * is needed, and calls the matching OrderView method. For the pay-order, balance and voucher
 * results, a parsed DTO with null data goes to onError instead of being shown.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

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

public class OrderAction extends BaseAction<OrderView> {

    /**
     * Set by the constructor and read only in the handler's log line.
     */
    int flag = 0 ;


    public OrderAction(OrderView orderView, Context context, int flag) {
        super.attachView(orderView);

        this.flag = flag;
    }

    /*获取订单列表*/
    public void loadCommentList(int pageNo,int status) {

        RMer apiclient = RMer.getInstance(true);
        // status and pageNo are passed straight to getOrderList with Constanst.pageSize. Results
        // come back under the GET_COMMENT_LIST keys, which the handler maps to showOrderList and
        // onError.
        Call<BaseDto> call = apiclient.getApiService().getOrderList(status, pageNo, Constanst.pageSize);
        this.call = sendRequest(apiclient, call, "GET_COMMENT_LIST_SUCCESS", "GET_COMMENT_LIST_ERROR", false);
    }

    /*获取支付订单*/
    public void loadPayOrder(int id) {
        RMer apiclient = RMer.getInstance(false);
        Call<BaseDto> call = apiclient.getApiService().payOrder(id);
        // Unlike loadCommentList, this call and the ones below pass only a success key to
        // sendRequest. In the handler, the KEY_ERROR case is the generic error branch.
        this.call = sendRequest(apiclient, call, "ACTION_KEY_SUCCESS_GET_PAY_PAYORDER_SUCCESS", false);
    }

    /*支付*/
    public void pay(BalancePaySumbit balancePaySumbit) {
        RMer apiclient = RMer.getInstance(false);
        L.e("dev", balancePaySumbit.toString())   ;
        Call<BaseDto> call = apiclient.getApiService().payBalance(balancePaySumbit);
        // this.call holds only the latest call; an earlier call still in flight is no longer
        // referenced here.
        this.call = sendRequest(apiclient, call, "ACTION_KEY_SUCCESS_PAY", false);
    }

    /*确认收货*/
    public void confirmReceipt(ConfirmReceiptSumbit balancePaySumbit) {
        RMer apiclient = RMer.getInstance(false);
        L.e("dev", balancePaySumbit.toString())   ;
        Call<BaseDto> call = apiclient.getApiService().confirmReceipt(balancePaySumbit);
        this.call = sendRequest(apiclient, call, "ACTION_KEY_SUCCESS_POST_ORDER_CONFIRMRECEIPT_SUCCESS", false);
    }
    /*支付宝支付*/
    public void payByAlipay(int orderId) {
        RMer apiclient = RMer.getInstance(false);
        // The order id is wrapped in a single-entry map under the key "id", the same shape used by
        // payByWechat and cancelOrder.
        Call<BaseDto> call = apiclient.getApiService().payAlipay(CollectionsUtils.generateMap("id", orderId));
        this.call = sendRequest(apiclient, call, "ACTION_KEY_SUCCESS_ALIPAY", false);
    }
    /*微信支付*/
    public void payByWechat(int orderId) {
        RMer apiclient = RMer.getInstance(false);
        Call<BaseDto> call = apiclient.getApiService().payWechat(CollectionsUtils.generateMap("id", orderId));
        this.call = sendRequest(apiclient, call, "ACTION_KEY_SUCCESS_WXPAY", false);
    }
    /*取消订单*/
    public void cancelOrder(int orderId) {
        RMer apiclient = RMer.getInstance(false);

        Call<BaseDto> call = apiclient.getApiService().cancelOrder(CollectionsUtils.generateMap("id", orderId));
        this.call = sendRequest(apiclient, call, "ACTION_KEY_SUCCESS_PUT_ORDER_CANCEL_SUCCESS", false);

    }
    /*电子券支付*/

    public void payVoucher(BalancePaySumbit balancePaySumbit) {
        RMer apiclient = RMer.getInstance(false);
        L.e("dev", balancePaySumbit.toString());
        Call<BaseDto> call = apiclient.getApiService().payVoucher(balancePaySumbit);
        // The voucher result is handled like a balance payment: it is parsed into PaySuccessfulDto
        // and checked for null data.
        this.call = sendRequest(apiclient, call, "ACTION_KEY_SUCCESS_POST_PAY_PAYVOUCHER", false);
    }
    /*删除订单*/
    public void remove(int id) {
       RMer apiclient = RMer.getInstance(false);
        // Unlike cancelOrder, removal sends the id inside a RelpyDto rather than a map.
        RelpyDto dto = new RelpyDto(id);
        Call<BaseDto> call = apiclient.getApiService().removeOrder(dto);
        this.call = sendRequest(apiclient, call, "ACTION_KEY_SUCCESS_PUT_ORDER_REMOVE_SUCCESS", false);
    }


    @Override
    public void subscribeEvents() {
        register(this);
    }

    @Override
    public void unsubscribeEvents() {
        unregister(this);
    }

    /**
     * Sticky delivery replays the last sticky Action on registration, and MAIN runs every view
     * call below on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
       L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString()+"     flag  = "+flag);
        String errorMessage = action.getMsg(action);
        switch (action.getType()) {

            case "GET_COMMENT_LIST_SUCCESS":

                // The user data's toString() must be JSON for OrderListDto; the TypeToken gives
                // Gson the target type.
                OrderListDto orderListDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<OrderListDto>() {
                }.getType());


                view.showOrderList(orderListDto);
                break;

            case "ACTION_KEY_SUCCESS_GET_PAY_PAYORDER_SUCCESS":
                BalacePayDto balacePayDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BalacePayDto>() {
                }.getType());

                // A success action can still carry no data. In that case the action's errorMessage
                // is shown through onError instead of the balance pay screen.
                if (balacePayDto.getData() != null) {
                    view.showOrderBalancePay(balacePayDto);
                } else {
                    view.onError(errorMessage, action.getErrorType());
                }

                break;

            case "ACTION_KEY_SUCCESS_PAY":
                PaySuccessfulDto paySuccessfulDtoBalance = new Gson().fromJson(action.getUserData().toString(), new TypeToken<PaySuccessfulDto>() {
                }.getType());

                // This is the same null-data guard as the pay-order case: only a DTO with non-null
                // data reaches showOrderPaySuccess.
                if (paySuccessfulDtoBalance.getData() != null) {
                    view.showOrderPaySuccess(paySuccessfulDtoBalance);
                } else {
                    view.onError(errorMessage, action.getErrorType());
                }

                break;


            // Order-list failures and the generic KEY_ERROR case below both reach onError with the
            // action's message and error type.
            case "GET_COMMENT_LIST_ERROR":


                view.onError(errorMessage, action.getErrorType());

                break;

            // Alipay and WeChat results are parsed and passed on without any null-data check.
            case "ACTION_KEY_SUCCESS_ALIPAY":

                AlipayDto alipayDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<AlipayDto>() {
                }.getType());
                view.showOrderAlipay(alipayDto);
                break;

            case "KEY_ERROR":
                view.onError(errorMessage, action.getErrorType());
                break;

            case "ACTION_KEY_SUCCESS_WXPAY":

                WechatDto wechatDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<WechatDto>() {
                }.getType());
                view.showOrderWechatPay(wechatDto);
                break;
            // Cancel, remove and confirm-receipt successes parse no payload; cancel calls
            // showOrderListError, remove calls showOrderRefresh and confirm calls
            // showOrderListEmpty.
            case "ACTION_KEY_SUCCESS_PUT_ORDER_CANCEL_SUCCESS":

                view.showOrderListError();
                break;

            case "ACTION_KEY_SUCCESS_PUT_ORDER_REMOVE_SUCCESS":
                view.showOrderRefresh();

                break;


            case "ACTION_KEY_SUCCESS_POST_ORDER_CONFIRMRECEIPT_SUCCESS":

                view.showOrderListEmpty();
                break;

            case "ACTION_KEY_SUCCESS_POST_PAY_PAYVOUCHER":

                // Voucher payment reuses PaySuccessfulDto and the same null-data check as the
                // balance payment case.
                PaySuccessfulDto paySuccessfulDtoVoucher = new Gson().fromJson(action.getUserData().toString(), new TypeToken<PaySuccessfulDto>() {
                }.getType());
                if (paySuccessfulDtoVoucher.getData() != null) {
                    view.showOrderPaySuccess(paySuccessfulDtoVoucher);
                } else {
                    view.onError(errorMessage, action.getErrorType());
                }

                break;

        }


    }
}
