/*
 * Shows flash-sale products as small cards with an image, the sale price and a struck-through
 * original price. Prices are turned into strings by concatenation rather than run through
 * PriceUtils, so they appear in Java's default text form of the model's values.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.MainDto;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class SecondsKillAdapter extends BaseQuickAdapter<MainDto.DataBean.SeckillProductDTOSBean, BaseViewHolder> {

    Context context;
    public SecondsKillAdapter(Context context) {
        super(R.layout.layout_item_seconds_kill);

        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MainDto.DataBean.SeckillProductDTOSBean item) {

        GlideUtil.setImage(context, item.getImage(), (ImageView) helper.getView(R.id.iv_item_shop), R.drawable.product);

        // The empty-string prefix makes setText take a String instead of treating a number as a
        // resource id.
        helper.setText(R.id.tv_item_shop_price, "" + item.getSeckillPrice());

        TextView textView = helper.getView(R.id.tv_original_price);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText("" + item.getPrice());
    }
}
