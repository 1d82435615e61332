// Stand-in for the Baidu Location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served by any registry).
// Positioning needs Baidu's location service, which cannot be had here: a started client never gets a fix.
// The app uses it only through util.baidu.BDLocationUtils (new LocationClient(ctx), start(), stop()).
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Starts locating; no answer ever comes. */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
