/*
 * Shows dissertation topics as selectable chips: mIndex holds the selected position, convert marks
 * that row selected, and a click reports the position to the registered listener, moves mIndex and
 * redraws all rows. The first row starts out selected.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.DissertationDto;

public class PublishAdapter extends BaseQuickAdapter<DissertationDto.DataBean, BaseViewHolder> {

    private Context mContext;
    private int mIndex = 0;

    public PublishAdapter(Context context) {
        super(R.layout.item_feedback_type);
        mContext = context;
    }

    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener mOnClickItemListener) {
        this.onClickItemListener = mOnClickItemListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, DissertationDto.DataBean data) {
        // The position is read at bind time and captured by the click handler, so the handler
        // reports the row's position as of its last bind.
        final int position = holder.getPosition();
        TextView textView = holder.getView(R.id.tv_type);
        textView.setText(data.getName());
        textView.setSelected(position == mIndex);
        holder.itemView.setTag(data.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection only moves when a listener is set; without one, clicks neither report
                // nor change the highlight.
                if (onClickItemListener != null) {
                    onClickItemListener.onItemClick(v, position);
                    mIndex = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    public interface OnClickItemListener {
        void onItemClick(View view, int position);

    }
}
