/*
 * Binds subscription appointment records. The store name, appointment time and creation time each
 * go through a format string resource. The product name and address are set as they are, the price
 * gets a full-width yen prefix, and the image loads with the product drawable as fallback.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.SubscribeRecordDto;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class SubscribeRecordAdapter extends BaseQuickAdapter<SubscribeRecordDto.DataBean.ResultBean, BaseViewHolder> {
    Context context;

    /**
     * Leaves context null; convert still passes this field to GlideUtil.setImage.
     */
    public SubscribeRecordAdapter() {
        super(R.layout.layout_item_subscribe_record);
    }

    public SubscribeRecordAdapter(Context context) {
        super(R.layout.layout_item_subscribe_record);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeRecordDto.DataBean.ResultBean item) {
        helper.setText(R.id.tv_store_name, ResUtil.getFormatString(R.string.mine_tab_100,item.getShowName()));
        helper.setText(R.id.tv_subscribe_shop_name, item.getProductName());
        helper.setText(R.id.tv_subscribe_time, ResUtil.getFormatString(R.string.mine_tab_101,item.getAppointmentTime()));
        helper.setText(R.id.tv_confirm_time, ResUtil.getFormatString(R.string.mine_tab_102,item.getCreateTime()));
        // The price is concatenated as it is, with no PriceUtils formatting.
        helper.setText(R.id.tv_price, "\uffe5" + item.getPrice());
        helper.setText(R.id.tv_address, item.getBusinessAdress());


        ImageView imageView = helper.getView(R.id.iv_subscribe_shop);
        GlideUtil.setImage(context,item.getImage(),imageView,R.drawable.product);
    }
}
