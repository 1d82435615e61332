// Stand-in for lzy ImagePicker (com.lzy.widget:imagepicker, not served by any registry).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Puts the image at path into imageView, scaled for width x height (0 = the view's size). */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
