/*
 * Shows entry records with the title, a masked mobile number, the creation time and the frozen
 * amount prefixed with "+". Each holder is marked non-recyclable before binding.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.EntryDto;
import com.syrator.garylianglib.util.data.PriceUtils;

public class EntryAdapter extends BaseQuickAdapter<EntryDto.DataBean.DetailsBean.ResultBean, BaseViewHolder> {

    public EntryAdapter() {
        super(R.layout.item_entry);
    }

    public EntryAdapter(Context context) {
        super(R.layout.item_entry);

    }


    @Override
    protected void convert(BaseViewHolder helper, EntryDto.DataBean.DetailsBean.ResultBean item) {

        //设置不可以复用
        helper.setIsRecyclable(false);

        helper.setText(R.id.withdraw_explane_tv,
                item.getTitle());

        String mobile = item.getMobile();

        // Keeps the first three and the last characters from index 7, e.g. "13812345678" becomes
        // "138****5678". The mobile must be non-null and at least 7 characters long, or substring
        // throws.
        String mobileNew=mobile.substring(0,3)+"****"+mobile.substring(7,mobile.length());

        helper.setText(R.id.withdraw_status_tv,
                mobileNew);

        helper.setText(R.id.withdraw_time_tv,
                item.getCreateTime());

        helper.setText(R.id.detail_money_tv,""+"+"+ PriceUtils.formatPrice(item.getFrozenAmount()));


    }
}
