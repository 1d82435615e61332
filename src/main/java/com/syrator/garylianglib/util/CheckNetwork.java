/*
 * Reports whether an active network exists and is available; both methods have identical bodies.
 */
package com.syrator.garylianglib.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class CheckNetwork {
    public static  boolean checkNetwork(Context myContext) {
        ConnectivityManager CM = (ConnectivityManager) myContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean falg=false;

        // No active network keeps the result false; the info is fetched a second time for
        // isAvailable.
        if (CM.getActiveNetworkInfo() !=null){
            falg=CM.getActiveNetworkInfo().isAvailable();
        }

        return falg;

    }
    public static  boolean checkNetwork2(Context myContext) {
        ConnectivityManager CM = (ConnectivityManager) myContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean falg=false;

        if (CM.getActiveNetworkInfo() !=null){
            falg=CM.getActiveNetworkInfo().isAvailable();
        }

        return falg;

    }
}
