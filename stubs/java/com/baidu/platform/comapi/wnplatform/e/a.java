// Stand-in for an internal class of the Baidu walk/bike navigation SDK (com.baidu.lbsyun:
// BaiduMapSDK_Map-BWNavi, not served by any registry), written only so that the first-commit files
// com/baidu/platform/comapi/bikenavi/b/a.java and b.java compile. There is no navigation engine here.
// Guidance settings: b() and c() are the two values bikenavi.b.a passes on to wnplatform.o.i; with
// no engine both are 0.
package com.baidu.platform.comapi.wnplatform.e;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public int b() {
        return 0;
    }

    public int c() {
        return 0;
    }
}
