// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by any registry). Map
// rendering needs Baidu's native engine and service, which cannot be had here: the map is a plain View
// and the calls keep their state without drawing anything.
package com.baidu.mapapi.map;

/** A marker image, by drawable resource. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
