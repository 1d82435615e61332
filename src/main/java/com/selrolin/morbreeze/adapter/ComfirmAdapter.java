/*
 * Builds the order-confirmation list by group. Each row shows the group name and holds a nested
 * RecyclerView. That RecyclerView gets its own ComfirmItemAdapter, made with the same type, which
 * is filled with the group's details.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.ConfimOrderDto;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.fastscrooll.FastScrollLinearLayoutManager;

/**
 * Describe:订单确认的分组适配器
 */
public class ComfirmAdapter extends BaseQuickAdapter<ConfimOrderDto.DataBean.ContentsBean, BaseViewHolder> {

    //上下文
    Context context;
    //类型，传给子项适配器
    int type;

    public ComfirmAdapter(Context context, int type) {
        super(R.layout.item_order_confirm_group);
        this.context = context;

        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfimOrderDto.DataBean.ContentsBean item) {
        helper.setText(R.id.checkgroup_name_tv, item.getName());

        // getDetails() must not be null here, since size() is called on it for logging before the
        // child list is built.
        L.e("lsh","OrderConfirmActivity="+item.getDetails().size());

        // Every bind makes a new layout manager and child adapter and replaces those from the
        // row's previous bind.
        RecyclerView recyclerViewOrderShop = helper.getView(R.id.recyclerView_order_shop);
        LinearLayoutManager linearLayoutManager = new FastScrollLinearLayoutManager(mContext);


        recyclerViewOrderShop.setLayoutManager(linearLayoutManager);
        ComfirmItemAdapter orderConfirmGoodsAdapter = new ComfirmItemAdapter(mContext,type);
        // The child adapter is stored as the RecyclerView's tag so it can be read back from the
        // view.
        recyclerViewOrderShop.setTag(orderConfirmGoodsAdapter);
        recyclerViewOrderShop.setAdapter(orderConfirmGoodsAdapter);

        L.e("lsh","OrderConfirmActivity="+item.getDetails().size());
        orderConfirmGoodsAdapter.setNewData(item.getDetails());
    }

}
