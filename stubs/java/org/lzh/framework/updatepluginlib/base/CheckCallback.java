// Stand-in for UpdatePlugin 3.x (org.lzh.nonview.updateplugin:UpdatePlugin, not served by any registry).
// Told the outcome of the version check (the app's missing util.update.ToastCallback implements it).
// All methods have empty defaults, so an implementation overrides only what it cares about.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface CheckCallback {
    default void onCheckStart() {
    }

    /** The update is newer than the installed app; its download starts next. */
    default void hasUpdate(Update update) {
    }

    /** The installed app is already at (or past) the update's version code. */
    default void noUpdate() {
    }

    default void onCheckError(Throwable t) {
    }

    /** The user turned the update down (CheckNotifier.tv()). */
    default void onUserCancel() {
    }
}
