/*
 * Binds TitleDto rows into libtitlebar_item_layout. Each row's text view is marked selected from
 * the item's flag, so a selector can style it. Taps are reported by adapter position rather than
 * by item.
 */
package com.bririfen.selrolin.libtitlebar.adapter;

import android.view.View;

import com.bririfen.selrolin.libtitlebar.R;
import com.bririfen.selrolin.libtitlebar.model.TitleDto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TitleAdapter extends BaseQuickAdapter<TitleDto, BaseViewHolder> {
    ClickListener listener;
    public void setListener(ClickListener listener){
        this.listener = listener;
    }
    public TitleAdapter(){
        super(R.layout.libtitlebar_item_layout);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TitleDto item) {
        helper.setText(R.id.text, item.getTitle());
        helper.getView(R.id.text).setSelected(item.isSelected());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time, not at bind time, so it
                // follows rows that moved after binding. A listener must be set before the first
                // tap.
                listener.onItemClick(helper.getPosition());
            }
        });
    }

    public interface ClickListener{
        void onItemClick(int item);
    }
}
