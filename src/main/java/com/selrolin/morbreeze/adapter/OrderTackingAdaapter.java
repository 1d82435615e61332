/*
 * Lists an order's tracking entries as a timeline of time and text rows. The first row is
 * highlighted, and the connecting line is hidden on the row given by num.
 */
package com.selrolin.morbreeze.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.OrderTackingDto;
import com.syrator.garylianglib.util.data.ResUtil;

public class OrderTackingAdaapter extends BaseQuickAdapter<OrderTackingDto.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Set through setNum to the entry count, so the row at num - 1 drops its line. Example: num 3
     * hides iv_line only at position 2. If num is left at 0, no row hides it.
     */
    int num;

    public OrderTackingAdaapter() {
        super(R.layout.layout_item_order_tracking);
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTackingDto.DataBeanX.DataBean bean) {
        helper.setText(R.id.tv_time, bean.getTime());
        helper.setText(R.id.tv_track, bean.getContext());
        if (helper.getPosition() == num - 1) {
            helper.setGone(R.id.iv_line, false);
        } else {
            helper.setGone(R.id.iv_line, true);
        }

        // Only position 0 shows iv_dot_y and takes color_ffb018 and color_3. Every other row hides
        // the dot and resets both text colors, so recycled rows lose the highlight.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.iv_dot_y, true);
            helper.setTextColor(R.id.tv_track, ResUtil.getColor(R.color.color_ffb018));
            helper.setTextColor(R.id.tv_time, ResUtil.getColor(R.color.color_3));
        } else {
            helper.setGone(R.id.iv_dot_y, false);
            helper.setTextColor(R.id.tv_track, ResUtil.getColor(R.color.textcolor_2));
            helper.setTextColor(R.id.tv_time, ResUtil.getColor(R.color.color_9));
        }
    }
}
