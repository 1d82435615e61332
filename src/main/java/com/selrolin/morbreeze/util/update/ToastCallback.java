/*
 * Reports the update download with toasts: one when it starts, one when it completes and one when
 * it fails, each text taken from string resources.
 */
package com.selrolin.morbreeze.util.update;

import com.hjq.toast.ToastUtils;
import com.selrolin.morbreeze.R;

import java.io.File;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;

/**
 * Update-check and download callback that reports the download by toasts.
 */
public class ToastCallback implements CheckCallback, DownloadCallback {

    @Override
    public void onDownloadStart() {
        ToastUtils.show(R.string.util_update_download_start);
    }

    @Override
    public void onDownloadComplete(File file) {
        ToastUtils.show(R.string.util_update_download_complete);
    }

    @Override
    public void onDownloadProgress(long current, long total) {
        // 进度由下载通知显示
    }

    /**
     * Every error, whatever its type, shows the same toast, and the throwable is neither shown nor
     * logged.
     */
    @Override
    public void onDownloadError(Throwable t) {
        ToastUtils.show(R.string.util_update_download_error);
    }
}
