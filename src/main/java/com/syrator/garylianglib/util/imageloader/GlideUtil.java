package com.syrator.garylianglib.util.imageloader;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载 (Glide)
 */
public class GlideUtil {

    public static void setImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * model is a url or a Bitmap; placeholder shows while loading and on failure.
     */
    public static void setImage(Context context, Object model, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context).load(model)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * As setImage, cropped to fill the view (banners, backgrounds, post pictures).
     */
    public static void setImage2(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).centerCrop())
                .into(imageView);
    }

    /**
     * 圆形图片 (avatars).
     */
    public static void setImageCircle(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).circleCrop())
                .into(imageView);
    }
}
