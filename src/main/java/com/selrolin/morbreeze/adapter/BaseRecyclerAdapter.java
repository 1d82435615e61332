/*
 * Subclasses give a layout id and a convert method. The adapter keeps its own list of rows, makes
 * one SmartViewHolder per created row and sends taps to one optional listener. setData swaps the
 * whole list and calls notifyDataSetChanged, so every visible row is rebound rather than animated
 * one by one.
 */
package com.selrolin.morbreeze.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of models, each row inflated from one layout and filled by
 * convert. Row taps go to an AdapterView.OnItemClickListener (parent null, the row, its position,
 * its position as id).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    private final int layoutId;
    private final List<T> list = new ArrayList<>();
    private AdapterView.OnItemClickListener listener;

    public BaseRecyclerAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void convert(SmartViewHolder holder, T model, int position);

    /**
     * Replaces the rows with a copy of data.
     */
    public void setData(List<T> data) {
        // A null argument leaves the adapter empty. Later changes to the caller's list are not
        // seen until setData runs again.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final SmartViewHolder holder = new SmartViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        // The click handler is attached once per holder, not on each bind. It reads the position
        // at tap time, so it stays right after rows are recycled or moved.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION can come back while the row is being removed or before layout; such
                // taps are dropped, as are all taps while no listener is set.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(null, v, position, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        convert(holder, list.get(position), position);
    }
}
