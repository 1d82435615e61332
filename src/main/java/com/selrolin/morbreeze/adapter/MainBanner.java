/*
 * Fills each BGABanner page with an image loaded by Glide from the model URL. The image has
 * rounded corners, a fixed placeholder and error drawable, and the banner height is tied to its
 * width.
 */
package com.selrolin.morbreeze.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.config.GlideApp;

public class MainBanner implements BGABanner.Adapter<ImageView, String> {
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {

        itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        itemView.setPadding(20, 30, 20, 60);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height is 0.56 of the banner width; for example, 1000 px wide gives 560 px. The same
        // size is passed to override below, so the decoded bitmap matches the slot.
        layoutParams.height = (int) (banner.getWidth() * 0.56f);
        banner.setLayoutParams(layoutParams);
        // A corner radius of 10 px, applied to the bitmap through RequestOptions.bitmapTransform.
        RoundedCorners roundedCorners = new RoundedCorners(10);
        //通过RequestOptions扩展功能
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        GlideApp.with(itemView.getContext()).load(model).dontAnimate().placeholder(R.drawable.index_advertisement_big).error(R.drawable.index_advertisement_big).override(banner.getWidth(), (int) (banner.getWidth() * 0.56f)).apply(options).into(itemView);
    }
}
