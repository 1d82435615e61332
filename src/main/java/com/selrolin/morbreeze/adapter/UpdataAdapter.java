/*
 * Lists plain strings as numbered lines, prefixing each with its one-based row position.
 */
package com.selrolin.morbreeze.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;

public class UpdataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UpdataAdapter() {
        super(R.layout.layout_item_updata);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Position 0 with item "Bug fixes" shows "1.Bug fixes".
        int num = helper.getPosition()+1;

        helper.setText(R.id.tv_item_updata,num+"."+item);

    }
}
