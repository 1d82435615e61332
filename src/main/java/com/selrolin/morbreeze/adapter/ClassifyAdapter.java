/*
 * Lists goods categories by name. The row whose position equals index is highlighted with a shaped
 * background and white text, and the other rows get a flat line_5 background and textcolor_1 text.
 * The host moves the highlight with setIndex and must rebind the rows for the change to show.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.ClassifyDto;

/*
 * 分类中商品分类
 */

public class ClassifyAdapter extends BaseQuickAdapter<ClassifyDto.DataBean, BaseViewHolder> {

    public ClassifyAdapter() {
        super(R.layout.item_classify);
    }

    public ClassifyAdapter(Context context) {
        super(R.layout.item_classify);

    }

    private int index = 0;

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Holds only the TextView of the row bound last, and is assigned afresh at the start of every
     * convert.
     */
    private TextView titleView;

    @Override
    protected void convert(BaseViewHolder helper, ClassifyDto.DataBean item) {
        helper.setIsRecyclable(true);
        titleView = (TextView) helper.getView(R.id.classify_tv);
        titleView.setText(item.getName());

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // highlight from an earlier position.
        if (index == helper.getPosition()) {
            titleView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_classify));
            titleView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            titleView.setBackgroundColor(mContext.getResources().getColor(R.color.line_5));
            titleView.setTextColor(mContext.getResources().getColor(R.color.textcolor_1));
        }


    }
}
