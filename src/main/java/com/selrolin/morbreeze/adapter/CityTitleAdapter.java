/*
 * Binds only each city group's title text into a row of layout_item_city_title; the group's list
 * of cities is not shown here.
 */
package com.selrolin.morbreeze.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.CityListDto;

/*
 * 城市切换首字母分类选择列表
 */

public class CityTitleAdapter extends BaseQuickAdapter<CityListDto.CityBean, BaseViewHolder> {

    public CityTitleAdapter() {
        super(R.layout.layout_item_city_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListDto.CityBean item) {

        helper.setText(R.id.tv_item_title, item.getTitle());
    }
}
