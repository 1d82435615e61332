/*
 * Shows flash-sale sessions as tabs, each with its start time as HH:mm and a status label.
 * Selection comes from each item's isClick flag; a tap only passes the adapter position to the
 * registered listener, which has to update the flags and refresh.
 */
package com.selrolin.morbreeze.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.SeckillDto;
import com.syrator.garylianglib.util.L;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SecondsKillSessionAdapter extends BaseQuickAdapter<SeckillDto.DataBean, BaseViewHolder> {


    public SecondsKillSessionAdapter() {
        super(R.layout.layout_item_secondskill_title);
    }


    @Override
    protected void convert(final BaseViewHolder helper, SeckillDto.DataBean item) {

        long startTime = item.getStartTime();
        String value = formatTimeInMillis(startTime);
        L.e("lsh-value", "startTime =" + startTime);
        helper.setText(R.id.tv_secondskill_time, value);
        TextView tv_state = helper.getView(R.id.tv_state);

        setStateText(tv_state, item.getStatus());
        helper.itemView.setSelected(item.isClick());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // itemClickListener is called without a null check, so it has to be set before any
                // tap.
                itemClickListener.onClick(helper.getPosition());
            }

        });

    }

    OnClickListener itemClickListener;

    public void setItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnClickListener {
        void onClick(int index);
    }

    /**
     * Status 1 reads "started", 2 "starting soon", 3 "ended" and 4 "in progress"; any other value
     * gives an empty label.
     */
    private void setStateText(TextView tv, int state) {
        String text = "";
        switch (state) {
            case 1:         //已开抢
                text = "已开抢";
                break;
            case 2:         //即将开始
                text = "即将开始";
                break;
            case 3:         //已结束
                text = "已结束";
                break;
            case 4:         //正在抢购
                text = "正在抢购";
                break;
            default:
                break;
        }
        tv.setText(text);
    }


    /**
     * Formats in the device's default time zone on a 24-hour clock, e.g. a start at half past two
     * in the afternoon gives "14:30"; if formatting throws, the fixed fallback string is returned.
     */
    public static String formatTimeInMillis(long timesamp) {
        String result = "2018-01-01";
        try {
            Date curDate = new Date(timesamp);

            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            result = format.format(curDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
