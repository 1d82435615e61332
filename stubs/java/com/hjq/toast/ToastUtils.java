/*
 * Stand-in for hjq ToastUtils (com.hjq.toast), which no registry serves: only the members the code
 * calls, under the names it calls them (a = init(Application), e = show(CharSequence), show(int)).
 * Each call shows an android.widget.Toast on the main thread.
 */
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;

    private ToastUtils() {
    }

    /** init(Application) */
    public static void a(Application application) {
        sApplication = application;
    }

    /** show(CharSequence): an empty text shows nothing */
    public static void e(final CharSequence text) {
        checkInit();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** show(@StringRes int): an id that is not a string resource is shown as a number */
    public static void show(@StringRes int id) {
        checkInit();
        CharSequence text;
        try {
            text = sApplication.getResources().getText(id);
        } catch (Resources.NotFoundException ignored) {
            text = String.valueOf(id);
        }
        e(text);
    }

    private static void checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
    }
}
