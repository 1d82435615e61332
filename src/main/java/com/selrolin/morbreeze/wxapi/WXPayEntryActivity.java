/*
 * Receives WeChat payment results through the shared IWXAPI from MyApp. Only payment responses are
 * broadcast, and only inside this app; the activity finishes after every path, and at once when
 * the API is missing or the intent is not WeChat's.
 */
package com.selrolin.morbreeze.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selrolin.morbreeze.util.config.MyApp;
import com.syrator.garylianglib.util.L;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调：把结果以 ACTION_PAY_RESPONSE 广播给 PayUtil（"errCode"：0 成功，-2 取消，其余失败；
 * "errStr"：微信给的说明），然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String ACTION_PAY_RESPONSE = "action_wx_pay_response";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        IWXAPI api = MyApp.getWxApi();
        // When the API is not available or the intent is not WeChat's, no callback follows, so the
        // activity closes here.
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        L.e("wxapi", "pay onResp errCode " + baseResp.errCode);
        // Other response types close the activity without any broadcast.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(ACTION_PAY_RESPONSE);
            // The package restriction keeps the payment result from reaching other apps.
            intent.setPackage(getPackageName());
            intent.putExtra("errCode", baseResp.errCode);
            intent.putExtra("errStr", baseResp.errStr);
            sendBroadcast(intent);
        }
        finish();
    }
}
