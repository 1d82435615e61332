/*
 * Wraps a Baidu LocationClient whose listener turns every fix into an event. A success sends the
 * coordinates, address, city and radius as Location JSON, and any other result type sends a
 * failure message.
 */
package com.selrolin.morbreeze.util.baidu;

import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.selrolin.morbreeze.model.Location;
import com.syrator.garylianglib.actions.ActionCreator;

// 百度定位：定位结果按 initLocation 给的两个 Action 类型发到 EventBus，成功时带 Location 的 JSON。
public class BDLocationUtils extends ActionCreator {

    /**
     * 调用方 start() 开始定位，拿到结果或离开页面时 stop()
     */
    public LocationClient locationClient;

    private String successKey;
    private String errorKey;

    public BDLocationUtils(Activity activity) {
        // The application context is used so that the client does not hold a reference to the
        // activity.
        locationClient = new LocationClient(activity.getApplicationContext());
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // successKey and errorKey are read when each result arrives, so initLocation must
                // have run before start(). Until then both keys are null.
                int type = bdLocation.getLocType();
                // GPS、网络、离线定位成功，其余（如 62 定位关闭）都算失败
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                        || type == BDLocation.TypeOffLineLocation) {
                    Location location = new Location(bdLocation.getLatitude(), bdLocation.getLongitude(),
                            bdLocation.getAddrStr(), String.valueOf(bdLocation.getCity()), bdLocation.getRadius());
                    // The result type is passed along with the event, so receivers can tell GPS,
                    // network and offline fixes apart.
                    sendEvent(successKey, type, "key_default_action_obj_", new Gson().toJson(location));
                } else {
                    sendEvent(errorKey, type, "KEY_MSG", "定位失败");
                }
            }
        });
    }

    /**
     * 定位成功、失败时发出的 Action 类型
     */
    public void initLocation(String successKey, String errorKey) {
        this.successKey = successKey;
        this.errorKey = errorKey;
    }
}
