/*
 * Shows search results as product cards whose price area depends on the product type: both base
 * price blocks are hidden first, then types 1 and 2 show the VIP price with a struck-through
 * original price, 3 shows the third layout with optional earnings, 4 shows points and 5 shows
 * vouchers. Rows are kept out of recycling, and cover images are loaded with Glide.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.SearchDto;
import com.selrolin.morbreeze.model.ShopDetailsDto;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.config.GlideApp;
import com.syrator.garylianglib.util.data.PriceUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchDto.DataBean.PageBean.ResultBean, BaseViewHolder> {


    public SearchAdapter(Context context) {
        super(R.layout.layout_item_shop);

        this.context = context;
    }

    List<ShopDetailsDto.DataBean.ProductBean.SkusBean> skuList = new ArrayList<>();
    List<ShopDetailsDto.DataBean.ProductBean.SkusBean> selectedSkus = new ArrayList<>();

    ShopDetailsDto.DataBean.ProductBean product = new ShopDetailsDto.DataBean.ProductBean();
    int stock = 0;

    Context context;

    @Override
    protected void convert(final BaseViewHolder helper, final SearchDto.DataBean.PageBean.ResultBean item) {
        helper.setIsRecyclable(false);

        // The product drawable is used both while loading and on error.
        GlideApp.with(context).load(item.getCoverImage()).centerCrop().placeholder(R.drawable.product).error(R.drawable.product).into((ImageView) helper.getView(R.id.iv_item_shop));

        helper.setText(R.id.tv_item_shop_name, item.getName());

        // setGone(id, false) hides a view and true shows it, so each type turns on only its own
        // block.
        helper.setGone(R.id.ll_integral, false);
        helper.setGone(R.id.ll_price, false);

        switch (item.getType()) {
            case 1:
            case 2:
                // Types 1 and 2 share this block: the minimum VIP price is the shown price, and
                // the minimum regular price is struck through.
                helper.setGone(R.id.ll_price, true);

                helper.setText(R.id.tv_item_shop_price, "" + PriceUtils.formatPrice(item.getMinVipPrice()));

                TextView textView = helper.getView(R.id.tv_original_price);
                textView.setText("" + PriceUtils.formatPrice(item.getMinPrice()));
                // Setting the flags replaces every paint flag with strike-through alone.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case 3:
                bindThirdLayout(helper, item);
                break;
            case 4:
                bindIntegral(helper, item);
                break;
            case 5:
                bindSecurities(helper, item);
                break;
            default:
                break;
        }

        helper.getView(R.id.iv_add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void bindThirdLayout(BaseViewHolder helper, SearchDto.DataBean.PageBean.ResultBean item) {
        helper.setGone(R.id.ll_third, true);

        // The earnings row appears only for a logged-in user whose type is not 1; a logged-out
        // user never sees it.
        helper.setGone(R.id.ll_make, MySp.isLogin(context) && MySp.getUserType(context) != 1);
        helper.setText(R.id.tv_make, PriceUtils.formatPrice(item.getBenefit()));

        helper.setText(R.id.tv_item_shop_price_third_vip, PriceUtils.formatPrice(item.getVipPrice()));
        helper.setText(R.id.tv_item_shop_price_third, PriceUtils.formatPrice(item.getMinVipPrice()));

        TextView textView = helper.getView(R.id.tv_original_price_third);
        textView.setText("￥" + PriceUtils.formatPrice(item.getMinPrice()));
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void bindSecurities(BaseViewHolder helper, SearchDto.DataBean.PageBean.ResultBean item) {
        helper.setGone(R.id.tv_Kims_securities, true);
        helper.setGone(R.id.ll_Kims_securities, true);
        helper.setGone(R.id.ll_egg, true);

        TextView textView = helper.getView(R.id.tv_Kims_securities_price);
        textView.setText("￥" + PriceUtils.formatPrice(item.getMinPrice()));
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The voucher count gets a "个" suffix, e.g. 2 becomes "2个".
        helper.setText(R.id.tv_Kims_securities, item.getVoucher() + "个");
    }

    private void bindIntegral(BaseViewHolder helper, SearchDto.DataBean.PageBean.ResultBean item) {
        helper.setGone(R.id.ll_integral, true);

        // The points value comes first and then the mine_tab_3 text, e.g. 500 followed by that
        // text.
        String point = item.getPoint() + mContext.getString(R.string.mine_tab_3);
        helper.setText(R.id.tv_integral, point);

        // Only isPoint 3 adds a cash price next to the points, using the minimum VIP price.
        if (item.getIsPoint() == 3) {
            helper.setGone(R.id.ll_integral_price, true);

            helper.setText(R.id.tv_item_integral_price, PriceUtils.formatPrice(item.getMinVipPrice()));
        }

        TextView textView = helper.getView(R.id.tv_integral_original_price);
        textView.setText("￥" + PriceUtils.formatPrice(item.getMinPrice()));
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
