/*
 * Renders industry names as a row of titles and marks one as selected. index holds the selected
 * position, and convert calls setSelected on the title whose holder position equals it.
 */
package com.selrolin.morbreeze.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.IndustryListDto;

public class IndustryListAdapter extends BaseQuickAdapter<IndustryListDto.DataBean, BaseViewHolder> {

    private int index = 0;

    /**
     * Rebinds every item so both the previously selected title and the new one update.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public IndustryListAdapter() {
        super(R.layout.layout_item_shop_title);
    }


    @Override
    protected void convert(BaseViewHolder helper, IndustryListDto.DataBean item) {
        // With four or fewer items each root is stretched to MATCH_PARENT width. Longer lists keep
        // the width from the layout.
        if (getData().size() <= 4) {
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ll_root).getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            helper.getView(R.id.ll_root).setLayoutParams(layoutParams);
        }
        helper.setText(R.id.tv_item_shop_title, item.getName());
        helper.getView(R.id.tv_item_shop_title).setSelected(index == helper.getPosition());

    }
}
