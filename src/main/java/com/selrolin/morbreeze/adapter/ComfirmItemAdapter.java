/*
 * Shows one goods line of an order confirmation: a rounded, center-cropped image, the name, the
 * spec text, a price string and an "x"-prefixed quantity. The price string depends on isPoint,
 * combining points (labelled by the mine_tab_3 string), a ￥ amount and a voucher count in
 * different ways. The type passed to the constructor is stored but not read in this file.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.ConfimOrderDto;
import com.syrator.garylianglib.util.config.GlideApp;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Describe:订单确认的商品适配器
 */
public class ComfirmItemAdapter extends BaseQuickAdapter<ConfimOrderDto.DataBean.ContentsBean.DetailsBean, BaseViewHolder> {


    //上下文
    Context context;
    //类型
    int type;

    public ComfirmItemAdapter(Context context,int type) {
        super(R.layout.layout_item_comfirm);
        this.context=context;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfimOrderDto.DataBean.ContentsBean.DetailsBean item) {

        ImageView shopIco= helper.getView(R.id.iv_item_shop);

        // RoundedCornersTransformation(25, 0) rounds the corners with radius 25 and no margin; the
        // product drawable shows while loading and on error.
        GlideApp.with(mContext).load(item.getImage())
                .centerCrop()
                .placeholder(R.drawable.product)
                .error(R.drawable.product)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(25,0)))
                .into(shopIco);


        double  vipPrice=item.getPrice();
        int isPoint=item.getIsPoint();
        String points=context.getString(R.string.mine_tab_3);

        String price="";

        // isPoint 1 gives points only; 2 gives ￥ plus the formatted price; 3 joins both, e.g. 100
        // points and price 9.9 give "100" + label + "+ ￥" + formatPrice(9.9); 4 gives the voucher
        // count plus the mine_tab_97 label. 0 and any other value leave price empty.
        switch (isPoint){
            case 0:
                break;
            case 1:

                price=item.getPoint()+points;

                break;
            case 2:
                price= ("￥" + PriceUtils.formatPrice(vipPrice));
                break;
            case 3:
                price=item.getPoint()+points+"+ " + ("￥" + PriceUtils.formatPrice(vipPrice));
                break;
            case 4:
                price=item.getVourcher()+ResUtil.getString(R.string.mine_tab_97);
                break;
        }


        helper.setText(R.id.tv_item_shop_name, item.getName());

        // The view named tv_item_shop_price gets the spec text; the computed price goes to
        // single_price_tv below.
        helper.setText(R.id.tv_item_shop_price, item.getSpecs());

        helper.setText(R.id.single_price_tv,""+price);

        helper.setText(R.id.tv_shop_number,  "x"+item .getNumber());

        // The shop-type icon is hidden on every row.
        helper.getView(R.id.iv_shop_type).setVisibility(View.GONE);

    }
}
