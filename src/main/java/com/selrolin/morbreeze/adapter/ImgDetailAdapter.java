/*
 * Shows the images of a post detail. Each CommunityImagesBean's image URL goes into img_iv, and a
 * null or empty URL shows the small advertisement drawable directly.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.PostDetailDto;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class ImgDetailAdapter extends BaseQuickAdapter<PostDetailDto.DataBean.CommunityImagesBean, BaseViewHolder> {

    Context context;

    public ImgDetailAdapter(Context context) {
        super(R.layout.img_community);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDetailDto.DataBean.CommunityImagesBean item) {
        loadImage(item.getImage(), (ImageView) helper.itemView.findViewById(R.id.img_iv));
    }

    /**
     * 加载图片
     */
    private void loadImage(String src, ImageView imgIv) {
        // A null or "" URL is handled here, so setImage2 only ever receives a non-empty string.
        if (TextUtils.isEmpty(src)) {
            imgIv.setImageResource(R.drawable.index_advertisement_small);
        } else {
            GlideUtil.setImage2(context, src, imgIv, R.drawable.index_advertisement_small);
        }
    }
}
