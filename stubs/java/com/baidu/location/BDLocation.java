// Stand-in for the Baidu Location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served by any registry):
// one location report. Only a report without a fix is ever made here, so the position fields are empty.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    /** No basis for a fix: location switched off, no permission, no network. */
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;

    public BDLocation(int locType) {
        this.locType = locType;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return 4.9E-324;
    }

    public double getLongitude() {
        return 4.9E-324;
    }

    public float getRadius() {
        return 0f;
    }

    public String getAddrStr() {
        return null;
    }

    public String getCity() {
        return null;
    }
}
