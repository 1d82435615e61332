// Stand-in for the old (4.x) Weibo share API, com.sina.weibo.sdk: the registry serves only the 11.x SDK,
// whose API differs (no WbShareHandler, other callbacks). Weibo sharing needs the Weibo app and SDK
// protocol, which cannot be had here: a share ends as failed.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
    /** The image as JPEG bytes. */
    public byte[] imageData;

    /** Stores the bitmap, JPEG-compressed. */
    public void setImageObject(Bitmap bitmap) {
        if (bitmap == null) {
            imageData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
