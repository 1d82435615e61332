// Stand-in for UpdatePlugin 3.x (org.lzh.nonview.updateplugin:UpdatePlugin, not served by any registry).
// Makes the callback that shows a download's progress to the user (the app's notification creators).
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.model.Update;

public interface DownloadNotifier {
    DownloadCallback create(Update update, Activity activity);
}
