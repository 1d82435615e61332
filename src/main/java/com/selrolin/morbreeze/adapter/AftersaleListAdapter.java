/*
 * Binds each after-sale request to a card that shows the order number, a status label and the
 * refund amount, above a nested list of the order's goods. Each bind builds a fresh
 * AftersaleShopAdapter for the inner RecyclerView and feeds it the order's detail list. The refund
 * type picks a label that is inserted into the refund text. The status picks both the status text
 * and its colour. isPoint chooses how the refund is shown: as points, as cash with a styled
 * currency sign, or as a voucher amount.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.AftersaleListDto;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;

/*
 * 售后列表适配器
 */
public class AftersaleListAdapter extends BaseQuickAdapter<AftersaleListDto.DataBean.ResultBean, BaseViewHolder> {

    Context        context;


    public AftersaleListAdapter(Context context) {
        super(R.layout.layout_item_aftersale_list);
        this.context = context;
    }




    @Override
    protected void convert(final BaseViewHolder helper, AftersaleListDto.DataBean.ResultBean item) {
        //商品列表
        RecyclerView rv_shop = helper.getView(R.id.rv_aftersale_shop);
        // A new layout manager and inner adapter are made on every bind, so the goods list never
        // keeps items from a card bound earlier.
        rv_shop.setLayoutManager(new LinearLayoutManager(context));
        AftersaleShopAdapter aftersaleShopAdapter = new AftersaleShopAdapter(context);
        rv_shop.setAdapter(aftersaleShopAdapter);

        // Touches on the inner list are passed to the card's own view, so a press inside the goods
        // list acts on the card. The card's return value decides whether the event counts as
        // consumed.
        rv_shop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                return helper.itemView.onTouchEvent(motionEvent);
            }
        });

        aftersaleShopAdapter.setNewData(item.getOrderDTO().getOrderDetailDTOS());
        helper.setText(R.id.tv_order_nunber, FormatUtils.format(R.string.order_tip_1,item.getOrderNo()));


        // Stays empty for any refund type other than 1 or 2, so the refund text is then formatted
        // with an empty label.
        String applyType = "";
        switch (item.getRefundType()){
            case 1:
                applyType = ResUtil.getString(R.string.order_tip_96);
                break;
            case 2:
                applyType = ResUtil.getString(R.string.order_tip_97);
                break;
        }

        TextView tv_state = helper.getView(R.id.tv_state);
        String afterType = "";
        // For a status outside 1–4 the text stays empty and the colour stays color_3.
        int colorId = R.color.color_3;

        switch (item.getStatus()){
            case 1:
                afterType = ResUtil.getString(R.string.order_tip_53);
                colorId = R.color.color_6;
                break;
            case 2:
                afterType = ResUtil.getString(R.string.order_tip_52);
                colorId = R.color.color_3;
                break;
            case 3:
                afterType = ResUtil.getString(R.string.order_tip_54);
                colorId = R.color.color_ff5629;
                break;
            case 4:
                afterType = ResUtil.getString(R.string.order_tip_55);
                colorId = R.color.color_c13b;
                break;
        }

        tv_state.setText(afterType);
        tv_state.setTextColor(ResUtil.getColor(colorId));


        // Cases 2 and 3 share the cash display, so for case 3 only the cash refund price appears
        // here and no point total.
        switch (item.getIsPoint()){
            case 1://积分
                helper.setText(R.id.tv_refundPrice,FormatUtils.format(R.string.order_tip_94_2,applyType,item.getPoint()));
                break;
            case 2://现金
            case 3://现金+积分
                String price = ResUtil.getFormatString(R.string.order_tip_94,applyType,PriceUtils.formatPrice(item.getRefundPrice()));
                SpannableString spanPrice = new SpannableString(price);
                spanPrice.setSpan(new TextAppearanceSpan(context, R.style.style4), price.indexOf("\uffe5"), price.indexOf("\uffe5") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_refundPrice,spanPrice);
                break;
            case 4://购物券
                helper.setText(R.id.tv_refundPrice,FormatUtils.format(R.string.order_tip_94_3,applyType,item.getVoucher()));
                break;
        }
    }

}
