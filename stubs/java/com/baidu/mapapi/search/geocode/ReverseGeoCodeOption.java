// Stand-in for the Baidu Map search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served by any registry).
// Searching needs Baidu's online service, which cannot be had here: every search ends with NETWORK_ERROR.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** A lookup of the address and places within radius metres of a point. */
public class ReverseGeoCodeOption {
    LatLng location;
    int radius;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        this.radius = radius;
        return this;
    }
}
