/*
 * Shows the images of a community post. Each CommunityImagesBean's image URL is loaded into
 * img_iv, and a null or empty URL shows the small advertisement drawable without calling
 * GlideUtil.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.CommunityListDto;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class ImgAdapter extends BaseQuickAdapter<CommunityListDto.DataBean.ResultBean.CommunityImagesBean, BaseViewHolder> {
    Context context;

    public ImgAdapter(Context context) {
        super(R.layout.img_community);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityListDto.DataBean.ResultBean.CommunityImagesBean item) {
        loadImage(item.getImage(), (ImageView) helper.itemView.findViewById(R.id.img_iv));
    }

    /**
     * 加载图片
     */
    private void loadImage(String src, ImageView imgIv) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches setImage2. The same
        // drawable is also passed to setImage2 for the loaded case.
        if (TextUtils.isEmpty(src)) {
            imgIv.setImageResource(R.drawable.index_advertisement_small);
        } else {
            GlideUtil.setImage2(context, src, imgIv, R.drawable.index_advertisement_small);
        }
    }
}
