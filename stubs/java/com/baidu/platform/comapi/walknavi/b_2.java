// Stand-in for an internal class of the Baidu walk/bike navigation SDK (com.baidu.lbsyun:
// BaiduMapSDK_Map-BWNavi, not served by any registry), written only so that the first-commit files
// com/baidu/platform/comapi/bikenavi/b/a.java and b.java compile. There is no navigation engine here.
// The navigation engine: r() is the current navigation mode, a_4 and b_3 two of its modes. With no
// engine there is no mode (0).
package com.baidu.platform.comapi.walknavi;

public class b_2 {
    public static final int a_4 = 1;
    public static final int b_3 = 2;
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public int r() {
        return 0; // no navigation running
    }
}
