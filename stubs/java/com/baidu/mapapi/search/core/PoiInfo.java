// Stand-in for the Baidu Map search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served by any registry).
// Searching needs Baidu's online service, which cannot be had here: every search ends with NETWORK_ERROR.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** A place a search found. */
public class PoiInfo {
    public String name;
    public String city;
    public String address;
    public LatLng location;

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }
}
