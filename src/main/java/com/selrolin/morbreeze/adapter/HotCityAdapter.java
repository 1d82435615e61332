/*
 * Binds one city name per row into tv_hot_city and marks each holder non-recyclable.
 */
package com.selrolin.morbreeze.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;

public class HotCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotCityAdapter() {
        super(R.layout.layout_item_hot_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setIsRecyclable(false);

        helper.setText(R.id.tv_hot_city,item);

    }
}
