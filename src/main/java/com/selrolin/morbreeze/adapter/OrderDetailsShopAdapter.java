/*
 * Renders the goods lines in a single order's detail view: image, name, quantity as "x" plus the
 * number, specs and a price. convert chooses between the VIP unit price and setPriceText, based on
 * the user type stored in MySp and the item's type. loadImage falls back to the product drawable.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.OrderDetailDto;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class OrderDetailsShopAdapter extends BaseQuickAdapter<OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean, BaseViewHolder> {

    Context context;

    public OrderDetailsShopAdapter(Context context) {
        super(R.layout.layout_item_order_details);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean bean) {
        ImageView iv_shop = helper.getView(R.id.iv_order_shop);
        loadImage(iv_shop, bean.getImage());
        helper.setText(R.id.tv_order_shop_name, bean.getName());
        helper.setText(R.id.tv_order_shop_num, "x" + bean.getNumber());
        helper.setText(R.id.tv_order_shop_spec, bean.getSpecs());
        //iv_shop_type
        ImageView view = helper.getView(R.id.iv_shop_type);
        // The type icon is hidden on every bind.
        helper.getView(R.id.iv_shop_type).setVisibility(View.GONE);

        TextView textView = helper.getView(R.id.tv_order_shop_price);
        // type 3 items show the VIP price unless the user type is 1
        if (MySp.getUserType(context) == 1 || bean.getType() != 3) {
            setPriceText(textView, bean.getIsPoint(), bean.getPrice(), bean.getUnitPoint(), bean.getVoucher());
        } else {
            textView.setText("￥" + PriceUtils.formatPrice(bean.getUnitVipPrice()));
        }
    }


    /**
     * isPoint chooses the format. 1 gives unitPoint followed by the mine_tab_3 string. 2 gives "￥"
     * and the formatted price. 3 joins both with "+". 4 gives "￥", the voucher and the mine_tab_97
     * string. Any other value leaves the text unchanged. Example: isPoint 3, price 12.5 and
     * unitPoint 100 give "￥", PriceUtils' form of 12.5, "+100", then mine_tab_3.
     */
    private void setPriceText(TextView textView, int isPoint, double price, int unitPoint, int voucher) {
        switch (isPoint) {
            case 1:
                textView.setText(unitPoint + ResUtil.getString(R.string.mine_tab_3));
                break;
            case 2:
                textView.setText("￥" + PriceUtils.formatPrice(price));
                break;
            case 3:
                textView.setText("￥" + PriceUtils.formatPrice(price) + "+" + unitPoint + ResUtil.getString(R.string.mine_tab_3));
                break;
            case 4:
                textView.setText("￥" + voucher + ResUtil.getString(R.string.mine_tab_97));
                break;
        }
    }

    /**
     * A null or empty URL sets the product drawable without a load request; otherwise GlideUtil
     * gets the URL along with that same drawable.
     */
    private void loadImage(ImageView iv_shop, String img) {
        if (TextUtils.isEmpty(img)) {
            iv_shop.setImageResource(R.drawable.product);
        } else {
            GlideUtil.setImage(context, img, iv_shop, R.drawable.product);
        }
    }
}
