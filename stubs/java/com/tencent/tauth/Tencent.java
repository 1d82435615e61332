// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served by any registry). QQ sharing needs the
// QQ app and Tencent's open platform, which cannot be had here: it answers as a phone without QQ would.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Whether the QQ app (com.tencent.mobileqq) is installed on this device. */
    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Sharing goes through the QQ SDK's protocol, which this stand-in does not have: always an error. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "QQ share is not available (app " + appId + ")", null));
        }
    }
}
