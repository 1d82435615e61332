// Stand-in for an internal class of the Baidu walk/bike navigation SDK (com.baidu.lbsyun:
// BaiduMapSDK_Map-BWNavi, not served by any registry), written only so that the first-commit files
// com/baidu/platform/comapi/bikenavi/b/a.java and b.java compile. There is no navigation engine here.
// A speech engine: a() starts it, b() is its state, c() stops it, a(text, preempt) speaks.
package com.baidu.platform.comapi.wnplatform.m;

public interface c {
    void a();

    int b();

    void c();

    int a(String text, boolean preempt);
}
