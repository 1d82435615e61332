/*
 * Shows one order, looked up by the "id" intent extra, and offers the actions its status allows:
 * pay, cancel, remove, confirm receipt, comment, after-sales or logistics tracking. Each onResume
 * asks OrderDetailAction to load the order when the network check passes. The reply arrives in
 * showOrderDetailInfo, which stores the DTO and runs bindOrderData; that derives status and
 * refills the views through updateStatusViews. The fields set during binding (status, isAfterSale,
 * isPoint, orderNo, orderPrice) are read later by click handlers and pay callbacks. A successful
 * payment by any route opens CheckoutSuccessActivity with the order id, number and price.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.OrderDetailAction;
import com.selrolin.morbreeze.adapter.OrderDetailsShopAdapter;
import com.selrolin.morbreeze.model.AlipayDto;
import com.selrolin.morbreeze.model.BalacePayDto;
import com.selrolin.morbreeze.model.BalancePaySumbit;
import com.selrolin.morbreeze.model.ConfirmReceiptSumbit;
import com.selrolin.morbreeze.model.OrderDetailDto;
import com.selrolin.morbreeze.model.PaySuccessfulDto;
import com.selrolin.morbreeze.model.WechatDto;
import com.selrolin.morbreeze.ui.impl.OrderDetailView;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.util.Util;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.config.MyApp;
import com.selrolin.morbreeze.util.data.DynamicTimeFormat;
import com.selrolin.morbreeze.util.dialog.CancelDialog;
import com.selrolin.morbreeze.util.dialog.ConfirmReceiptDialog;
import com.selrolin.morbreeze.util.dialog.OrderPayDialog;
import com.selrolin.morbreeze.util.dialog.PayPasswordDialog;
import com.selrolin.morbreeze.util.pay.alipay.Alipayer;
import com.selrolin.morbreeze.util.pay.wechatpay.PayUtil;
import com.hjq.toast.ToastUtils;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.MD5Utils;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends UserBaseActivity implements OrderDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.f_title_tv)
    TextView f_title_tv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.ll_payment)
    LinearLayout ll_payment;
    @BindView(R.id.tv_order_user_name)
    TextView tv_order_user_name;
    @BindView(R.id.tv_order_mobile)
    TextView tv_order_mobile;
    @BindView(R.id.tv_order_address)
    TextView tv_order_address;
    @BindView(R.id.rv_order_shop)
    RecyclerView rv_order_shop;
    @BindView(R.id.tv_order_shop)
    TextView tv_order_shop;
    @BindView(R.id.tv_order_freight)
    TextView tv_order_freight;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_submit_time)
    TextView tv_order_submit_time;
    @BindView(R.id.tv_order_pay_amount)
    TextView tv_order_pay_amount;
    @BindView(R.id.tv_order_pay_amount_2)
    TextView tv_order_pay_amount_2;
    @BindView(R.id.tv_order_pay_time)
    TextView tv_order_pay_time;

    @BindView(R.id.tv_order_comments)
    TextView tv_order_comments;
    @BindView(R.id.tv_order_combined)
    TextView tv_order_combined;
    @BindView(R.id.tv_order_after_sale)
    TextView tv_order_after_sale;
    @BindView(R.id.tv_order_logistics)
    TextView tv_order_logistics;
    @BindView(R.id.ll_order_logistics)
    LinearLayout ll_order_logistics;
    @BindView(R.id.ll_order_pay_amount_2)
    LinearLayout ll_order_pay_amount_2;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    /**
     * Points at the most recently created detail screen until it is destroyed. Set in onCreate.
     */
    public static OrderDetailsActivity currentInstance;

    /**
     * Lists the order's line items. It is created once in init and refilled by bindOrderData on
     * every load.
     */
    OrderDetailsShopAdapter shopAdapter;

    /**
     * Password dialog for the balance option of OrderPayDialog; its input goes to payBalance.
     * onError clears it and showPaySuccess dismisses it. It stays null until that option is first
     * chosen.
     */
    PayPasswordDialog paymentPasswordDialog;
    /**
     * Password dialog used when isPoint is 4; its input goes to payVoucher instead of payBalance.
     * showPaySuccess dismisses it.
     */
    PayPasswordDialog balancePasswordDialog;

    /**
     * Built once in init and reused; showOrderPayDialog refreshes its amounts and listener before
     * each show.
     */
    OrderPayDialog orderPayDialog;
    /**
     * Created and registered in init, unregistered in finish. Its response listener, set in
     * loadView, handles the WeChat pay result.
     */
    private PayUtil payUtil;
    /**
     * Order number from the last loaded detail. It is forwarded to CheckoutSuccessActivity by each
     * success path.
     */
    String orderNo;
    /**
     * The paid price shown in the amount rows, freight included. It is forwarded unchanged to
     * CheckoutSuccessActivity.
     */
    double orderPrice;
    /**
     * Last DTO delivered to showOrderDetailInfo. It is null until the first load completes, and
     * the tv_order_shop click outside status 1 dereferences it.
     */
    OrderDetailDto orderDetail;
    /**
     * Timer shown while status is 1. It is cancelled before any rebind, on payment success and in
     * finish, so an old timer never fires cancelOrder.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * Milliseconds left to pay, copied from the DTO only while the order is not cancelled. Zero or
     * less starts no timer.
     */
    long countdownTime;
    /**
     * Order id from the intent, 0 if absent. Every request and every child screen uses it.
     */
    int id;
    /**
     * Drives both the view layout and the meaning of the action buttons. It is the server status,
     * or forced to 6 when the order's isCancel is non-zero.
     */
    int status;
    /**
     * Non-zero hides the after-sales button in statuses 2 and 3. It is also passed to
     * ConfirmReceiptDialog.
     */
    int isAfterSale;
    /**
     * Price mode from the order: 1 to 4 select the text in showCombinedPrice. 4 also routes
     * payment to the voucher password dialog.
     */
    int isPoint;
    /**
     * Created on each status-1 tap of tv_order_shop, before the pay request, so that showAlipay
     * can use it later.
     */
    private Alipayer alipayer;

    @Override
    protected BaseAction createAction() {
        return createOrderDetailAction();
    }

    /**
     * Separate factory so that createAction stays a one-liner; its result becomes baseAction,
     * which every request below casts back to OrderDetailAction.
     */
    protected OrderDetailAction createOrderDetailAction() {
        return new OrderDetailAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before afterCreate so that other screens can reach this instance as soon as it
        // exists.
        currentInstance = this;
        // Closing a leftover checkout-success screen keeps only one of the two on the back stack
        // when the details are reopened, for example after a payment.
        if (CheckoutSuccessActivity.instance != null) {
            CheckoutSuccessActivity.instance.finish();
        }
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("OrderDetailsActivity")
                .init();
        f_title_tv.setText(getResources().getString(R.string.order_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        // Sets OrderFragment's static flag each time a detail screen opens, since actions taken
        // here can change the order list.
        OrderFragment.needRefresh = true;
        id = getIntent().getIntExtra("id", 0);
        shopAdapter = new OrderDetailsShopAdapter(this);
        rv_order_shop.setLayoutManager(new LinearLayoutManager(this));
        rv_order_shop.setAdapter(shopAdapter);
        // The list sits inside the refresh layout's scrolling content, so it gives up its own
        // nested scrolling and scrolls with the page.
        rv_order_shop.setNestedScrollingEnabled(false);
        // Only pull-to-refresh is used; the load-more callback below is left empty.
        refreshLayout.setEnableLoadMore(false);
        payUtil = new PayUtil(this);
        // Registered here and unregistered in finish; the two calls must stay paired.
        payUtil.register();
        orderPayDialog = new OrderPayDialog(this, R.style.MY_AlertDialog);
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // WeChat results come back through this listener, not through an OrderDetailView callback.
        // On success it opens the checkout screen without the "type" and "orderVoucher" extras
        // that showPaySuccess adds.
        payUtil.setOnResponseListener(new PayUtil.OnResponseListener() {
            @Override
            public void onSuccess() {
                showToast(ResUtil.getString(R.string.order_tip_98));
                Intent checkout = new Intent(context, CheckoutSuccessActivity.class);
                checkout.putExtra("id", id);
                checkout.putExtra("orderNo", orderNo);
                checkout.putExtra("orderPrice", orderPrice);
                startActivity(checkout);
            }

            @Override
            public void onCancel() {
                showToast(ResUtil.getString(R.string.order_tip_100));
            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no network the refresh is never finished here, because finishRefresh is
                // only called in showOrderDetailInfo.
                if (CheckNetwork.checkNetwork2(context)) {
                    ((OrderDetailAction) baseAction).loadOrderDetail(id);
                }
            }
        });
    }

    @OnClick({R.id.tv_order_number_copy, R.id.tv_order_shop, R.id.tv_order_comments, R.id.tv_order_logistics, R.id.tv_order_after_sale})
    void onclixk(View view) {
        switch (view.getId()) {
            case R.id.tv_order_number_copy:
                Util.copyText(
                        context,
                        tv_order_number.getText().toString()
                );
                showToast(ResUtil.getString(R.string.order_tip_50));
                break;
            case R.id.tv_order_shop:
                // Status 1 turns this button into "pay". Any other status opens the first line
                // item's product, which needs orderDetail loaded and a non-empty item list.
                switch (status) {
                    case 1: {
                        // The Alipayer must exist before the pay reply arrives, because showAlipay
                        // calls it directly. Its callback is mHandlerCallback.
                        alipayer = new Alipayer(OrderDetailsActivity.this, mHandlerCallback);
                        requestAlipay(id);
                    }
                    break;
                    default: {
                        Intent intent = new Intent(context, ShopDetailActivity.class);
                        intent.putExtra("id",
                                orderDetail
                                        .getData()
                                        .getOrder()
                                        .getOrderDetailDTOS()
                                        .get(0)
                                        .getProductId()
                                );
                        startActivity(intent);
                    }
                    break;
                }
                break;
            case R.id.tv_order_comments: {
                // Status 3 confirms receipt after a dialog; status 4 opens comments. Other
                // statuses do nothing, since the label is empty there.
                switch (status) {
                    case 3:
                        ConfirmReceiptDialog confirmReceiptDialog = new ConfirmReceiptDialog(this, R.style.MY_AlertDialog, isAfterSale);
                        confirmReceiptDialog.setConfirmListener(new ConfirmReceiptDialog.OnConfirmClick() {
                            @Override
                            public void onConfirm() {
                                if (CheckNetwork.checkNetwork2(context)) {
                                    loadDialog(getString(R.string.main_process));
                                    // The request body only carries the order id, wrapped in an
                                    // OrderBean.
                                    ConfirmReceiptSumbit confirmReceiptSumbit = new ConfirmReceiptSumbit();
                                    ConfirmReceiptSumbit.OrderBean orderBean = new ConfirmReceiptSumbit.OrderBean();
                                    orderBean.setId(id);
                                    confirmReceiptSumbit.setOrder(orderBean);
                                    ((OrderDetailAction) baseAction).confirmReceipt(confirmReceiptSumbit);
                                }
                            }
                        });
                        confirmReceiptDialog.show();
                        break;
                    case 4: {
                        Intent intent = new Intent(context, CommentsActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                    break;
                }
            }
            break;
            case R.id.tv_order_after_sale: {
                // Status 1 cancels the order, statuses 5 and 6 remove it (the dialog gets mode 0
                // or 1), and every other status opens the after-sales screen.
                if (status == 1) {
                    CancelDialog cancelDialog = new CancelDialog(OrderDetailsActivity.this, R.style.MY_AlertDialog, 0);
                    cancelDialog.setConfirmListener(new CancelDialog.OnConfirmClick() {
                        @Override
                        public void onConfirm() {
                            if (CheckNetwork.checkNetwork2(context)) {
                                loadDialog(ResUtil.getString(R.string.main_process));
                                ((OrderDetailAction) baseAction).cancelOrder(id);
                            } else {
                                ToastUtils.show(R.string.car_tip_12);
                            }
                        }
                    });
                    cancelDialog.show();
                } else if (status == 5 || status == 6) {
                    CancelDialog cancelDialog = new CancelDialog(this, R.style.MY_AlertDialog, 1);
                    cancelDialog.setConfirmListener(new CancelDialog.OnConfirmClick() {
                        @Override
                        public void onConfirm() {
                            if (CheckNetwork.checkNetwork2(context)) {
                                loadDialog(ResUtil.getString(R.string.main_process));
                                ((OrderDetailAction) baseAction).remove(id);
                            } else {
                                ToastUtils.show(R.string.car_tip_12);
                            }
                        }
                    });
                    cancelDialog.show();
                } else {
                    Intent intent = new Intent(context, AfterSalesActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
            break;
            case R.id.tv_order_logistics: {
                Intent intent = new Intent(context, OrderTackingActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
            break;
        }
    }

    /**
     * Inner class so that its callbacks can update tv_order_time and send the cancel request
     * through the activity's action.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Called about once per second (interval 1000 ms). The remaining milliseconds are
            // formatted by DynamicTimeFormat after the "剩" prefix.
            tv_order_time.setText("剩" + DynamicTimeFormat.chargeSecondsToNowTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // When the pay window runs out, the screen itself requests cancelOrder, but only if
            // the network is up. A reload brings the new status.
            if (CheckNetwork.checkNetwork2(context)) {
                loadDialog(ResUtil.getString(R.string.main_process));
                ((OrderDetailAction) baseAction).cancelOrder(id);
            }
        }
    }

    /**
     * Runs after each load. Status and timer are refreshed first; the amounts, addresses and item
     * list are filled after that.
     */
    private void bindOrderData() {
        // A cancelled order keeps the previous isAfterSale and countdownTime and is shown as
        // status 6, whatever its server status is.
        if (orderDetail.getData().getOrder().getIsCancel() == 0) {
            status = orderDetail.getData().getOrder().getStatus();
            isAfterSale = orderDetail.getData().getOrder().getIsAfterSale();
            countdownTime = orderDetail.getData().getOrder().getCountdownTime();
        } else {
            status = 6;
        }

        // Runs before orderNo and orderPrice are updated, but nothing in it reads them.
        updateStatusViews();

        OrderDetailDto.DataBean.OrderBean orderBean = orderDetail.getData().getOrder();
        orderNo = orderBean.getOrderNo();
        // The same price fills both amount rows below and becomes the orderPrice forwarded on
        // success.
        orderPrice = orderBean.getPrice();
        tv_order_user_name.setText(orderBean.getConsignee());
        tv_order_address.setText(orderBean.getConsigneeAddress());
        tv_order_mobile.setText(orderBean.getConsigneePhone());

        isPoint = orderBean.getIsPoint();
        // For example, isPoint 3 with productPrice 12.5 and point 200 gives "￥", the formatted
        // 12.5, "+200" and then the mine_tab_3 text.
        showCombinedPrice(orderBean.getProductPrice(), orderBean.getPoint(), orderBean.getIsPoint(), orderBean.getVoucher());

        tv_order_freight.setText("￥" + orderBean.getLogisticsPrice());
        tv_order_number.setText(orderBean.getOrderNo());
        L.e("lgh", "orderBean.getCreateTime()  = "+orderBean.getCreateTime());
        tv_order_submit_time.setText(DynamicTimeFormat.LongToString2(orderBean.getCreateTime()));
        // The default label is order_tip_79, so payMethod 3 and any unknown method show the same
        // text.
        String payType = ResUtil.getString(R.string.order_tip_79);
        switch (orderBean.getPayMethod()) {
            case 1:
                payType = ResUtil.getString(R.string.order_tip_78);
                break;
            case 2:
                payType = ResUtil.getString(R.string.order_tip_77);
                break;
            case 3:
                payType = ResUtil.getString(R.string.order_tip_79);
                break;
            default:
                break;
        }
        tv_pay_type.setText(payType);
        tv_order_pay_amount.setText("￥" + orderBean.getPrice());
        tv_order_pay_amount_2.setText("￥" + orderBean.getPrice());

        // Any exception from formatting the pay time is swallowed. The view then keeps its
        // previous text, and the rest of the binding still runs.
        try {
            tv_order_pay_time.setText(DynamicTimeFormat.LongToString2(orderBean.getPayTime()));
        } catch (Exception e) {

        }

        shopAdapter.setData(orderBean.getOrderDetailDTOS());
    }

    /**
     * Picks the combined-price text from isPoint. Values outside 1 to 4 leave tv_order_combined
     * unchanged. Case 4 shows the voucher count, not the product price.
     */
    private void showCombinedPrice(double productPrice, int point, int isPoint, int voucher) {
        switch (isPoint) {
            case 1:
                tv_order_combined.setText(point + ResUtil.getString(R.string.mine_tab_3));
                break;
            case 2:
                tv_order_combined.setText("￥" + PriceUtils.formatPrice(productPrice));
                break;
            case 3:
                tv_order_combined.setText("￥" + PriceUtils.formatPrice(productPrice) + "+" + point + ResUtil.getString(R.string.mine_tab_3));
                break;
            case 4:
                tv_order_combined.setText("￥" + voucher + ResUtil.getString(R.string.mine_tab_97));
                break;
            default:
                break;
        }
    }

    /**
     * Resets the state label and the three action labels, then sets them per status. Statuses
     * outside 1 to 6 end with empty labels.
     */
    private void updateStatusViews() {

        String Orderstate = "";
        String right = "";
        String left1 = "";
        String left2 = "";
        // Cancels any running timer first, so a reload never leaves two timers counting down or a
        // stale one requesting a cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        tv_order_time.setVisibility(View.GONE);
        // The second amount row is shown only for status 1 and hidden for every other status.
        ll_order_pay_amount_2.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        switch (status) {
            case 1:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // For example, countdownTime 90000 starts a 90-second timer ticking every 1000 ms,
                // and the remaining-time label becomes visible.
                if (countdownTime > 0) {
                    countDownTimer = new MyCountDownTimer(countdownTime, 1000);
                    countDownTimer.start();
                    tv_order_time.setVisibility(View.VISIBLE);
                }
                ll_payment.setVisibility(View.GONE);
                Orderstate = ResUtil.getString(R.string.order_tip_7);
                right = ResUtil.getString(R.string.order_tip_17);
                tv_order_after_sale.setText(ResUtil.getString(R.string.order_tip_105));
                tv_order_after_sale.setVisibility(View.VISIBLE);
                break;
            case 2:
                Orderstate = ResUtil.getString(R.string.order_tip_31);
                right = ResUtil.getString(R.string.order_tip_16);
                // The after-sales button shows only while isAfterSale is 0.
                tv_order_after_sale.setVisibility(isAfterSale == 0 ? View.VISIBLE : View.GONE);
                break;
            case 3:
                Orderstate = ResUtil.getString(R.string.order_tip_32);
                right = ResUtil.getString(R.string.order_tip_16);
                left1 = ResUtil.getString(R.string.order_tip_15);
                left2 = ResUtil.getString(R.string.order_tip_4);
                ll_order_logistics.setVisibility(View.VISIBLE);
                tv_order_after_sale.setVisibility(isAfterSale == 0 ? View.VISIBLE : View.GONE);
                break;
            case 4:
                Orderstate = ResUtil.getString(R.string.order_tip_10);
                right = ResUtil.getString(R.string.order_tip_16);
                left1 = ResUtil.getString(R.string.order_tip_5);
                left2 = ResUtil.getString(R.string.order_tip_4);
                ll_order_logistics.setVisibility(View.VISIBLE);
                tv_order_after_sale.setVisibility(View.GONE);
                break;
            case 5:
                Orderstate = ResUtil.getString(R.string.order_tip_11);
                right = ResUtil.getString(R.string.order_tip_16);
                tv_order_comments.setVisibility(View.GONE);
                left2 = ResUtil.getString(R.string.order_tip_4);
                ll_order_logistics.setVisibility(View.VISIBLE);
                // Statuses 5 and 6 reuse the after-sales button as the remove action handled in
                // onclixk.
                tv_order_after_sale.setText(ResUtil.getString(R.string.order_tip_113));
                tv_order_after_sale.setVisibility(View.VISIBLE);
                break;
            case 6:
                Orderstate = ResUtil.getString(R.string.order_tip_8);
                right = ResUtil.getString(R.string.order_tip_16);
                tv_order_after_sale.setText(ResUtil.getString(R.string.order_tip_113));
                tv_order_after_sale.setVisibility(View.VISIBLE);
                break;

        }

        tv_order_state.setText(Orderstate);
        // The three labels are written even when empty; an empty label marks a button that does
        // nothing in onclixk for that status.
        tv_order_shop.setText(right);
        tv_order_comments.setText(left1);
        tv_order_logistics.setText(left2);
    }

    @Override
    public void showOrderDetailInfo(OrderDetailDto orderDetailDto) {
        loadDiss();
        // Ends both the pull-to-refresh and the loading dialog, whichever one started this load.
        refreshLayout.finishRefresh();
        orderDetail = orderDetailDto;
        bindOrderData();
    }

    /**
     * Starts payment by asking the action for the order's pay data. Without network nothing is
     * sent and no message is shown.
     */
    public void requestAlipay(int id) {
        if (CheckNetwork.checkNetwork2(context)) {
            ((OrderDetailAction) baseAction).loadPayOrder(
                    id
            );
        }
    }

    @Override
    public void showBalancePay(BalacePayDto balacePayDto) {
        loadDiss();
        // isPoint 4 skips the method choice and asks for the password straight away. Otherwise the
        // dialog shows the balance and price from this reply.
        if (isPoint == 4) {
            showBalancePasswordDialog();
        } else {
            showOrderPayDialog(balacePayDto.getData().getBalance(), balacePayDto.getData().getOrderPrice());
        }
    }

    @Override
    public void showPaySuccess(PaySuccessfulDto paySuccessfulDto) {
        loadDiss();

        // Stopping the timer here keeps it from requesting cancelOrder on an order that has been
        // paid.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (paymentPasswordDialog != null) {
            paymentPasswordDialog.dismiss();
        }

        if (balancePasswordDialog != null) {
            balancePasswordDialog.dismiss();
        }

        Intent checkout = new Intent(context, CheckoutSuccessActivity.class);
        checkout.putExtra("id", id);
        checkout.putExtra("orderNo", orderNo);
        checkout.putExtra("orderPrice", orderPrice);
        checkout.putExtra("type", isPoint);
        // Unlike the WeChat and Alipay paths, this one also passes isPoint as "type" and the
        // voucher from the reply.
        checkout.putExtra("orderVoucher", paySuccessfulDto.getData().getOrderVoucher());
        startActivity(checkout);
    }

    @Override
    public void showOrderDetailEmpty() {
        // A "detail empty" reply toasts order_tip_88 and sends the user to the comments screen for
        // this order.
        loadDiss();
        showToast(ResUtil.getString(R.string.order_tip_88));
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        // Clears the entered digits so that the user can retry after a failed balance payment. The
        // voucher dialog is not cleared.
        if (paymentPasswordDialog != null) {
            paymentPasswordDialog.clearPassword();
        }
        showToast(message);
    }

    private void showBalancePasswordDialog() {
        balancePasswordDialog = new PayPasswordDialog(this, R.style.MY_AlertDialog, ResUtil.getString(R.string.order_tip_112));
        balancePasswordDialog.setOnFinishInput(new PayPasswordDialog.OnFinishInput() {
            @Override
            public void inputFinish(String password) {
                if (CheckNetwork.checkNetwork2(context)) {
                    loadDialog(getString(R.string.main_process));
                    BalancePaySumbit balancePaySumbit = new BalancePaySumbit();
                    // Only the MD5 of the entered password is sent.
                    balancePaySumbit.setPayPassword(MD5Utils.getMd5Value(password));
                    BalancePaySumbit.OrderBean orderBean = new BalancePaySumbit.OrderBean();
                    orderBean.setId(id);
                    balancePaySumbit.setOrder(orderBean);
                    ((OrderDetailAction) baseAction).payVoucher(balancePaySumbit);
                }
            }

            @Override
            public void close() {
                // Closing this dialog reopens the detail screen for the same id and finishes this
                // one. The new instance reloads in onResume, and this one's finish stops its timer
                // and pay listener.
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
            }
        });
        balancePasswordDialog.show();
    }

    private void showOrderPayDialog(double balance, double orderPrice) {
        orderPayDialog.setBalanceAndPrice(balance, orderPrice);
        orderPayDialog.setClickListener(new OrderPayDialog.OnClickListener() {
            @Override
            public void onBalancePay() {
                // checkPayPassword comes from the base class. The password dialog opens only when
                // it returns true.
                if (checkPayPassword(OrderDetailsActivity.this)) {
                    paymentPasswordDialog = new PayPasswordDialog(OrderDetailsActivity.this, R.style.MY_AlertDialog, ResUtil.getString(R.string.order_tip_79));
                    paymentPasswordDialog.setOnFinishInput(new PayPasswordDialog.OnFinishInput() {
                        @Override
                        public void inputFinish(String password) {
                            if (CheckNetwork.checkNetwork2(context)) {
                                loadDialog(getString(R.string.main_process));
                                BalancePaySumbit balancePaySumbit = new BalancePaySumbit();
                                balancePaySumbit.setPayPassword(MD5Utils.getMd5Value(password));
                                BalancePaySumbit.OrderBean orderBean = new BalancePaySumbit.OrderBean();
                                orderBean.setId(id);
                                balancePaySumbit.setOrder(orderBean);
                                ((OrderDetailAction) baseAction).payBalance(balancePaySumbit);
                            }
                        }

                        @Override
                        public void close() {

                        }
                    });
                    paymentPasswordDialog.show();
                }
            }

            @Override
            public void onWechatPay() {
                // Checks for an installed WeChat before sending any request; if it is missing, a
                // toast is shown instead.
                if (!MyApp.getWxApi().isWXAppInstalled()) {
                    showToast(ResUtil.getString(R.string.wechat_login));
                } else {
                    if (CheckNetwork.checkNetwork2(context)) {
                        ((OrderDetailAction) baseAction).payWechat(id);
                    }
                }
            }

            @Override
            public void onAliPay() {
                if (CheckNetwork.checkNetwork2(context)) {
                    ((OrderDetailAction) baseAction).payAlipay(id);
                }
            }

            @Override
            public void close() {

            }
        });
        orderPayDialog.show();
    }

    @Override
    public void showAlipay(AlipayDto alipayDto) {
        loadDiss();
        // Without data nothing happens beyond closing the loading dialog. Otherwise the response
        // string is handed to the Alipayer created on the pay tap.
        if (alipayDto.getData() != null) {
            alipayer.pay(alipayDto.getData().getResponse());
        }
    }

    @Override
    public void showWechatPay(WechatDto wechatDto) {
        loadDiss();
        WechatDto.DataBean dataBean = wechatDto.getData();
        // The reply's merchant id, nonce, timestamp, prepay id and signature are passed in that
        // order. The result arrives later through the listener set in loadView.
        payUtil.pay(
                dataBean.getResponse().getMchId(),
                "YOUR_WECHAT_APP_ID",
                dataBean.getResponse().getNonceStr(),
                dataBean.getResponse().getTimestamp(),
                dataBean.getResponse().getPrepayId(),
                dataBean.getResponse().getSign()
        );
    }

    /**
     * Receives the Alipay result as a Message whose bundle holds a status and a tip. The tip is
     * always shown, and only status "9000" opens the checkout screen.
     */
    private Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String resultStatus = bundle.getString("MSG_KEY_RESULT_STATUS");
            String tips = bundle.getString("MSG_KEY_TIPS_TEXT");
            showToast(tips);
            if (TextUtils.equals(resultStatus, "9000")) {
                Intent checkout = new Intent(context, CheckoutSuccessActivity.class);
                checkout.putExtra("id", id);
                checkout.putExtra("orderNo", orderNo);
                checkout.putExtra("orderPrice", orderPrice);
                startActivity(checkout);
            }
            // Returning false lets the Handler's own handleMessage run after this callback, as
            // Handler.Callback defines.
            return false;
        }
    };

    @Override
    public void showOrderDetailError() {
        // Retries the detail load silently, without the loading dialog that onResume shows.
        if (CheckNetwork.checkNetwork2(context)) {
            ((OrderDetailAction) baseAction).loadOrderDetail(id);
        }
    }

    @Override
    public void showOrderDetailRefresh() {
        if (CheckNetwork.checkNetwork2(context)) {
            ((OrderDetailAction) baseAction).loadOrderDetail(id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((OrderDetailAction) baseAction).registerEventBus();
        if (CheckNetwork.checkNetwork2(context)) {
            // Each return to this screen, including from payment or comment screens, reloads the
            // order so that status-driven buttons stay current.
            loadDialog(ResUtil.getString(R.string.main_process));
            ((OrderDetailAction) baseAction).loadOrderDetail(id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((OrderDetailAction) baseAction).unregisterEventBus();
    }

    @Override
    public void finish() {
        super.finish();
        // Cleanup runs in finish, so both the back arrow and the close path of the voucher
        // password dialog stop the timer and the pay listener.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (payUtil != null) {
            payUtil.unregister();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points here, since a newer detail screen may already
        // have replaced it.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }
}
