/*
 * Starts a WeChat Pay request and turns the result broadcast into listener calls. pay fills a
 * PayReq from the server's prepay fields and sends it through the shared API from MyApp; if
 * sending fails, the listener gets onFail at once. The outcome arrives later as a broadcast with
 * action WXPayEntryActivity.ACTION_PAY_RESPONSE, which ResponseReceiver maps by errCode to
 * onSuccess, onCancel or onFail. register must run before the result arrives for it to be seen,
 * and unregister pairs with it. A non-null responseReceiver marks the registered state.
 */
package com.selrolin.morbreeze.util.pay.wechatpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.config.MyApp;
import com.selrolin.morbreeze.wxapi.WXPayEntryActivity;
import com.syrator.garylianglib.util.L;
import com.tencent.mm.opensdk.modelpay.PayReq;

// 微信支付：发出 PayReq，结果由 WXPayEntryActivity 广播回来，交给 OnResponseListener。
public class PayUtil {

    private final Context context;
    private OnResponseListener onResponseListener;
    private ResponseReceiver responseReceiver;

    public PayUtil(Context context) {
        this.context = context;
    }

    /**
     * WXPayEntryActivity 的广播："errCode" 0 成功，-2 取消，其余失败（"errStr" 为微信给的说明）
     */
    private class ResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without errCode reads as -1 and is handled as a failure.
            int errCode = intent.getIntExtra("errCode", -1);
            L.e("wechatpay", "errCode = " + errCode);
            // Results that arrive with no listener are only logged.
            if (onResponseListener == null) {
                return;
            }
            if (errCode == 0) {
                onResponseListener.onSuccess();
            } else if (errCode == -2) {
                onResponseListener.onCancel();
            } else {
                onResponseListener.onFail(intent.getStringExtra("errStr"));
            }
        }
    }

    /**
     * 已注册时不再注册（OrderFragment 每次可见都会调用）
     */
    public void register() {
        if (responseReceiver != null) {
            return;
        }
        responseReceiver = new ResponseReceiver();
        IntentFilter filter = new IntentFilter(WXPayEntryActivity.ACTION_PAY_RESPONSE);
        // From API 33, receivers registered at runtime must state whether they are exported.
        // RECEIVER_NOT_EXPORTED limits this one to broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(responseReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(responseReceiver, filter);
        }
    }

    /**
     * 接收器已不在册时 unregisterReceiver 抛 IllegalArgumentException，吞掉它，重复注销无妨
     */
    public void unregister() {
        if (responseReceiver != null) {
            try {
                context.unregisterReceiver(responseReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Cleared even after a failed unregister, so the next register creates a fresh
            // receiver.
            responseReceiver = null;
        }
    }

    public void setOnResponseListener(OnResponseListener listener) {
        this.onResponseListener = listener;
    }

    /**
     * 参数为服务器下单返回的预支付信息，原样组成 PayReq；发不出去（没有微信）时答 onFail
     */
    public void pay(String partnerId, String appId, String nonceStr, String timeStamp, String prepayId, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // APP 支付的 package 固定为 Sign=WXPay
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        // A false return from sendReq is reported as failure. A true return only means the request
        // was handed to WeChat; the real result comes by broadcast.
        if (!MyApp.getWxApi().sendReq(req) && onResponseListener != null) {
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
