/*
 * Fills item_task rows for a list of strings without binding any data to them. Each bind only
 * marks the holder not recyclable. Both constructors use the same layout, and the Context argument
 * is not stored.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;

public class TaskAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TaskAdapter() {
        super(R.layout.item_task);

    }


    public TaskAdapter(Context context) {
        super(R.layout.item_task);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String stringsBean) {
        viewHolder.setIsRecyclable(false);
    }

}
