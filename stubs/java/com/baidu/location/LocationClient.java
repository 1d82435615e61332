// Stand-in for the Baidu Location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served by any registry).
// Positioning needs Baidu's location service, which cannot be had here: the client answers as on a phone
// whose location is off, with one report of locType 62 (no basis for a fix) after each start.
// The app uses it only through util.baidu.BDLocationUtils (new LocationClient(ctx),
// registerLocationListener, start(), stop()).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private BDAbstractLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    /** Starts locating; a started client ignores another start, as the SDK does. The report comes later, on the main thread. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onReceiveLocation(new BDLocation(BDLocation.TypeCriteriaException));
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
