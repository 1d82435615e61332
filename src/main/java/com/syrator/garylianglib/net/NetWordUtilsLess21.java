/*
 * Returns every NetworkInfo from ConnectivityManager's older getAllNetworkInfo call.
 */
package com.syrator.garylianglib.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWordUtilsLess21 {

    public static NetworkInfo[] getAllNetworkInfo(Context context){
        NetworkInfo[] netWorks = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            netWorks = connectivityManager.getAllNetworkInfo();
        }catch (Exception  ex){

        }

        return netWorks;


    }
}
