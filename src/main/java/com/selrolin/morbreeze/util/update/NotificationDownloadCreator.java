/*
 * Shows update download progress in a status bar notification through the support library's
 * NotificationCompat. create builds one callback per download. The callback posts the notification
 * when the download starts and reposts it only when the whole-number percentage rises. It removes
 * the notification on completion or on error.
 */
package com.selrolin.morbreeze.util.update;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.data.ResUtil;

import java.io.File;
import java.util.UUID;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

public class NotificationDownloadCreator implements DownloadNotifier {

    @Override
    public DownloadCallback create(Update update, Activity activity) {
        return new NotificationCB(activity);
    }

    private static class NotificationCB implements DownloadCallback {

        NotificationManager notificationManager;
        NotificationCompat.Builder notificationBuilder;

        int lastProgress;

        int id;

        NotificationCB(Activity activity) {
            notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // The builder keeps these settings and is built into a fresh notification each time it
            // is posted.
            notificationBuilder = new NotificationCompat.Builder(activity);
            notificationBuilder.setProgress(100, 0, false)
                    .setSmallIcon(activity.getApplicationInfo().icon)
                    .setAutoCancel(false)
                    .setContentText(ResUtil.getString(R.string.down_downing))
                    .setContentTitle(ResUtil.getString(R.string.down_title_name))
                    .build();
            // A random id per callback keeps separate downloads in separate notifications; cancel
            // uses the same id.
            id = Math.abs(UUID.randomUUID().hashCode());
        }

        @Override
        public void onDownloadStart() {
            notificationManager.notify(id, notificationBuilder.build());
        }

        @Override
        public void onDownloadComplete(File file) {
            notificationManager.cancel(id);
        }

        @Override
        public void onDownloadProgress(long current, long total) {

            // The float ratio is multiplied by 100 and truncated: 512 of 2048 bytes gives 25, and
            // 2047 of 2048 gives 99.
            int progress = (int) (current * 1.0f / total * 100);

            // lastProgress starts at 0, so repeated 0% updates are skipped and each percent is
            // posted at most once, which keeps notify calls to about 100 per download.
            if (lastProgress < progress) {
                lastProgress = progress;

                notificationBuilder.setProgress(100, progress, false);
                notificationBuilder.setContentTitle(ResUtil.getString(R.string.down_title_name));
                notificationBuilder.setContentText(ResUtil.getString(R.string.down_downing) + lastProgress + "%");

                notificationManager.notify(id, notificationBuilder.build());
            }
        }

        @Override
        public void onDownloadError(Throwable t) {
            notificationManager.cancel(id);
        }
    }
}
