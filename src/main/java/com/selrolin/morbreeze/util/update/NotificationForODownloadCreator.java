/*
 * Shows the same download progress notification as the support library version, built with the
 * platform Notification.Builder on a notification channel. Each callback registers channel "1" at
 * minimum importance with lights, vibration and badge off. It posts when the download starts,
 * reposts when the whole percentage rises, and cancels on completion or error. NotificationChannel
 * and the builder that takes a channel id exist only from API 26, so this creator suits Android
 * 8.0 and later only.
 */
package com.selrolin.morbreeze.util.update;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.data.ResUtil;

import java.io.File;
import java.util.UUID;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

public class NotificationForODownloadCreator implements DownloadNotifier {
    @Override
    public DownloadCallback create(Update update, Activity activity) {
        return new NotificationCB(activity);
    }

    private static class NotificationCB implements DownloadCallback {

        NotificationManager notificationManager;
        Notification.Builder oBuilder;
        int lastProgress;
        int id;

        @TargetApi(Build.VERSION_CODES.O)
        NotificationCB(Activity activity) {
            notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("1",
                    "Channel1", NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            // Creating a channel whose id already exists adds no second channel, so building one
            // callback per download is fine.
            notificationManager.createNotificationChannel(channel);
            // The channel id given here must match the id registered above, or the notification
            // has no channel to post to.
            oBuilder = new Notification.Builder(activity, "1");
            oBuilder.setProgress(100, 0, false)
                    .setSmallIcon(activity.getApplicationInfo().icon)

                    .setAutoCancel(true)
                    .setContentText(ResUtil.getString(R.string.down_downing))
                    .setContentTitle(ResUtil.getString(R.string.down_title_name))
                    .build();
            id = Math.abs(UUID.randomUUID().hashCode());
        }

        @Override
        public void onDownloadStart() {
            notificationManager.notify(id, oBuilder.build());
        }

        @Override
        public void onDownloadComplete(File file) {
            notificationManager.cancel(id);
        }

        @Override
        public void onDownloadProgress(long current, long total) {

            // The same truncated percentage as the support library version: 300 of 1200 gives 25.
            int progress = (int) (current * 1.0f / total * 100);

            // Posts only when the whole percent rises, so each value is shown at most once.
            if (lastProgress < progress) {
                lastProgress = progress;

                oBuilder.setProgress(100, progress, false);
                oBuilder.setContentTitle(ResUtil.getString(R.string.down_title_name));
                oBuilder.setContentText(ResUtil.getString(R.string.down_downing) + lastProgress + "%");
                notificationManager.notify(id, oBuilder.build());
            }
        }

        @Override
        public void onDownloadError(Throwable t) {
            notificationManager.cancel(id);
        }
    }
}
