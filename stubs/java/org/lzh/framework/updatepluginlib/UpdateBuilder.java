// Stand-in for UpdatePlugin 3.x (org.lzh.nonview.updateplugin:UpdatePlugin, not served by any registry).
// Collects the callbacks and notifiers for one update run; create() makes one.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;

public class UpdateBuilder {
    private CheckCallback checkCallback;
    private DownloadCallback downloadCallback;
    private DownloadNotifier downloadNotifier;
    private InstallNotifier installNotifier = new InstallNotifier();

    /**
     * Starts empty except for an InstallNotifier that installs at once, whereas the library's
     * create() takes its callbacks and notifiers from the global UpdateConfig.
     */
    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder a(CheckCallback callback) {
        checkCallback = callback;
        return this;
    }

    public UpdateBuilder a(DownloadCallback callback) {
        downloadCallback = callback;
        return this;
    }

    public UpdateBuilder a(DownloadNotifier notifier) {
        downloadNotifier = notifier;
        return this;
    }

    public UpdateBuilder a(InstallNotifier notifier) {
        installNotifier = notifier != null ? notifier : new InstallNotifier();
        return this;
    }

    public CheckCallback getCheckCallback() {
        return checkCallback;
    }

    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    public DownloadNotifier getDownloadNotifier() {
        return downloadNotifier;
    }

    public InstallNotifier getInstallNotifier() {
        return installNotifier;
    }
}
