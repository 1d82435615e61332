package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.AfterSalesOrderDto;
import com.syrator.garylianglib.util.config.GlideApp;
import com.syrator.garylianglib.util.data.PriceUtils;

/*
 * 申请售后商品适配器
 */
public class ApplyAftersaleShopAdapter extends BaseQuickAdapter<AfterSalesOrderDto.DataBean.OrderDetailDTOSBean, BaseViewHolder> {

    Context context;

    public ApplyAftersaleShopAdapter(Context context) {
        super(R.layout.layout_item_after_sale);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterSalesOrderDto.DataBean.OrderDetailDTOSBean item) {
        ImageView iv_shop = helper.getView(R.id.iv_order_shop);
        // Uses the base adapter's mContext rather than the context field. The product drawable
        // serves both while loading and on error, and centerCrop fills the view.
        GlideApp.with(mContext).load_4(item.getImage()).centerCrop().placeholder(R.drawable.product).error(R.drawable.product).into(iv_shop);

        helper.setText(R.id.tv_order_shop_name, item.getName());
        helper.setText(R.id.tv_order_shop_spec, item.getSpecs());
        helper.setText(R.id.tv_order_shop_price, "\uffe5" + PriceUtils.formatPrice(item.getPrice()));
        helper.setText(R.id.tv_order_shop_num, "x" + item.getNumber());
        // setVisible(false) makes the type icon INVISIBLE, so it keeps its space in the row.
        helper.setVisible(R.id.iv_shop_type, false);
    }
}
