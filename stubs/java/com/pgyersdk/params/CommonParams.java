// Stand-in for the Pgyer SDK (com.pgyer:sdk, not served by any registry). Pgyer's crash and feedback
// reports go to its online service, which cannot be had here.
// Used by the first-commit com/pgyersdk/feedback/submit/FeedbackSubmitTask.java.
package com.pgyersdk.params;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.pgyersdk.core.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

/** The fields sent with every report: the app and the device. */
public class CommonParams {
    public static Map<String, String> build() {
        Map<String, String> params = new HashMap<>();
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("deviceModel", Build.MODEL);
        Context context = AppContextHolder.getContext();
        if (context != null) {
            params.put("packageName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                params.put("versionName", info.versionName);
                params.put("versionCode", String.valueOf(info.versionCode));
            } catch (Exception e) {
                // not installed as a package (tests): the version fields are left out
            }
        }
        return params;
    }
}
