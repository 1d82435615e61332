// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by any registry). Map
// rendering needs Baidu's native engine and service, which cannot be had here: the map is a plain View
// and the calls keep their state without drawing anything.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** Sets up the SDK; there is nothing to set up. */
    public static void initialize(Context context) {
    }
}
