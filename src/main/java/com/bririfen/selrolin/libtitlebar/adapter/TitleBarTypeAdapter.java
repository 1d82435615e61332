/*
 * Binds ListDto rows into libtitlebaar_item_titletype with each row's str text. A tap passes the
 * row's id, not its position, to the listener set through setListener.
 */
package com.bririfen.selrolin.libtitlebar.adapter;

import android.view.View;

import com.bririfen.selrolin.libtitlebar.R;
import com.bririfen.selrolin.libtitlebar.model.ListDto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TitleBarTypeAdapter extends BaseQuickAdapter<ListDto, BaseViewHolder> {
    private OnClickListener listener;

    public TitleBarTypeAdapter() {
        super(R.layout.libtitlebaar_item_titletype);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ListDto item) {
        helper.setText(R.id.tv_main,item.getStr());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the item captured when bound. The listener must be set before
                // the first tap.
                listener.onItemClick(item.getId());
            }
        });
    }

    public interface OnClickListener{
        void onItemClick(int id);
    }

    public void setListener(OnClickListener listener){
        this.listener = listener;
    }

}
