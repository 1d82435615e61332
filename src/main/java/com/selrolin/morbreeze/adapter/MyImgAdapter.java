/*
 * Binds each community image entry of a post into the img_community layout, one image per row.
 * convert finds img_iv and passes the entry's image string to loadImage, which uses the context
 * given to the constructor.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.PostDto;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class MyImgAdapter extends BaseQuickAdapter<PostDto.DataBean.ResultBean.CommunityImagesBean, BaseViewHolder> {
    Context context;

    public MyImgAdapter(Context context) {
        super(R.layout.img_community);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDto.DataBean.ResultBean.CommunityImagesBean bean) {

        ImageView imgIv = helper.itemView.findViewById(R.id.img_iv);
        loadImage(bean.getImage(), imgIv);
    }

    /**
     * A null or empty src shows index_advertisement_small directly without calling GlideUtil;
     * otherwise the URL goes to GlideUtil.setImage2 along with that same drawable.
     */
    private void loadImage(String src, ImageView imgIv) {
        if (TextUtils.isEmpty(src)) {
            imgIv.setImageResource(R.drawable.index_advertisement_small);
        } else {
            GlideUtil.setImage2(context, src, imgIv, R.drawable.index_advertisement_small);
        }
    }

}
