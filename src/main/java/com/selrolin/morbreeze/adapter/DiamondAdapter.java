/*
 * Inflates item_diamond once for each String item, without putting the string into any view. Both
 * constructors use the same layout and ignore the Context.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;

public class DiamondAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public DiamondAdapter() {
        super(R.layout.item_diamond);
    }

    public DiamondAdapter(Context context) {
        super(R.layout.item_diamond);

    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        //设置不可以复用
        helper.setIsRecyclable(false);

    }

}
