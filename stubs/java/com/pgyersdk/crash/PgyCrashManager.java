// Stand-in for the Pgyer SDK (com.pgyer:sdk, not served by any registry). Pgyer's crash and feedback
// reports go to its online service, which cannot be had here.
package com.pgyersdk.crash;

import android.util.Log;

public class PgyCrashManager {
    /** register(): crash reporting would start here; with no Pgyer service nothing is collected. */
    public static void fs() {
        Log.i("PgyCrashManager", "crash reports are not collected (no Pgyer service)");
    }
}
