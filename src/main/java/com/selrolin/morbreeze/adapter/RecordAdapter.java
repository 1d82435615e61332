/*
 * Lists withdrawal records, showing the creation time, a status label and the amount formatted by
 * PriceUtils. Status codes are mapped to string resources in setStatusText.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.RecordDto;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;

public class RecordAdapter extends BaseQuickAdapter<RecordDto.DataBean.ResultBean, BaseViewHolder> {

    public RecordAdapter() {
        super(R.layout.item_record);
    }

    public RecordAdapter(Context context) {
        super(R.layout.item_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordDto.DataBean.ResultBean item) {
        // Rows are kept out of recycling, so a status color set for one record stays on that
        // record's view.
        helper.setIsRecyclable(false);

        helper.setText(R.id.withdraw_time_tv, item.getCreateTime());

        setStatusText((TextView) helper.getView(R.id.withdraw_status_tv),item.getStatus());

        helper.setText(R.id.tv_withdraw_amount, PriceUtils.formatPrice(item.getAmount()));

    }

    /**
     * Maps status 0 to 3 to their labels; only status 3 also changes the text color. Any other
     * code leaves the label empty, e.g. status 5 shows a blank status.
     */
    private void setStatusText(TextView tv,int status){
        String text = "";
        switch (status){
            case 0:
                text = ResUtil.getString(R.string.mine_tab_68);
                break;
            case 1:
                text = ResUtil.getString(R.string.mine_tab_123);
                break;
            case 2:
                text = ResUtil.getString(R.string.mine_tab_66);
                break;
            case 3:
                text = ResUtil.getString(R.string.mine_tab_67);
                tv.setTextColor(ResUtil.getColor(R.color.color_c13b));
                break;
            default:
                break;
        }
        tv.setText(text);
    }
}
