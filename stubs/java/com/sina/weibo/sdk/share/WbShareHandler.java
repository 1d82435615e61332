// Stand-in for the old (4.x) Weibo share API, com.sina.weibo.sdk: the registry serves only the 11.x SDK,
// whose API differs (no WbShareHandler, other callbacks). Weibo sharing needs the Weibo app and SDK
// protocol, which cannot be had here: a share ends as failed.
// shareMessage cannot reach Weibo, so it records a failed share; doResultIntent (called by the app
// from onNewIntent) reports a recorded result once, and nothing when there is none.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;
    private boolean failedShare;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** Registration with the Weibo app: there is none to register with. */
    public boolean registerApp() {
        return false;
    }

    /** The colour of the share progress bar; no progress bar is shown. */
    public void setProgressColor(int color) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean onlyClient) {
        Log.w("WbShareHandler", "Weibo share is not available; the share from " + activity + " fails");
        synchronized (this) {
            failedShare = true;
        }
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        boolean failed;
        synchronized (this) {
            failed = failedShare;
            failedShare = false;
        }
        if (failed && callback != null) {
            callback.onWbShareFail();
        }
    }
}
