package com.selrolin.morbreeze.util.baidu;

import android.app.Activity;

import com.baidu.location.LocationClient;

// 百度定位替身：本机没有定位服务，locationClient 启动后一直没有定位结果，页面保持默认城市。
public class BDLocationUtils {

    /**
     * 调用方 start() 开始定位，拿到结果或离开页面时 stop()
     */
    public LocationClient locationClient;

    public BDLocationUtils(Activity activity) {
        locationClient = new LocationClient(activity.getApplicationContext());
    }

    /**
     * 定位成功、失败时按这两个 Action 类型发到 EventBus；没有定位服务，两者都不会发出
     */
    public void initLocation(String successKey, String errorKey) {
    }
}
