/*
 * Gathers a NetworkInfo for each Network from getAllNetworks, with one getNetworkInfo call per
 * entry, and falls back to NetWordUtilsLess21 when that API is missing at runtime.
 */
package com.syrator.garylianglib.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public class NetWordUtilsMore21 {

    public static NetworkInfo[] getAllNetworkInfo(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netWorks = null;
        try {
            Network[] networks = connectivityManager.getAllNetworks();

            // A null or empty network list leaves the result null rather than an empty array.
            if (networks != null && networks.length != 0) {
                netWorks = new NetworkInfo[networks.length];
                for (int i = 0; i < netWorks.length; i++) {
                    netWorks[i] = connectivityManager.getNetworkInfo(networks[i]);
                }
            }
        }catch (Exception ex){
            netWorks = null;
        } catch (NoSuchMethodError noSuchMethodError ){
            return NetWordUtilsLess21.getAllNetworkInfo(context);
        }

        return netWorks;


    }
}
