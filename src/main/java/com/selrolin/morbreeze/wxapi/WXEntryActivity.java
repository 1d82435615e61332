/*
 * Receives WeChat's login and share results. Each launch passes its intent to the shared IWXAPI
 * from MyApp, which calls onReq or onResp. onResp broadcasts the result inside this app and then
 * finishes, so the screen closes without showing anything. When the API is missing or the intent
 * is not WeChat's, the activity finishes at once.
 */
package com.selrolin.morbreeze.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selrolin.morbreeze.util.config.MyApp;
import com.selrolin.morbreeze.util.share.ShareUtil;
import com.syrator.garylianglib.util.L;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调（登录授权、分享）：把结果包成 ShareUtil.Response，以 "action_wx_share_response" 广播给
 * ShareUtil 的接收器（"result" 为结果，"sendType" 为请求类型），然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String ACTION_RESPONSE = "action_wx_share_response";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls see this intent instead of the one that first
        // started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        IWXAPI api = MyApp.getWxApi();
        // 不是微信发来的 Intent 时 handleIntent 返回 false，没有回调会来
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat are not served; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        L.e("wxapi", "onResp type " + baseResp.getType() + " errCode " + baseResp.errCode);
        // 只有登录授权的回答带 code，ShareUtil 拿它换 access_token
        String code = baseResp instanceof SendAuth.Resp ? ((SendAuth.Resp) baseResp).code : null;
        Intent intent = new Intent(ACTION_RESPONSE);
        // Limiting the broadcast to this app's package keeps the response, including any login
        // code, inside the app.
        intent.setPackage(getPackageName());
        intent.putExtra("sendType", baseResp.getType());
        intent.putExtra("result", new ShareUtil.Response(baseResp, code));
        sendBroadcast(intent);
        // The activity is finished after every response, so it never stays on screen.
        finish();
    }
}
