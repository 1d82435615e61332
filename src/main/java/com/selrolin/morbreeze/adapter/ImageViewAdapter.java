/*
 * Binds a list of image URL strings to item views, loading each into the user_ico ImageView
 * through GlideUtil with the product drawable passed as the default image.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

/**
 * 描述：图片展开
 */
public class ImageViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;
    public ImageViewAdapter(Context context){
        super(R.layout.item_flow_img_layout_default2);
        mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
       GlideUtil.setImage(mContext,item,(ImageView) helper.getView(R.id.user_ico), R.drawable.product);
    }
}
