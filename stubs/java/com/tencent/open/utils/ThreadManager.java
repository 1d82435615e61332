// Stand-in for the QQ Connect SDK's com.tencent.open.utils.ThreadManager (not served by any registry).
// util/share/QQshareUtil.java calls ThreadManager.getMainHandler() without an import, so it needs
// "import com.tencent.open.utils.ThreadManager;" added to resolve to this class.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    private static Handler mainHandler;

    /** A Handler on the main thread. */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
