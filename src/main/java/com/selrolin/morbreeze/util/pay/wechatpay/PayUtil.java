package com.selrolin.morbreeze.util.pay.wechatpay;

import android.content.Context;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.L;

// 微信支付替身：本机没有微信，支付请求发不出去，每次支付都经 OnResponseListener.onFail 回答未支付。
public class PayUtil {

    private final Context context;
    private OnResponseListener onResponseListener;

    public PayUtil(Context context) {
        this.context = context;
    }

    /**
     * 支付结果由微信回传；本机没有微信，没有结果可收，注册与注销都无事可做
     */
    public void register() {
    }

    public void unregister() {
    }

    public void setOnResponseListener(OnResponseListener listener) {
        this.onResponseListener = listener;
    }

    /**
     * 参数为服务器下单返回的预支付信息，原样组成 PayReq；这里答未支付
     */
    public void pay(String partnerId, String appId, String nonceStr, String timeStamp, String prepayId, String sign) {
        L.e("wechatpay", "prepayId = " + prepayId + " (no WeChat)");
        if (onResponseListener != null) {
            onResponseListener.onFail(context.getString(R.string.util_wechat_pay_failed));
        }
    }

    /**
     * 支付结果
     */
    public interface OnResponseListener {
        void onSuccess();

        void onCancel();

        void onFail(String msg);
    }
}
