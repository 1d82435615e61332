// Stand-in for lzy ImagePicker (com.lzy.widget:imagepicker, not served by any registry).
// The app never sets an image loader, so the one handed out decodes the local file itself, subsampled
// to about the requested (or the view's, or the screen's) size.
package com.lzy.imagepicker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();

    private final ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            int side = Math.max(width, height);
            if (side <= 0) side = Math.max(imageView.getWidth(), imageView.getHeight());
            if (side <= 0) side = activity.getResources().getDisplayMetrics().widthPixels;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= side) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        }
    };

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
