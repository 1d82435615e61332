/*
 * Lists voucher records with a title, a time and a signed voucher amount whose sign and colour
 * come from the record type.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.VocherListDto;
import com.syrator.garylianglib.util.data.ResUtil;

/*
 * 凭证
 */
public class KimsSecuritiesAdapter extends BaseQuickAdapter<VocherListDto.DataBean.ResultBean, BaseViewHolder> {

    public KimsSecuritiesAdapter() {
        super(R.layout.layout_item_kims_securities);
    }

    public KimsSecuritiesAdapter(Context context) {
        super(R.layout.layout_item_kims_securities);
    }


    @Override
    protected void convert(BaseViewHolder helper, VocherListDto.DataBean.ResultBean item) {
        helper.setText(R.id.tv_item_name, item.getTitle());
        helper.setText(R.id.tv_item_time, item.getCreateTime());
        String price = null;
        // color_c13b is the default colour; only type 2 changes it.
        int color = R.color.color_c13b;

        // Type 1 shows "+" plus the voucher amount in color_c13b, and type 2 shows "-" in black.
        // Example: type 1 with a voucher of 20 shows "+20". Other types leave price null.
        switch (item.getType()) {
            case 1:
                price = "+" + item.getVoucher();
                break;
            case 2:
                price = "-" + item.getVoucher();
                color = R.color.black;
                break;
        }
        TextView tv_item_Kims_securities = helper.getView(R.id.tv_item_Kims_securities);
        tv_item_Kims_securities.setText(price);
        tv_item_Kims_securities.setTextColor(ResUtil.getColor(color));
    }
}
