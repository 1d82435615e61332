/*
 * Lists the products of one flash-sale session. The session state set through setState decides the
 * colors and which action view each row shows, while each item's max and store drive a progress
 * bar. setState does not refresh rows, so callers set it before data is bound or redraw
 * afterwards.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.SeckillListDto;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class SecondsKillListAdapter extends BaseQuickAdapter<SeckillListDto.DataBean.ResultBean, BaseViewHolder> {

    Context context;

    public SecondsKillListAdapter(Context context) {
        super(R.layout.layout_item_seconds_kill_shop);

        this.context = context;
    }

    /**
     * State 2 is handled specially: green price colors, no progress bar and the tv_the_open view;
     * every other state uses the orange color.
     */
    int state;

    public void setState(int state) {
        this.state = state;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SeckillListDto.DataBean.ResultBean item) {
        helper.setIsRecyclable(false);

        GlideUtil.setImage(context, item.getImage(), (ImageView) helper.getView(R.id.iv_item_shop), R.drawable.product);

        helper.setText(R.id.tv_item_shop_name, item.getPname());

        helper.setText(R.id.tv_item_shop_price, "" + item.getSeckillPrice());
        helper.setTextColor(R.id.tv_item_shop_price, ResUtil.getColor(state == 2 ? R.color.color_52c138 : R.color.color_ffb24d));
        helper.setTextColor(R.id.tv_currency, ResUtil.getColor(state == 2 ? R.color.color_52c138 : R.color.color_ffb24d));

        TextView textView = helper.getView(R.id.tv_original_price);
        textView.setText("" + item.getPrice());
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ProgressBar progressBar = helper.getView(R.id.progressBar);
        TextView tv_buy_now = helper.getView(R.id.tv_buy_now);
        // The bar fills store out of max, e.g. max 100 and store 30 fills 30 percent; the label
        // shows the store count through seconds_kill_tip_4.
        progressBar.setMax(item.getMax());
        progressBar.setProgress(item.getStore());
        helper.setText(R.id.tv_progress, FormatUtils.format(R.string.seconds_kill_tip_4, item.getStore()));

        helper.setVisible(R.id.rl_progressBar, state != 2);
        // Buy-now appears for states 1 and 4 and the original-price button for state 3; state 2
        // shows tv_the_open instead.
        helper.setVisible(R.id.tv_buy_now, state == 1 || state == 4);
        helper.setVisible(R.id.tv_buy_original_price, state == 3);
        helper.setVisible(R.id.tv_the_open, state == 2);
        // Item status 1 restyles the buy button gray with the shop_tab_9 text, whatever the state,
        // even when the button is hidden.
        if (item.getStatus() == 1) {
            tv_buy_now.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_bg));
            tv_buy_now.setTextColor(context.getResources().getColor(R.color.color_ffe2bb));
            tv_buy_now.setText(context.getString(R.string.shop_tab_9));
        }
    }

}
