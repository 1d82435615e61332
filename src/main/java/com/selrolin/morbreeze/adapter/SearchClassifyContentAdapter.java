/*
 * Lists goods categories and shows selected the one whose id equals index; setIndex stores a new
 * id and redraws every row. The no-argument constructor uses item_classify_content and the Context
 * one uses layout_item_search_classify, and both bind through tv_search_classify.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.GoodByClassDto;

public class SearchClassifyContentAdapter extends BaseQuickAdapter<GoodByClassDto.DataBean, BaseViewHolder> {

    public SearchClassifyContentAdapter() {
        super(R.layout.item_classify_content);
    }

    private TextView classifyText;

    /**
     * Holds a category id, not a position; -1 leaves every row unselected unless some category has
     * that id.
     */
    private int index = -1;

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public SearchClassifyContentAdapter(Context context) {
        super(R.layout.layout_item_search_classify);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodByClassDto.DataBean data) {
        helper.setIsRecyclable(false);

        classifyText = helper.getView(R.id.tv_search_classify);

        classifyText.setText(data.getName());

        classifyText.setSelected(index == data.getId());
    }
}
