/*
 * Binds home-page products into layout_item_shop rows. Each row loads the cover image with the
 * product drawable as fallback, sets the name, and then picks one of two price blocks by product
 * type. Type 3 rows show the ll_third block with a VIP price, a minimum VIP price, a benefit
 * figure and a struck-through minimum price prefixed with the full-width yen sign. Every other
 * type shows the ll_price block with the minimum VIP price and a struck-through minimum price.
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
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class ShopAdapter extends BaseQuickAdapter<MainDto.DataBean.FirstProductsBean, BaseViewHolder> {

    Context context;

    public ShopAdapter(Context context) {
        super(R.layout.layout_item_shop);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDto.DataBean.FirstProductsBean item) {
        ImageView imageView = helper.getView(R.id.iv_item_shop);
        GlideUtil.setImage(context, item.getCoverImage(), imageView, R.drawable.product);
        helper.setText(R.id.tv_item_shop_name, item.getName());

        //初始化定制提示
        helper.setGone(R.id.ll_make, item.getType() == 3&&MySp.isLogin(context)&&MySp.getUserType(context)!= 1);

        // Hidden before the branch on every bind, so a recycled row never keeps a visible buy-now
        // button.
        helper.setGone(R.id.tv_buy_now, false);

        //三方商品 与 自主商品 价格显示不一样
        if (item.getType() == 3) {
            helper.setGone(R.id.tv_buy_now, false);
            helper.setGone(R.id.ll_third, true);
            helper.setGone(R.id.ll_price, false);
            helper.setText(R.id.tv_item_shop_price_third_vip, PriceUtils.formatPrice(item.getVipPrice()));
            helper.setText(R.id.tv_item_shop_price_third, PriceUtils.formatPrice(item.getMinVipPrice()));
            helper.setText(R.id.tv_make, PriceUtils.formatPrice(item.getBenefit()));
            TextView originalPriceTv = helper.getView(R.id.tv_original_price_third);
            originalPriceTv.setText("\uffe5" + PriceUtils.formatPrice(item.getMinPrice()));
            // setFlags replaces the paint's whole flag set with the strike-through flag rather
            // than adding to it.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setGone(R.id.ll_price, true);
            helper.setGone(R.id.ll_third, false);
            helper.setText(R.id.tv_item_shop_price, PriceUtils.formatPrice(item.getMinVipPrice()));
            TextView originalPriceTv = helper.getView(R.id.tv_original_price);
            // Unlike the type 3 branch, this original price gets no yen prefix.
            originalPriceTv.setText(PriceUtils.formatPrice(item.getMinPrice()));
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
