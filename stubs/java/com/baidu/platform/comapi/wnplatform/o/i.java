// Stand-in for an internal class of the Baidu walk/bike navigation SDK (com.baidu.lbsyun:
// BaiduMapSDK_Map-BWNavi, not served by any registry), written only so that the first-commit files
// com/baidu/platform/comapi/bikenavi/b/a.java and b.java compile. There is no navigation engine here.
// Guidance state: b(int)/c(int) record two values from the guidance settings; b() tells whether
// guidance speech is held back, which it is once a non-zero value has been recorded through b(int).
package com.baidu.platform.comapi.wnplatform.o;

public class i {
    private static final i INSTANCE = new i();
    private int first;
    private int second;

    public static i a() {
        return INSTANCE;
    }

    public synchronized void b(int value) {
        first = value;
    }

    public synchronized void c(int value) {
        second = value;
    }

    public synchronized boolean b() {
        return first != 0;
    }
}
