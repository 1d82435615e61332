// Stand-in for the Pgyer SDK (com.pgyer:sdk, not served by any registry). Pgyer's crash and feedback
// reports go to its online service, which cannot be had here.
// Used by the first-commit com/pgyersdk/feedback/submit/FeedbackSubmitTask.java.
package com.pgyersdk.core;

import android.content.Context;

/** Keeps the application context for the SDK's helpers. */
public class AppContextHolder {
    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
