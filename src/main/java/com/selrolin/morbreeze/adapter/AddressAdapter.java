/*
 * Binds each consignee address record to a row of layout_item_address, showing name, phone and the
 * area joined to the street address. Four click targets in each row (remove, edit, the default
 * marker and the whole row) all report to one OnClickListener, which the host supplies through
 * setClickListener. Remove and set-default pass only the record id, while edit and row click pass
 * the whole record. The handlers are attached on every bind, and each captures the record bound at
 * that time.
 */
package com.selrolin.morbreeze.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.ConsigneeInfoListDto;

/*
 * 收货地址列表适配器
 */
public class AddressAdapter extends BaseQuickAdapter<ConsigneeInfoListDto.DataBean.ResultBean, BaseViewHolder> {

    /**
     * Read when a click happens rather than at bind time, so setting it after rows are bound still
     * takes effect.
     */
    OnClickListener        clickListener;

    public AddressAdapter() {
        super(R.layout.layout_item_address);
    }



    @Override
    protected void convert(BaseViewHolder helper, final ConsigneeInfoListDto.DataBean.ResultBean item) {
        helper.setText(R.id.tv_addrees_name,item.getConsignee());//收货人
        helper.setText(R.id.tv_address_phone,item.getConsigneePhone());//手机号
        // Area and address are concatenated with no separator between them.
        helper.setText(R.id.tv_address_detail,item.getConsigneeArea()+item.getConsigneeAddress());//地址




        // setGone takes a visible flag, so this view shows when isDefault is anything but 1 and is
        // gone when it is 1. The set-default handler below sits on this same view, so a default
        // address offers no set-default target.
        helper.setGone(R.id.tv_address_isDefault,item.getIsDefault()!=1);//是否默认地址
        //删除地址
        helper.getView(R.id.tv_address_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onRemove(item.getId());
            }
        });
        //编辑地址
        helper.getView(R.id.tv_address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onEdit(item);
            }
        });
        //设置默认地址
        helper.getView(R.id.tv_address_isDefault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onSetDefault(item.getId());
            }
        });
        //地址点击
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(item);
            }
        });

    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Callbacks fired from the row views; remove and set-default give the record id, edit and row
     * click give the full record.
     */
    public interface OnClickListener{
        void onRemove(int id);
        void onEdit(ConsigneeInfoListDto.DataBean.ResultBean item);
        void onSetDefault(int id);
        void onItemClick(ConsigneeInfoListDto.DataBean.ResultBean item);
    }
}
