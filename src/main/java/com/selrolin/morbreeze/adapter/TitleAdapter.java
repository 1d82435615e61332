/*
 * Shows a selectable list of topic titles. Each row's selected look comes from the item's click
 * flag, and a tap is reported to the listener set with setClickListener.
 */
package com.selrolin.morbreeze.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.DissertationDto;

public class TitleAdapter extends BaseQuickAdapter<DissertationDto.DataBean, BaseViewHolder> {

     public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Must be set before any row is tapped, since the row click calls it directly.
     */
    OnClickListener clickListener;
    public interface OnClickListener {
        void onItemSelected(DissertationDto.DataBean itme);
    }

    public TitleAdapter() {
        super(R.layout.layout_item_comunity_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, DissertationDto.DataBean item) {
        helper.setText(R.id.tv_item_shop_title,item.getName());
        // The icon and the title share the item's flag, so the caller changes selection by
        // updating isClick on items and rebinding.
        helper.getView(R.id.select_iv).setSelected(item.isClick());
        helper.getView(R.id.tv_item_shop_title).setSelected(item.isClick());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemSelected(item);
            }
        });
    }
}
