/*
 * Shows account detail records: the title, an order-number line shown only when present, the
 * creation time and a signed amount whose sign and colour come from the record type. Each holder
 * is marked non-recyclable before binding.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.DetailsDto;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;

public class DetailsAdapter extends BaseQuickAdapter<DetailsDto.DataBean.ResultBean, BaseViewHolder> {

    /**
     * The no-argument constructor inflates item_record, while the Context one inflates
     * item_details. Whichever layout is used must contain every id read in convert.
     */
    public DetailsAdapter() {
        super(R.layout.item_record);
    }

    public DetailsAdapter(Context context) {
        super(R.layout.item_details);

    }


    @Override
    protected void convert(BaseViewHolder helper, DetailsDto.DataBean.ResultBean item) {

        //设置不可以复用
        helper.setIsRecyclable(false);

        helper.setText(R.id.withdraw_status_tv, item.getTitle());

        TextView order_tv = helper.getView(R.id.order_tv);
        // The order line is hidden first and made visible only when the order number is non-empty.
        order_tv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getOrderNo())) {
            order_tv.setText(FormatUtils.format(R.string.order_tip_1, item.getOrderNo()));
            order_tv.setVisibility(View.VISIBLE);
        }


        helper.setText(R.id.withdraw_time_tv, item.getCreateTime());

        TextView acypuntTv = helper.getView(R.id.tv_account);

        String money = "";
        // Type 1 gives "+" and the amount in color_ffb018; type 2 gives "-" in the layout's
        // default colour; any other type leaves the text empty. Since rows are not recycled, the
        // colour set for type 1 does not carry over to another record.
        switch (item.getType()) {
            case 1:

                money = ("+" + PriceUtils.formatPrice(item.getAccount()));
                acypuntTv.setTextColor(ResUtil.getColor(R.color.color_ffb018));
                break;
            case 2:

                money = ("-" + PriceUtils.formatPrice(item.getAccount()));
                break;
        }

        acypuntTv.setText(money);


    }
}
