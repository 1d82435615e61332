/*
 * RecyclerView adapter over a list of classification entries. onCreateViewHolder inflates
 * item_classify into a ResultViewHolder. onBindViewHolder attaches the click and long-click
 * listeners that are set, calls bindData with the entry at that position and tags the row view
 * with its position. mDataList starts as an empty list and sets getItemCount.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.ClassifyDto;
import com.syrator.garylianglib.util.listener.OnItemClickListener;
import com.syrator.garylianglib.util.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class ClassyAdapter extends BaseAdapter {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<ClassifyDto.DataBean> mDataList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private int index = 0;
    private boolean enabled = true;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because buildViewHolder only returns ResultViewHolder, a subclass of
        // ViewHolder.
        bindItemView((ViewHolder) holder, i);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return buildViewHolder(parent, i);
    }

    public ClassyAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind is asked for.
        return mDataList == null ? 0 : mDataList.size();
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_classify, parent, false);
        return new ResultViewHolder(itemView);
    }

    /**
     * Listeners are attached only if they are set at bind time. A row bound before a listener is
     * set has no handler until it is bound again. position is captured as a final value, so after
     * inserts or removals without a rebind the callback reports the old index.
     */
    public void bindItemView(final ViewHolder holder, final int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so the view does not treat it as a
                    // normal click as well.
                    return true;
                }
            });
        }

        // mDataList.get throws if position is out of range; getItemCount keeps RecyclerView
        // positions below the list size.
        holder.bindData(mDataList.get(position), position);

        // Stores the position as an Integer tag, so code holding only the view can read which row
        // it is.
        holder.itemView.setTag(position);

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Generic holder whose bindData does nothing by default; subclasses can override it to fill
     * their views.
     */
    static class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(T list, int position) {

        }

    }


    public class ResultViewHolder extends ViewHolder<ClassifyDto> {
        @BindView(R.id.classify_tv)
        TextView classifyTv;
        @BindView(R.id.item_classmsg_ll)
        LinearLayout itemClassmsgLl;


        /**
         * Fills classifyTv and itemClassmsgLl through the generated binding class. The inflated
         * layout must contain both ids, or binding throws.
         */
        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
