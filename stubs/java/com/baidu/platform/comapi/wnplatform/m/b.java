// Stand-in for an internal class of the Baidu walk/bike navigation SDK (com.baidu.lbsyun:
// BaiduMapSDK_Map-BWNavi, not served by any registry), written only so that the first-commit files
// com/baidu/platform/comapi/bikenavi/b/a.java and b.java compile. There is no navigation engine here.
// What the native navigation side calls to have text spoken (bikenavi.b.b implements it).
package com.baidu.platform.comapi.wnplatform.m;

public interface b {
    /** Speak text; returns a status code. */
    int a(String text, int preempt, int type);

    /** The player's state. */
    int a();
}
