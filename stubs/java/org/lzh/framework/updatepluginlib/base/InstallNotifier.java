// Stand-in for UpdatePlugin 3.x (org.lzh.nonview.updateplugin:UpdatePlugin, not served by any registry).
// Offers the downloaded apk for installation. A subclass (the app's missing NotificationInstallCreator)
// may override create() to ask first and call sendToInstall() itself; by default it installs at once.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

public class InstallNotifier {
    protected Update update;
    protected File file;
    protected Context context;

    /** Set by the launcher before create(). */
    public void bind(Context context, Update update, File file) {
        this.context = context;
        this.update = update;
        this.file = file;
    }

    /** Returns a dialog for the launcher to show, or null; the default installs right away. */
    public Dialog create(Activity activity) {
        sendToInstall();
        return null;
    }

    /**
     * Opens the system installer on the apk. From Android 7 a file: Uri may not leave the app, so
     * this needs a FileProvider with authority "&lt;package&gt;.fileprovider" serving the cache dirs.
     */
    public void sendToInstall() {
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = context.getPackageName() + ".fileprovider";
            if (context.getPackageManager().resolveContentProvider(authority, 0) != null) {
                uri = android.support.v4.content.FileProvider.getUriForFile(context, authority, file);
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w("UpdatePlugin", "cannot open the installer for " + file, e);
        }
    }
}
