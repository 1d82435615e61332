/*
 * Builds the order list rows. Each order shows its number, a state label with action buttons, an
 * optional note, totals, and a nested list of its goods drawn by a new OrderShopAdapter. convert
 * copies the order's after-sale flag into tv_order_comments before calling bindState, which reads
 * that field to decide whether the sales button shows. Every click, on the row, on the nested
 * goods list or on one of the four buttons, goes to the OnClicksListener. That listener must be
 * set through setOnClicksListener before the user can click.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.OrderListDto;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListDto.DataBean.ResultBean, BaseViewHolder> {

    Context context;
    /**
     * Called without a null check from every click handler set in convert.
     */
    OnClicksListener listener;
    int status = 1;
    /**
     * Holds the isAfterSale value of the order being bound. bindState reads it, so it is valid
     * only between its assignment in convert and the bindState call that follows.
     */
    int tv_order_comments;

    public OrderListAdapter(Context context) {
        super(R.layout.layout_item_order);
        this.context = context;
    }

    public void setOnClicksListener(OnClicksListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDto.DataBean.ResultBean bean) {
        // Holders are not recycled, so each row keeps its own views. bindState makes
        // ll_order_logistics visible for some states and never hides it, and a non-recycled row
        // cannot carry that over to another order.
        helper.setIsRecyclable(false);
        List<OrderListDto.DataBean.ResultBean.OrderDetailDTOSBean> list = bean.getOrderDetailDTOS();
        RecyclerView recyclerView = helper.getView(R.id.rv_order_shop);
        OrderShopAdapter orderShopAdapter = new OrderShopAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(orderShopAdapter);
        tv_order_comments = bean.getIsAfterSale();

        // Tapping a goods line sets the order's flag to false before handing the order on, while
        // the tv_order_shop button sets it to true. That flag lets onItemSelected tell the two
        // sources apart.
        orderShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bean.setTrue(false);
                listener.onItemSelected(bean);
            }
        });
        orderShopAdapter.setNewData(list);
        helper.setText(R.id.tv_order_number, FormatUtils.format(R.string.order_tip_1, bean.getOrderNo()));
        // A cancelled order (isCancel not 0) is shown as state 6 whatever its status, so it gets
        // that state's labels and sales button.
        if (bean.getIsCancel() == 0){
            bindState(helper, bean.getStatus());

        }else {
            bindState(helper, 6);

        }

        helper.setText(R.id.tv_note, bean.getNote());
        LinearLayout nateLl = helper.getView(R.id.ll_note);
        nateLl.setVisibility(TextUtils.isEmpty(bean.getNote()) ? View.GONE : View.VISIBLE);
        TextView tv_order_shop_combined_1 = helper.getView(R.id.tv_order_shop_combined_1);
        TextView tv_order_shop_combined_2 = helper.getView(R.id.tv_order_shop_combined_2);
        TextView tv_order_shop_combined_3 = helper.getView(R.id.tv_order_shop_combined_3);
        // The goods list must not be null here, because its size is the item count written into
        // order_tip_3_1.
        int number = list.size();
        tv_order_shop_combined_1.setText(FormatUtils.format(R.string.order_tip_3_1, number + ""));
        String str = "";

        // isPoint chooses what goes into order_tip_3_2. 1 uses getPoint with mine_tab_3. 2, and
        // any value not listed, use "￥" with the formatted price. 3 uses the price, "+" and the
        // points. 4 uses the voucher with mine_tab_97. Only the money-based cases get a span.
        switch (bean.getIsPoint()) {
            case 1:
                L.e("LGHH", "item.getPoint()   = " + bean.getPoint());

                str = FormatUtils.format(R.string.order_tip_3_2, bean.getPoint() + ResUtil.getString(R.string.mine_tab_3));
                tv_order_shop_combined_2.setText(str);
                break;
            case 2:
                str = FormatUtils.format(R.string.order_tip_3_2,
                        "￥" + PriceUtils.formatPrice(bean.getPrice()));
                L.e("LGHH", "item.getPrice()   = " + bean.getPrice());
                L.e("LGHH", "item.getPrice() str  = " + str);
                // The style2 span runs from index 4 up to, but not including, the first '.', so
                // the text needs a '.' after index 4. If indexOf returns -1, the end falls before
                // the start and setSpan throws. Example: with the first '.' at index 7, characters
                // 4 to 6 take style2 and the decimals keep the normal style.
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(new TextAppearanceSpan(context, R.style.style2),
                        4, spannableString.toString().indexOf("."),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv_order_shop_combined_2.setText(spannableString);

                break;
            case 3:
                L.e("LGHH", "item.getPoint()   = " + bean.getPoint());
                L.e("LGHH", "item.getPrice()   = " + bean.getPrice());
                str = FormatUtils.format(R.string.order_tip_3_2,
                        "￥" + PriceUtils.formatPrice(bean.getPrice()) + "+" + bean.getPoint() +
                                ResUtil.getString(R.string.mine_tab_3));
                // Same span rule as case 2, applied to text that also carries the "+" and the
                // points after the price.
                SpannableString spannableString3 = new SpannableString(str);
                spannableString3.setSpan(new TextAppearanceSpan(context, R.style.style2),
                        4, spannableString3.toString().indexOf("."),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv_order_shop_combined_2.setText(spannableString3);

                break;
            case 4:
                str = FormatUtils.format(R.string.order_tip_3_2,
                        bean.getVoucher() + ResUtil.getString(R.string.mine_tab_97));
                tv_order_shop_combined_2.setText(str);
                break;
            default:
                str = FormatUtils.format(R.string.order_tip_3_2,
                        "￥" + PriceUtils.formatPrice(bean.getPrice()));
                L.e("LGHH", "item.getPrice()   = " + bean.getPrice());
                L.e("LGHH", "item.getPrice() str  = " + str);
                SpannableString spannableString2 = new SpannableString(str);
                spannableString2.setSpan(new TextAppearanceSpan(context, R.style.style2),
                        4, spannableString2.toString().indexOf("."),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv_order_shop_combined_2.setText(spannableString2);

        }
        tv_order_shop_combined_3.setText(FormatUtils.format(R.string.order_tip_3_3, PriceUtils.formatPrice(bean.getLogisticsPrice()) + ""));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere else on the row passes only the order id to onClick.
                listener.onClick(bean.getId());
            }
        });
        //商品页面跳转
        helper.getView(R.id.tv_order_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setTrue(true);
                listener.onItemSelected(bean);
            }
        });
        //去评价、查看售后
        helper.getView(R.id.tv_order_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw status, not the 6 that bindState shows for a cancelled order,
                // together with the after-sale flag.
                listener.onCommentsClick(bean.getId(), bean.getStatus(),bean.getIsAfterSale());
            }
        });
        //物流信息
        helper.getView(R.id.tv_order_logistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLogisticsClick(bean.getId());
            }
        });
        //申请售后
        helper.getView(R.id.tv_order_sales).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("LGH_status", "status" + bean.getStatus());
                // Orders with status 5 or 6, or cancelled ones, send their id to remove; all
                // others pass the whole order to onSalesClick. The isCancel check matches the
                // state-6 display that convert chose for cancelled orders.
                if (bean.getStatus() == 5 || bean.getStatus() == 6 ||bean.getIsCancel() == 1 ) {
                    listener.remove(bean.getId());
                } else {
                    listener.onSalesClick(bean);
                }
            }
        });
    }

    /**
     * Sets the state label and the texts and visibility of three buttons for states 1 to 6.
     * setGone's boolean means visible: true shows the view and false sets it GONE. Before the
     * switch, the comments button is shown and the sales button hidden, and each case adjusts from
     * there. Any other state leaves all four texts empty.
     */
    private void bindState(BaseViewHolder helper, int status) {
        String Orderstate = "";
        String btn1String = "";
        String comments = "";
        String sales = "";

        LinearLayout linearLayout = helper.getView(R.id.ll_order_logistics);
        helper.setGone(R.id.tv_order_comments, true);
        helper.setGone(R.id.tv_order_sales, false);

        switch (status) {
            case 1:
                Orderstate = ResUtil.getString(R.string.order_tip_7);
                btn1String = ResUtil.getString(R.string.order_tip_17);
                sales = ResUtil.getString(R.string.order_tip_105);
                helper.setGone(R.id.tv_order_sales, true);
                break;
            case 2:
                Orderstate = ResUtil.getString(R.string.order_tip_9);
                btn1String = ResUtil.getString(R.string.order_tip_16);
                sales = ResUtil.getString(R.string.order_tip_27);
                // The sales button shows only when the after-sale flag copied into
                // tv_order_comments is not 1. Example: isAfterSale 1 hides it and 0 shows it.
                helper.setGone(R.id.tv_order_sales, tv_order_comments != 1);
                break;
            case 3:
                Orderstate = ResUtil.getString(R.string.order_tip_12);
                comments = ResUtil.getString(R.string.order_tip_15);
                linearLayout.setVisibility(View.VISIBLE);
                sales = ResUtil.getString(R.string.order_tip_27);
                helper.setGone(R.id.tv_order_sales, tv_order_comments != 1);
                btn1String = ResUtil.getString(R.string.order_tip_16);
                break;
            case 4:
                Orderstate = ResUtil.getString(R.string.order_tip_10);
                comments = ResUtil.getString(R.string.order_tip_5);
                linearLayout.setVisibility(View.VISIBLE);
                btn1String = ResUtil.getString(R.string.order_tip_16);
                break;
            case 5:
                Orderstate = ResUtil.getString(R.string.order_tip_11);
                // This is the only state that hides the comments button.
                helper.setGone(R.id.tv_order_comments, false);
                linearLayout.setVisibility(View.VISIBLE);
                sales = ResUtil.getString(R.string.order_tip_113);
                helper.setGone(R.id.tv_order_sales, true);
                btn1String = ResUtil.getString(R.string.order_tip_16);
                break;
            case 6:
                Orderstate = ResUtil.getString(R.string.order_tip_8);
                btn1String = ResUtil.getString(R.string.order_tip_16);
                sales = ResUtil.getString(R.string.order_tip_113);
                helper.setGone(R.id.tv_order_sales, true);
                break;

        }

        helper.setText(R.id.tv_order_state, Orderstate);
        helper.setText(R.id.tv_order_shop, btn1String);
        helper.setText(R.id.tv_order_sales, sales);
        helper.setText(R.id.tv_order_comments, comments);

    }

    /**
     * onItemSelected receives the whole order, with its flag marking whether the goods list or the
     * tv_order_shop button was tapped. remove receives the id when tv_order_sales is tapped on an
     * order with status 5 or 6 or on a cancelled one.
     */
    public interface OnClicksListener {
        void onItemSelected(OrderListDto.DataBean.ResultBean bean);

        void onSalesClick(OrderListDto.DataBean.ResultBean bean);

        void onLogisticsClick(int id);

        void onClick(int id);

        void onCommentsClick(int id, int status,int isAfterSale);
        void remove(int id);
    }

}
