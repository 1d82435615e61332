/*
 * Runs an Alipay payment off the main thread and reports the outcome to the caller's
 * Handler.Callback on the main looper. pay starts a new thread that blocks in PayTask.payV2 and
 * reads resultStatus from the returned map. It maps the status to a tip string through tips, then
 * posts both in a Message's data Bundle under the two MSG_KEY constants.
 */
package com.selrolin.morbreeze.util.pay.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.L;

import java.util.Map;

// 支付宝支付：在子线程里调起支付宝 SDK，把结果经 Handler.Callback 交回主线程。
public class Alipayer {

    /**
     * 回调消息 data 里的键：支付宝的 resultStatus（"9000" 为成功）和给用户看的提示
     */
    private static final String MSG_KEY_RESULT_STATUS = "MSG_KEY_RESULT_STATUS";
    private static final String MSG_KEY_TIPS_TEXT = "MSG_KEY_TIPS_TEXT";

    private final Activity activity;
    private final Handler handler;

    public Alipayer(Activity activity, Handler.Callback callback) {
        this.activity = activity;
        // Bound to the main looper whatever thread constructs it, so the callback always runs on
        // the UI thread.
        this.handler = new Handler(Looper.getMainLooper(), callback);
    }

    /**
     * orderInfo 为服务器签好名的订单串；payV2 会阻塞到支付结束，不能在主线程调用
     */
    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                L.e("alipay", "result = " + result);
                String resultStatus = result.get("resultStatus");
                Bundle data = new Bundle();
                data.putString(MSG_KEY_RESULT_STATUS, resultStatus);
                data.putString(MSG_KEY_TIPS_TEXT, activity.getString(tips(resultStatus)));
                // The Message carries no what code, so the callback can tell results apart only by
                // reading the Bundle keys.
                Message message = handler.obtainMessage();
                message.setData(data);
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 支付宝 resultStatus：9000 成功，8000 处理中，6001 用户取消，6002 网络出错，其余为失败
     */
    private static int tips(String resultStatus) {
        // Calling equals on the literal keeps a null status from throwing; such a status falls
        // through to the failure tip.
        if ("9000".equals(resultStatus)) {
            return R.string.order_tip_98;
        } else if ("8000".equals(resultStatus)) {
            return R.string.util_alipay_pending;
        } else if ("6001".equals(resultStatus)) {
            return R.string.order_tip_100;
        } else if ("6002".equals(resultStatus)) {
            return R.string.util_alipay_network;
        }
        return R.string.util_alipay_failed;
    }
}
