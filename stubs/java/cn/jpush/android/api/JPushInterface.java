// Stand-in for the JPush Android client (cn.jpush.android.api), which no registry serves. There is
// no push service here: the alias is kept in the client's own preferences, as the client keeps it,
// and no message ever arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Sets this device's alias; sequence matches the answer to the call (none comes here). */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
