// Stand-in for an internal class of the Baidu walk/bike navigation SDK (com.baidu.lbsyun:
// BaiduMapSDK_Map-BWNavi, not served by any registry), written only so that the first-commit files
// com/baidu/platform/comapi/bikenavi/b/a.java and b.java compile. There is no navigation engine here.
// The native side's hook for speech requests: it keeps the listener; with no native engine nothing
// calls it.
package com.baidu.platform.comjni.jninative.tts;

import com.baidu.platform.comapi.wnplatform.m.b;

public class WNaviTTSPlayer {
    private static b listener;

    public static synchronized void setTTSPlayerListener(b l) {
        listener = l;
    }
}
