/*
 * Binds a list of StateDto rows into the libstate_item_state layout and shows each row's state
 * text. A tap on a row passes that row's id, not its position, to the listener given through
 * setListener.
 */
package com.bririfen.selrolin.libstate.adapter;

import android.view.View;

import com.bririfen.selrolin.libstate.R;
import com.bririfen.selrolin.libstate.model.StateDto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StateAdapter extends BaseQuickAdapter<StateDto, BaseViewHolder> {
    private OnClickListener listener;
    public StateAdapter() {
        super(R.layout.libstate_item_state);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StateDto item) {
        helper.setText(R.id.tv_main, item.getState());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the item captured when the row was bound. A listener must be
                // set before the first tap, because the click calls it directly.
                listener.onItemClick(item.getId());
            }
        });
    }

    public interface OnClickListener {
        void onItemClick(int id);
    }

    public void setListener(OnClickListener listener){
        this.listener = listener;
    }
}
