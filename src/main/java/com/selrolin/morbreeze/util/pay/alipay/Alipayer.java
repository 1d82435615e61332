package com.selrolin.morbreeze.util.pay.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.L;

// 支付宝替身：本机没有支付宝，每次支付都经 Handler.Callback 回答失败（resultStatus "4000"）。
public class Alipayer {

    /**
     * 回调消息 data 里的键：支付宝的 resultStatus（"9000" 为成功）和给用户看的提示
     */
    private static final String MSG_KEY_RESULT_STATUS = "MSG_KEY_RESULT_STATUS";
    private static final String MSG_KEY_TIPS_TEXT = "MSG_KEY_TIPS_TEXT";
    private static final String STATUS_FAILED = "4000";

    private final Activity activity;
    private final Handler handler;

    public Alipayer(Activity activity, Handler.Callback callback) {
        this.activity = activity;
        // 结果在主线程回调，和支付宝从支付线程发回时一样，晚于 pay() 返回
        this.handler = new Handler(Looper.getMainLooper(), callback);
    }

    /**
     * orderInfo 为服务器签好名的订单串
     */
    public void pay(String orderInfo) {
        L.e("alipay", "orderInfo = " + orderInfo + " (no Alipay)");
        Bundle data = new Bundle();
        data.putString(MSG_KEY_RESULT_STATUS, STATUS_FAILED);
        data.putString(MSG_KEY_TIPS_TEXT, activity.getString(R.string.util_alipay_failed));
        Message message = handler.obtainMessage();
        message.setData(data);
        handler.sendMessage(message);
    }
}
