/*
 * Shows category title rows, each with a name and an icon, and marks one row as selected. setIndex
 * stores the selected position and redraws every row. convert sets the title selected only where
 * the holder position equals that index. index starts at 0, so the first row is selected before
 * any call.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.GoodByClassDto;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class ShopListTitleAdapter extends BaseQuickAdapter<GoodByClassDto.DataBean, BaseViewHolder> {
    
    private int index = 0;

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    Context context;

    public ShopListTitleAdapter(Context context) {
        super(R.layout.layout_item_shop_title);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodByClassDto.DataBean item) {
        helper.setText(R.id.tv_item_shop_title, item.getName());
        helper.getView(R.id.tv_item_shop_title).setSelected(index== helper.getPosition());

        ImageView imageView = helper.getView(R.id.iv_item_shop_title);
        GlideUtil.setImage(context,item.getIcon(),imageView,R.drawable.product);
    }
}
