/*
 * Shows each city name in a row. BaseViewHolder.setGone takes a visible flag, so the separator
 * view is gone on the first row and shown on every later row.
 */
package com.selrolin.morbreeze.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;

/*
 * 城市子列表
 *
 */
public class CityChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CityChildAdapter() {
        super(R.layout.layout_item_city_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_item_city,item);

        if (helper.getPosition()==0){
            helper.setGone(R.id.view,false);//分割线
        } else {
            helper.setGone(R.id.view,true);
        }
    }
}
