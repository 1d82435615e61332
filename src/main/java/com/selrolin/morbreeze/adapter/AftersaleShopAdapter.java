package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.AftersaleListDto;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

/*
 * 售后列表商品适配器
 */
public class AftersaleShopAdapter extends BaseQuickAdapter<AftersaleListDto.DataBean.ResultBean.OrderDTOBean.OrderDetailDTOSBean, BaseViewHolder> {

    Context context;

    /**
     * Hand-off from convert to bindPrice; it holds only the most recently bound item.
     */
    AftersaleListDto.DataBean.ResultBean.OrderDTOBean.OrderDetailDTOSBean currentItem;

    public AftersaleShopAdapter(Context context) {
        super(R.layout.layout_item_aftersale_shop);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AftersaleListDto.DataBean.ResultBean.OrderDTOBean.OrderDetailDTOSBean item) {
        currentItem = item;

        bindPrice(helper);



        GlideUtil.setImage(context,item.getImage(),(ImageView)helper.getView(R.id.iv_order_shop),R.drawable.product);
        helper.setText(R.id.tv_order_shop_name,item.getName());
        helper.setText(R.id.tv_order_shop_num,"x"+item.getNumber());
        helper.setText(R.id.tv_order_shop_spec,item.getSpecs());
    }

    private void bindPrice(BaseViewHolder helper) {

        //价格
        LinearLayout shopPriceLL = helper.getView(R.id.ll_shop_price);
        // Both rows start GONE and the inner visibilities are reset on each bind, so a recycled
        // holder does not keep the layout chosen for an earlier item.
        shopPriceLL.setVisibility(View.GONE);
        TextView priceTv = helper.getView(R.id.tv_price);
        TextView priceOriginalTv = helper.getView(R.id.tv_original_price);
        // setFlags replaces the paint's flags with strike-through alone, rather than adding it to
        // the flags already set.
        priceOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceOriginalTv.setVisibility(View.VISIBLE);

        //积分
        LinearLayout shopIntegralLL = helper.getView(R.id.ll_shop_integral);
        shopIntegralLL.setVisibility(View.GONE);
        TextView integralTv = helper.getView(R.id.tv_integral);
        TextView priceIntegralTv = helper.getView(R.id.tv_integral_price);
        priceIntegralTv.setVisibility(View.VISIBLE);
        TextView priceIntegraOriginallTv = helper.getView(R.id.tv_integral_original_price);
        priceIntegraOriginallTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // All three strings are built before the switch, although each case uses only some of
        // them. The point text is the unit point count followed by the mine_tab_3 string, for
        // example 200 followed by that string.
        String unitPrice = PriceUtils.formatPrice(currentItem.getPrice());
        String unitPoint = currentItem.getUnitPoint() + ResUtil.getString(R.string.mine_tab_3);
        String price = "\uffe5" + PriceUtils.formatPrice(currentItem.getMarketPrice());

        switch (currentItem.getIsPoint()) {
            case 1://积分
                shopIntegralLL.setVisibility(View.VISIBLE);
                integralTv.setText(unitPoint);
                priceIntegraOriginallTv.setText(price);
                // In points-only mode the points row keeps just the point count and the struck
                // market price.
                priceOriginalTv.setVisibility(View.GONE);
                priceIntegralTv.setVisibility(View.GONE);
                break;
            case 2://现金
            {
                shopPriceLL.setVisibility(View.VISIBLE);

                SpannableString spannablePrice = new SpannableString("\uffe5" + unitPrice);
                spannablePrice.setSpan(new TextAppearanceSpan(context, R.style.style4), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceTv.setText(spannablePrice);

                priceOriginalTv.setText(price);
            }
            break;
            case 3://现金+积分
            {
                shopIntegralLL.setVisibility(View.VISIBLE);
                integralTv.setText(unitPoint);
                priceIntegraOriginallTv.setText(price);

                SpannableString spannable = new SpannableString("+ \uffe5" + unitPrice);
                spannable.setSpan(new TextAppearanceSpan(context, R.style.style4), 0, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceIntegralTv.setText(spannable);
            }
            break;
            case 4://购物券
                shopPriceLL.setVisibility(View.VISIBLE);
                priceTv.setText("\uffe5" + currentItem.getVoucher() + ResUtil.getString(R.string.mine_tab_97));
                priceOriginalTv.setText(price);
                break;
        }

    }
}
