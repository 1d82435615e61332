// Stand-in for an internal class of the Baidu walk/bike navigation SDK (com.baidu.lbsyun:
// BaiduMapSDK_Map-BWNavi, not served by any registry), written only so that the first-commit files
// com/baidu/platform/comapi/bikenavi/b/a.java and b.java compile. There is no navigation engine here.
// The base of a navigation voice player (bikenavi.b.a extends it).
package com.baidu.platform.comapi.wnplatform.m;

public abstract class a {
    /** Prepares the player; returns whether it is ready. */
    public abstract boolean ready();

    public abstract void release();

    /** Attaches the speech engine that does the talking. */
    public abstract void a(c ttsPlayer);
}
