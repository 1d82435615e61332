/*
 * Lists selectable reasons; the highlight comes from each ReasonDto's isIsclick flag, and a tap
 * only reports the adapter position to the listener, so the caller has to update the flags and
 * refresh to move the highlight.
 */
package com.selrolin.morbreeze.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.ReasonDto;

public class ReasonAdapter extends BaseQuickAdapter<ReasonDto, BaseViewHolder> {


    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ReasonAdapter() {
        super(R.layout.layout_item_reason);
    }


    @Override
    protected void convert(final BaseViewHolder helper, ReasonDto item) {

        helper.setText(R.id.tv_reason, item.getName());
        helper.itemView.setSelected(item.isIsclick());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickListener is called without a null check, so it has to be set before the
                // first tap.
                clickListener.onItemClick(helper.getPosition());
            }
        });
    }


    OnClickListener clickListener;

    public interface OnClickListener {
        void onItemClick(int position);
    }
}
