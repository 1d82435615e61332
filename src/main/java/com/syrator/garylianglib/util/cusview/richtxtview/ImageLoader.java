package com.syrator.garylianglib.util.cusview.richtxtview;

import android.graphics.Bitmap;

/**
 * 富文本图片下载; called off the main thread, so it may block.
 */
public interface ImageLoader {

    /**
     * The picture at url, or null when it cannot be had.
     */
    Bitmap getBitmap(String url);
}
