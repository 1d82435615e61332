// Stand-in for UpdatePlugin 3.x (org.lzh.nonview.updateplugin:UpdatePlugin, not served by any registry).
// Base of a prompt offering an update (the app's NotificationUpdateCreator): tu() accepts, tv() declines.
// The app never hands one to an UpdateBuilder, so nothing fills in update/builder today.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.flow.Launcher;
import org.lzh.framework.updatepluginlib.model.Update;

public class CheckNotifier {
    protected Update update;
    protected UpdateBuilder builder;

    /** The user accepted: download and install the update. */
    public void tu() {
        if (update != null && builder != null) {
            Launcher.getInstance().b(update, builder);
        }
    }

    /** The user declined. */
    public void tv() {
        if (builder != null && builder.getCheckCallback() != null) {
            builder.getCheckCallback().onUserCancel();
        }
    }
}
