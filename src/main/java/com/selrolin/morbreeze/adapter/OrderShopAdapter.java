/*
 * Renders each goods line inside an order list row: name, image, specs, quantity and a unit price
 * string. OrderListAdapter creates a new instance for every order. The price rule reads the user
 * type stored in MySp using the context passed in, and images load through GlideApp with the
 * product drawable as placeholder and error image.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.OrderListDto;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.config.GlideApp;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;

public class OrderShopAdapter extends BaseQuickAdapter<OrderListDto.DataBean.ResultBean.OrderDetailDTOSBean, BaseViewHolder> {

    private Context context;

    public OrderShopAdapter(Context context) {
        super(R.layout.layout_item_order_shop);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDto.DataBean.ResultBean.OrderDetailDTOSBean bean) {
        helper.setText(R.id.tv_order_shop_name, bean.getName());
        //iv_shop_type

        helper.getView(R.id.iv_shop_type).setVisibility(View.GONE);
        // The type icon above this line is hidden on every bind.
        ImageView iv_shop = helper.getView(R.id.iv_order_shop);
        loadImage(iv_shop, bean.getImage());
        helper.setText(R.id.tv_order_shop_spec, bean.getSpecs());
        helper.setText(R.id.tv_order_shop_num, "x" + bean.getNumber());
        // Writing the unit price first gives a default. When the branches below set nothing, as
        // for an isPoint outside 1 to 4, the row still shows "￥" and the unit price rather than
        // text left from another order.
        helper.setText(R.id.tv_order_shop_price, "￥" + PriceUtils.formatPrice(bean.getUnitPrice()));
        // Type 3 goods show the VIP unit price unless the stored user type is 1. Every other case
        // is formatted by isPoint with the unit price and unit point, and case 4 writes the
        // voucher and mine_tab_97 without a "￥".
        if (bean.getType()==3 && MySp.getUserType(context) != 1) {
            helper.setText(R.id.tv_order_shop_price, "￥" + PriceUtils.formatPrice(bean.getUnitVipPrice()));
        } else {
            switch (bean.getIsPoint()) {
                case 1:
                    helper.setText(R.id.tv_order_shop_price, (bean.getUnitPoint()) + ResUtil.getString(R.string.mine_tab_3));
                    break;
                case 2:
                    helper.setText(R.id.tv_order_shop_price, "￥" + PriceUtils.formatPrice(bean.getUnitPrice()));
                    break;
                case 3:
                    helper.setText(R.id.tv_order_shop_price, "￥" + PriceUtils.formatPrice(bean.getUnitPrice()) + "+" + bean.getUnitPoint() +
                            ResUtil.getString(R.string.mine_tab_3));
                    break;
                case 4:
                    helper.setText(R.id.tv_order_shop_price, bean.getVoucher() + ResUtil.getString(R.string.mine_tab_97));
                    break;
            }
        }
    }

    private void loadImage(ImageView iv_shop, String img) {
        // A null or empty URL sets the product drawable directly; otherwise Glide loads the URL
        // centre-cropped with no transition animation.
        if (TextUtils.isEmpty(img)) {
            iv_shop.setImageResource(R.drawable.product);
        } else {
            GlideApp.with(context)
                    .load(img)
                    .dontAnimate()
                    .centerCrop()
                    .centerCrop()
                    .placeholder(R.drawable.product)
                    .error(R.drawable.product)
                    .into(iv_shop);
        }
    }
}
