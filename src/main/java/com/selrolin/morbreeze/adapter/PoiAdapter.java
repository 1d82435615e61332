/*
 * Lists Baidu map search POI results, binding each PoiInfo's name and address into one row of the
 * POI item layout; the adapter holds no state beyond its data list.
 */
package com.selrolin.morbreeze.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;

public class PoiAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public PoiAdapter() {
        super(R.layout.layout_item_poi);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_address, item.getAddress());
    }
}
