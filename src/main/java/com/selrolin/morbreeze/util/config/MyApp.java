package com.selrolin.morbreeze.util.config;

import com.syrator.garylianglib.util.config.MyApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 应用入口：在基础库的 MyApplication 之上，向微信注册本应用，供登录、分享和支付使用。
 */
public class MyApp extends MyApplication {

    /**
     * 微信开放平台的 AppID（占位，与下单时传给 PayUtil 的相同）
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // 没装微信时 registerApp 返回 false，isWXAppInstalled 也为 false，调用方据此提示
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    /**
     * onCreate 之后才有值
     */
    public static IWXAPI getWxApi() {
        return wxApi;
    }
}
