/*
 * Plugs a one-shot broadcast receiver into the update library's check step. On its first broadcast
 * the receiver unregisters itself, calls tu for action "action.update.shot" and tv for any other
 * action, then cancels the notification with the owner's id.
 */
package com.selrolin.morbreeze.util.update;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

public class NotificationUpdateCreator extends CheckNotifier {
    int id;
    NotificationManager notificationManager;
    private NotificationUpdateCreator.RequestUpdateReceiver updateReceiver;


    /**
     * unregisterReceiver throws IllegalArgumentException if updateReceiver is not currently
     * registered, so this must run only once per registration.
     */
    private void unregisterUpdateReceiver(Context context) {
        context.unregisterReceiver(updateReceiver);
    }

     public class RequestUpdateReceiver extends BroadcastReceiver {

        /**
         * owner, its notificationManager and its id must all be set before a broadcast arrives,
         * since onReceive uses all three.
         */
        NotificationUpdateCreator owner;

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println(intent);
            owner.unregisterUpdateReceiver(context);
            if ("action.update.shot".equals(intent.getAction())) {
                owner.tu();
            } else {
                owner.tv();
            }
            owner.notificationManager.cancel(owner.id);
        }
    }
}
