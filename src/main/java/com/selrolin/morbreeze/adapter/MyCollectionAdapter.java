/*
 * Lists favourited products with the name, a struck-through market price, an image and a price
 * string built from the isPoint mode.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.CollectionDto;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

/**
 * 我的收藏 适配器
 */
public class MyCollectionAdapter extends BaseQuickAdapter<CollectionDto.DataBean.ResultBean, BaseViewHolder> {

   Context context;

    public MyCollectionAdapter(Context context) {
        super(R.layout.layout_my_collection);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionDto.DataBean.ResultBean item) {
        helper.setText(R.id.tv_collection_shop_name, item.getProductName());
        // The spec line is always cleared to an empty string.
        helper.setText(R.id.tv_collection_shop_spec,"");
        TextView tv = helper.getView(R.id.tv_original_price);
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setText("￥" + PriceUtils.formatPrice(item.getMarketPrice()));
        int point = item.getPoint();
        int isPoint = item.getIsPoint();
        String productPrice = PriceUtils.formatPrice(item.getProductPrice());
        String s = "";
        // isPoint 1 shows the points followed by the mine_tab_3 string, 2 shows the formatted
        // product price, and 3 joins both with "+". Any other value leaves the text empty.
        // Example: isPoint 3, point 100 and formatPrice returning "9.90" give "￥100" + mine_tab_3
        // + "+￥9.90".
        switch (isPoint) {
            case 1://1-积分+0元
                s = "￥" + point + context.getString(R.string.mine_tab_3);
                break;
            case 2:
                s = "￥" + productPrice;
                break;
            case 3://3-混合
                s = "￥" + point + context.getString(R.string.mine_tab_3) + "+" + "￥" + productPrice;
                break;
        }
        helper.setText(R.id.tv_price, s);

        GlideUtil.setImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_collection_shop), R.drawable.product);

    }
}
