/*
 * Fills each banner page's ImageView from an image URL with Glide, stretching it with FIT_XY,
 * without animation, and with the bundled advert drawable as placeholder and error image.
 */
package com.selrolin.morbreeze.adapter;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.config.GlideApp;

/*
 * banner
 */

public class Banner2 implements BGABanner.Adapter<ImageView, String> {
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Takes the context from the item view itself, so the adapter needs no context passed in.
        GlideApp.with(itemView.getContext())
                .load_4(model)
                .dontAnimate()
                .placeholder(R.drawable.index_advertisement_big)
                .error(R.drawable.index_advertisement_big)
                .into(itemView);
    }
}
