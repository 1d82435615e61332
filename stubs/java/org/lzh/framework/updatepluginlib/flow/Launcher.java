// Stand-in for UpdatePlugin 3.x (org.lzh.nonview.updateplugin:UpdatePlugin, not served by any registry).
// b(update, builder) runs one update: it checks the update's version code against the installed app
// (CheckCallback), downloads the apk into the cache directory (DownloadCallback, plus the callback of
// the DownloadNotifier) and hands the file to the InstallNotifier. The MD5 (bW) is kept, not checked:
// the only callers pass null.
// The callers pass no Context, so the application and the resumed activity are looked up through
// android.app.ActivityThread; with no resumed activity the notifiers are skipped and the installer is
// opened from the application.
package org.lzh.framework.updatepluginlib.flow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class Launcher {
    private static final Launcher INSTANCE = new Launcher();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static Launcher getInstance() {
        return INSTANCE;
    }

    /** Checks, downloads and installs the update. */
    public void b(final Update update, final UpdateBuilder builder) {
        final Context app = application();
        final Activity activity = resumedActivity();
        final CheckCallback check = builder.getCheckCallback();
        if (check != null) {
            check.onCheckStart();
        }
        try {
            if (app == null) {
                throw new IllegalStateException("no application to update");
            }
            if (update.getUpdateUrl() == null || update.getUpdateUrl().isEmpty()) {
                throw new IllegalArgumentException("the update has no download address");
            }
            int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
            if (update.getVersionCode() <= installed) {
                if (check != null) {
                    check.noUpdate();
                }
                return;
            }
        } catch (Exception e) {
            if (check != null) {
                check.onCheckError(e);
            }
            return;
        }
        if (check != null) {
            check.hasUpdate(update);
        }
        final DownloadCallback appCallback = builder.getDownloadCallback();
        final DownloadCallback notifierCallback = activity != null && builder.getDownloadNotifier() != null
                ? builder.getDownloadNotifier().create(update, activity) : null;
        final DownloadCallback[] callbacks = {appCallback, notifierCallback};
        final File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        final File apk = new File(dir, "update_" + update.getVersionCode() + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(callbacks, -1, 0, 0, null, null);
                try {
                    download(update.getUpdateUrl(), apk, callbacks);
                } catch (Exception e) {
                    apk.delete();
                    post(callbacks, 2, 0, 0, null, e);
                    return;
                }
                post(callbacks, 1, 0, 0, apk, null);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        InstallNotifier installer = builder.getInstallNotifier();
                        installer.bind(app, update, apk);
                        if (activity == null) {
                            installer.sendToInstall();
                            return;
                        }
                        Dialog dialog = installer.create(activity);
                        if (dialog != null && !activity.isFinishing()) {
                            dialog.show();
                        }
                    }
                });
            }
        }, "update-download").start();
    }

    private void download(String url, File apk, DownloadCallback[] callbacks) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            long total = connection.getContentLength();
            long current = 0;
            long lastPost = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - lastPost > 200 || current == total) {
                        lastPost = now;
                        post(callbacks, 0, current, total, null, null);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** what: -1 start, 0 progress, 1 complete, 2 error; delivered on the main thread. */
    private void post(final DownloadCallback[] callbacks, final int what, final long current, final long total,
                      final File file, final Throwable error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadCallback cb : callbacks) {
                    if (cb == null) continue;
                    if (what == -1) cb.onDownloadStart();
                    else if (what == 0) cb.onDownloadProgress(current, total);
                    else if (what == 1) cb.onDownloadComplete(file);
                    else cb.onDownloadError(error);
                }
            }
        });
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static Activity resumedActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activities = threadClass.getDeclaredField("mActivities");
            activities.setAccessible(true);
            for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
                Field paused = record.getClass().getDeclaredField("paused");
                paused.setAccessible(true);
                if (!paused.getBoolean(record)) {
                    Field activity = record.getClass().getDeclaredField("activity");
                    activity.setAccessible(true);
                    return (Activity) activity.get(record);
                }
            }
        } catch (Exception e) {
            // not reachable on this platform: go on without an activity
        }
        return null;
    }
}
