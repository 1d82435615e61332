/*
 * Searches orders by a typed keyword and lets each result be paid, cancelled, removed, confirmed
 * as received, reviewed, tracked or opened. All server work goes through the OrderSearchAction
 * held in baseAction, which answers through the OrderView callbacks here: showOrderList,
 * showOrderBalancePay, showOrderPaySuccess, onError and the others. Paging state (pageNo,
 * isRefresh, hasNext) is shared between the request methods and showOrderList, so each request
 * sets it before its response arrives. Paying runs in steps: pay info is loaded, a method is
 * chosen in a dialog, then either a password-protected balance or voucher submit goes out, or the
 * Alipay or WeChat result comes back through mHandlerCallback or the PayUtil listener.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.OrderSearchAction;
import com.selrolin.morbreeze.adapter.OrderListAdapter;
import com.selrolin.morbreeze.model.AlipayDto;
import com.selrolin.morbreeze.model.BalacePayDto;
import com.selrolin.morbreeze.model.BalancePaySumbit;
import com.selrolin.morbreeze.model.ConfirmReceiptSumbit;
import com.selrolin.morbreeze.model.OrderListDto;
import com.selrolin.morbreeze.model.PaySuccessfulDto;
import com.selrolin.morbreeze.model.WechatDto;
import com.selrolin.morbreeze.ui.impl.OrderView;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.ui.mine.setting.PayPasswordCodeActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.config.MyApp;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.dialog.CancelDialog;
import com.selrolin.morbreeze.util.dialog.ConfirmReceiptDialog;
import com.selrolin.morbreeze.util.dialog.JumpPasswordDialog;
import com.selrolin.morbreeze.util.dialog.OrderPayDialog;
import com.selrolin.morbreeze.util.dialog.PayPasswordDialog;
import com.selrolin.morbreeze.util.pay.alipay.Alipayer;
import com.selrolin.morbreeze.util.pay.wechatpay.PayUtil;
import com.hjq.toast.ToastUtils;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.MD5Utils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;

public class OrderSearchActivity extends UserBaseActivity implements OrderView {

    // Set after a payment was started or a receipt was confirmed
    public static boolean needRefresh = false;

    @BindView(R.id.ll_nonetwork)
    LinearLayout ll_nonetwork;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;

    /**
     * Created in init before any list callback is wired, so loadView's listeners and showOrderList
     * can use it.
     */
    OrderListAdapter orderListAdapter;
    /**
     * Stays null until the first balance payment; onError clears its password and
     * showOrderPaySuccess and showOrderListEmpty dismiss it, so those calls are null-checked.
     */
    PayPasswordDialog balancePasswordDialog;
    /**
     * Recreated on each showPayDialog call; its listeners dismiss it once a payment request has
     * gone out.
     */
    OrderPayDialog orderPayDialog;
    /**
     * Stays null until a voucher payment starts; showOrderPaySuccess dismisses it only when it
     * exists.
     */
    PayPasswordDialog voucherPasswordDialog;

    private Alipayer alipayer;
    private PayUtil payUtil;

    /**
     * Read only in init, where the value 1 decides whether the Alipay and WeChat helpers are set
     * up before the first load.
     */
    private int state;

    /**
     * Number of the last page appended to the list. A refresh resets it to 1, and a load-more asks
     * for pageNo + 1 but only increments it in showOrderList once that page arrives, so a failed
     * load-more retries the same page.
     */
    int pageNo = 1;
    /**
     * Taken from the last response; updateLoadMoreState turns pull-up loading off when it is
     * false.
     */
    boolean hasNext = true;
    /**
     * Tells showOrderList whether the response replaces the list (refresh) or is appended
     * (load-more); the request methods set it before each call.
     */
    boolean isRefresh = false;
    OrderListDto orderList = new OrderListDto();
    /**
     * Copied from the order chosen for payment; showOrderBalancePay uses the value 4 to pick the
     * voucher dialog, and the success screen receives it as "type".
     */
    int isPoint;
    /**
     * Set when the receive-confirmation dialog opens, so showOrderListEmpty can open the comments
     * screen for that same order.
     */
    int orderId;
    /**
     * Keyword sent with every search; it changes only when the search button is pressed with
     * non-empty text, so refresh, reload and load-more keep using the last submitted keyword.
     */
    String key = "";

    @Override
    protected BaseAction createAction() {
        return createSearchAction();
    }

    protected OrderSearchAction createSearchAction() {
        return new OrderSearchAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is stored and pushed onto ActivityStack as a weak reference, so the stack
        // does not keep this screen alive after it is destroyed.
        this.activity = this;
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(this);
        ActivityStack.getInstance().addActivity(activityWeakReference);
        // Resets the shared last-click timestamp before any handler here checks IsFastClick.
        IsFastClick.lastClickTime = 0;
        afterCreate();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Uses the top_view id as the title bar, with dark status-bar icons.
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("OrderActivity")
                .init();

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
        orderListAdapter = new OrderListAdapter(this);
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        rv_order.setAdapter(orderListAdapter);
        // Nested scrolling is turned off so the SmartRefreshLayout around the list handles the
        // pull gestures.
        rv_order.setNestedScrollingEnabled(false);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        if (state == 1) {//待付款
            // mHandlerCallback is a field initializer, so it already exists here; field
            // initializers run before onCreate.
            alipayer = new Alipayer(this, mHandlerCallback);
            payUtil = new PayUtil(this);
            // Registered here and unregistered in onDestroy; payUtil stays null when state is not
            // 1, which is why onDestroy checks it.
            payUtil.register();
            payUtil.setOnResponseListener(new PayUtil.OnResponseListener() {
                @Override
                public void onSuccess() {
                    showToast(ResUtil.getString(R.string.order_tip_98));
                    // A successful WeChat payment reloads the first page, so the paid order shows
                    // its new status.
                    refreshOrders();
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
        }

        loadView();
        // hasNext is still true at this point, so this call turns load-more on before the first
        // response arrives.
        updateLoadMoreState();
        loadDialog(ResUtil.getString(R.string.main_loading));
        // The first search goes out with the default key, before anything has been typed.
        refreshOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payUtil != null) {
            payUtil.unregister();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_reload})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The keyboard is hidden first, even when the empty-text check then stops the
                // search.
                hideInput();
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    showToast(ResUtil.getString(R.string.order_tip_117));
                    return;
                }
                // The keyword is saved before the request because refreshOrders reads the field
                // instead of the text box.
                key = et_search.getText().toString();
                loadDialog(ResUtil.getString(R.string.main_loading));
                refreshOrders();
                break;
            case R.id.tv_reload:
                // Reloads with the current key and pageNo reset to 1, without a loading dialog;
                // the pull indicator or the placeholder shows progress.
                refreshOrders();
                break;
        }
    }

    private void toProductDetail(int id) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    protected void loadView() {
        super.loadView();
        //订单列表
        orderListAdapter.setOnClicksListener(new OrderListAdapter.OnClicksListener() {
            @Override
            public void onClick(int id) {
                // Taps are passed through only when IsFastClick allows them, so repeated taps do
                // not open several detail screens.
                if (IsFastClick.isFastClick()) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemSelected(OrderListDto.DataBean.ResultBean orderListDto) {
                switch (orderListDto.getStatus()) {
                    case 1://待付款
                        // Payment starts only for an unpaid order that is not cancelled and whose
                        // isTrue flag is set; every other case falls through to the product detail
                        // of the first line item.
                        if (orderListDto.getIsCancel() == 0) {
                            if (orderListDto.isTrue()) {
                                // A new Alipayer is made on each payment, so Alipay also works
                                // when init skipped creating one.
                                alipayer = new Alipayer(OrderSearchActivity.this, mHandlerCallback);
                                isPoint = orderListDto.getIsPoint();
                                // The return skips the product-detail jump; the flow continues in
                                // showOrderBalancePay once the pay info arrives.
                                loadPayInfo(orderListDto.getId());
                                return;
                            }
                        }
                        break;
                }
                // Requires the order to have at least one detail entry, since the first one
                // supplies the product id.
                toProductDetail(orderListDto.getOrderDetailDTOS().get(0).getProductId());
            }

            @Override
            public void onCommentsClick(final int id, final int state, final int IsAfterSale) {
                if (IsFastClick.isFastClick()) {
                    //评论
                    switch (state) {
                        case 3://待收货
                            // The id is saved on the field because showOrderListEmpty, which runs
                            // after the confirm request, needs it to open the comments screen.
                            orderId = id;
                            // IsAfterSale is passed on to the dialog; the request is sent only
                            // when the user confirms and the network check passes.
                            ConfirmReceiptDialog confirmReceiptDialog = new ConfirmReceiptDialog(OrderSearchActivity.this, R.style.MY_AlertDialog, IsAfterSale);
                            confirmReceiptDialog.setConfirmListener(new ConfirmReceiptDialog.OnConfirmClick() {
                                @Override
                                public void onConfirm() {
                                    if (CheckNetwork.checkNetwork2(context)) {
                                        loadDialog(getString(R.string.main_process));
                                        ConfirmReceiptSumbit confirmReceiptSumbit = new ConfirmReceiptSumbit();
                                        ConfirmReceiptSumbit.OrderBean orderBean = new ConfirmReceiptSumbit.OrderBean();
                                        orderBean.setId(id);
                                        confirmReceiptSumbit.setOrder(orderBean);
                                        ((OrderSearchAction) baseAction).confirmReceipt(confirmReceiptSumbit);
                                    }
                                }
                            });
                            confirmReceiptDialog.show();
                            break;
                        case 4://待评论
                            Intent intent = new Intent(context, CommentsActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onLogisticsClick(int orderId) {
                //查看物流
                Intent intent = new Intent(context, OrderTackingActivity.class);
                intent.putExtra("id", orderId);
                startActivity(intent);
            }

            @Override
            public void onSalesClick(final OrderListDto.DataBean.ResultBean orderListDto) {
                switch (orderListDto.getStatus()) {
                    case 1://待支付
                        // The last argument selects the dialog variant: 0 here for cancelling an
                        // order, 1 in remove below.
                        CancelDialog cancelDialog = new CancelDialog(OrderSearchActivity.this, R.style.MY_AlertDialog, 0);
                        cancelDialog.setConfirmListener(new CancelDialog.OnConfirmClick() {
                            @Override
                            public void onConfirm() {
                                if (CheckNetwork.checkNetwork2(OrderSearchActivity.this)) {
                                    loadDialog(ResUtil.getString(R.string.main_process));
                                    ((OrderSearchAction) baseAction).cancelOrder(orderListDto.getId());
                                } else {
                                    ToastUtils.show(R.string.car_tip_12);
                                }
                            }
                        });
                        cancelDialog.show();
                        break;
                    default://其他状态
                        // Every status except 1 opens the after-sales screen for the order instead
                        // of cancelling it.
                        Intent intent = new Intent(context, AfterSalesActivity.class);
                        L.e("DEV", "orderListDto.getId()  = " + orderListDto.getId());
                        intent.putExtra("id", orderListDto.getId());
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void remove(int id) {
                // Uses variant 1 of the dialog; the remove request goes out only after
                // confirmation, and without network only a toast is shown.
                CancelDialog cancelDialog = new CancelDialog(OrderSearchActivity.this, R.style.MY_AlertDialog, 1);
                cancelDialog.setConfirmListener(new CancelDialog.OnConfirmClick() {
                    @Override
                    public void onConfirm() {
                        if (CheckNetwork.checkNetwork2(OrderSearchActivity.this)) {
                            loadDialog(ResUtil.getString(R.string.main_process));
                            ((OrderSearchAction) baseAction).remove(id);
                        } else {
                            ToastUtils.show(R.string.car_tip_12);
                        }
                    }
                });
                cancelDialog.show();
            }

        });

        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both gestures route into the same request methods, so paging rules live in
                // refreshOrders and loadMoreOrders alone.
                loadMoreOrders();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshOrders();
            }
        });
    }

    private void showEmptyView() {
        //无数据
        visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        ivPlaceholderImage.setImageResource(R.drawable.icon_order_null);
        tvPlaceholderTip.setText(ResUtil.getString(R.string.order_tip_118));
    }

    public void updateLoadMoreState() {
        if (!hasNext) {
            L.e("xx", "设置为没有加载更多....");
            // Ends the running load-more as having no more data and also blocks further pull-up
            // until setNoMoreData(false) is called.
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);//没有数据时关闭上拉加载
        } else {
            L.e("xx", "设置为可以加载更多....");
            // Resetting the flag matters after a refresh: a list that was exhausted earlier must
            // allow loading again.
            refreshLayout.setNoMoreData(false);
        }
    }

    public void refreshOrders() {
        if (CheckNetwork.checkNetwork2(this)) {
            // Cleared while a search is running and set back to true only in onError.
            OrderActivity.finishAllowed = false;
            isRefresh = true;
            // Example: after pages 1 to 3 were loaded (pageNo 3), a refresh sets pageNo to 1 and
            // isRefresh to true, so showOrderList replaces the list and does not increment.
            pageNo = 1;
            ((OrderSearchAction) baseAction).searchOrders(key, pageNo);
        } else {
            // Without network the loading dialog and the pull indicator are stopped here, because
            // no response will arrive to stop them.
            loadDiss();
            refreshLayout.finishRefresh();
            visLoadNoNetworkView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        }
    }

    public void loadMoreOrders() {
        if (CheckNetwork.checkNetwork2(this)) {
            // pageNo is left unchanged here; example: with pageNo 2 this requests page 3, and
            // pageNo becomes 3 only when showOrderList handles the reply.
            isRefresh = false;
            ((OrderSearchAction) baseAction).searchOrders(key, pageNo + 1);
        } else {
            loadDiss();
            // Only the load-more indicator is stopped; the no-network placeholder then replaces
            // the list view.
            refreshLayout.finishLoadMore();
            visLoadNoNetworkView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        }
    }

    @Override
    public void showOrderList(OrderListDto orderListDto) {
        // Both indicators are finished whichever request this answers, since finishing one that is
        // not running has no effect on the list.
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        visLoadDataView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        // Example: pageNo 2 and a load-more reply gives pageNo 3; a refresh reply leaves it at 1.
        if (!isRefresh)
            pageNo++;
        // hasNext is updated before the result is checked, so an empty final page still turns
        // load-more off.
        hasNext = orderListDto.getData().isIsHasNext();
        updateLoadMoreState();
        if (orderListDto.getData().getResult().size() != 0) {
            if (isRefresh)
                orderListAdapter.setItems(orderListDto.getData().getResult());
            else
                orderListAdapter.addItems(orderListDto.getData().getResult());
        } else {
            // An empty page on load-more keeps the items already shown; only an empty refresh
            // shows the empty placeholder.
            if (isRefresh)
                showEmptyView();
        }
    }

    private void showVoucherPayDialog(final int id) {
        // The voucher flow skips the payment-method dialog and the pay-password check and asks for
        // the password straight away.
        voucherPasswordDialog = new PayPasswordDialog(OrderSearchActivity.this, R.style.MY_AlertDialog, ResUtil.getString(R.string.order_tip_112));
        //监听密码输入
        voucherPasswordDialog.setOnFinishInput(new PayPasswordDialog.OnFinishInput() {
            @Override
            public void inputFinish(String password) {
                if (CheckNetwork.checkNetwork2(context)) {
                    loadDialog(getString(R.string.main_process));
                    BalancePaySumbit balancePaySumbit = new BalancePaySumbit();
                    // The password is sent as its MD5 hex value, never as the typed text; the
                    // order travels as a nested bean holding only its id.
                    balancePaySumbit.setPayPassword(MD5Utils.getMd5Value(password));
                    BalancePaySumbit.OrderBean orderBean = new BalancePaySumbit.OrderBean();
                    orderBean.setId(id);
                    balancePaySumbit.setOrder(orderBean);
                    ((OrderSearchAction) baseAction).payVoucher(balancePaySumbit);
                }
            }

            @Override
            public void close() {

            }
        });
        voucherPasswordDialog.show();

    }


    private void showPayDialog(final int id, double yue, double money) {
        orderPayDialog = new OrderPayDialog(this, R.style.MY_AlertDialog);
        // The dialog receives the balance and the order price, in that order, from
        // showOrderBalancePay.
        orderPayDialog.setBalanceAndPrice(yue, money);
        orderPayDialog.setClickListener(new OrderPayDialog.OnClickListener() {
            @Override
            public void onBalancePay() {
                //余额支付
                if (checkPayPassword(OrderSearchActivity.this)) {
                    orderPayDialog.dismiss();
                    balancePasswordDialog = new PayPasswordDialog(OrderSearchActivity.this, R.style.MY_AlertDialog, ResUtil.getString(R.string.order_tip_79));
                    //监听密码输入
                    balancePasswordDialog.setOnFinishInput(new PayPasswordDialog.OnFinishInput() {
                        @Override
                        public void inputFinish(String password) {
                            if (CheckNetwork.checkNetwork2(context)) {
                                loadDialog(getString(R.string.main_process));
                                BalancePaySumbit balancePaySumbit = new BalancePaySumbit();
                                balancePaySumbit.setPayPassword(MD5Utils.getMd5Value(password));
                                BalancePaySumbit.OrderBean orderBean = new BalancePaySumbit.OrderBean();
                                orderBean.setId(id);
                                balancePaySumbit.setOrder(orderBean);
                                ((OrderSearchAction) baseAction).payBalance(balancePaySumbit);
                            }
                        }

                        @Override
                        public void close() {

                        }
                    });
                    balancePasswordDialog.show();
                }
            }

            @Override
            public void onWechatPay() {
                //微信支付
                if (!MyApp.getWxApi().isWXAppInstalled()) {
                    showToast(ResUtil.getString(R.string.wechat_login));
                } else {
                    // needRefresh is set before the network check, so it is true even when no
                    // payment request is sent.
                    needRefresh = true;
                    if (CheckNetwork.checkNetwork2(context)) {
                        loadDialog(getString(R.string.main_process));
                        ((OrderSearchAction) baseAction).payWechat(id);
                        // The method dialog closes only after the request is sent; without network
                        // it stays open for another try.
                        orderPayDialog.dismiss();
                    }
                }
            }

            @Override
            public void onAliPay() {
                //支付宝支付
                needRefresh = true;
                if (CheckNetwork.checkNetwork2(context)) {
                    loadDialog(getString(R.string.main_process));
                    ((OrderSearchAction) baseAction).payAlipay(id);
                    orderPayDialog.dismiss();
                }
            }

            @Override
            public void close() {

            }
        });
        orderPayDialog.show();
    }


    @Override
    public boolean checkPayPassword(final Context mContext) {
        // Returns true when a pay password has been set; when the stored state is 0 it returns
        // false and offers to open PayPasswordCodeActivity without finishing this screen.
        boolean flag = true;
        if (MySp.getPayPasswordState(mContext) == 0) {//未设置支付密码
            JumpPasswordDialog jumpPasswordDialog = new JumpPasswordDialog(mContext, R.style.MY_AlertDialog);
            jumpPasswordDialog.setClickListener(new JumpPasswordDialog.OnClick() {
                @Override
                public void onConfirm() {
                    jumpActivityNotFinish(mContext, PayPasswordCodeActivity.class);
                }
            });
            jumpPasswordDialog.show();
            flag = false;
        }
        return flag;
    }

    public void loadPayInfo(int orderId) {
        // Without network nothing happens; no dialog or toast is shown and the tap is ignored.
        if (CheckNetwork.checkNetwork2(context))
            ((OrderSearchAction) baseAction).loadPayOrder(orderId);
    }

    @Override
    public void showOrderBalancePay(BalacePayDto balacePayDto) {
        loadDiss();
        L.e("dev", "getBalanceSuccessful");
        // Orders whose isPoint is 4 are paid by voucher with only the order id; all others open
        // the method dialog with balance and price.
        if (isPoint == 4)
            showVoucherPayDialog(balacePayDto.getData().getId());
        else
            showPayDialog(balacePayDto.getData().getId(), balacePayDto.getData().getBalance(), balacePayDto.getData().getOrderPrice());
    }

    @Override
    public void showOrderPaySuccess(final PaySuccessfulDto paySuccessfulDto) {
        loadDiss();
        // The list is reloaded first, so it already shows the paid order when the user comes back
        // from the success screen.
        refreshOrders();

        // Both password dialogs are checked because either balance or voucher payment can end
        // here.
        if (balancePasswordDialog != null) {
            balancePasswordDialog.dismiss();
        }
        if (voucherPasswordDialog != null) {
            voucherPasswordDialog.dismiss();
        }
        L.e("payBalance", "代金劵支付成功");
        // Tells MineFragment through its static flag that its data changed.
        MineFragment.needRefresh = true;
        Intent intent = new Intent(context, CheckoutSuccessActivity.class);
        intent.putExtra("id", paySuccessfulDto.getData().getOrderId());
        intent.putExtra("orderNo", paySuccessfulDto.getData().getOrderNo());
        intent.putExtra("orderPrice", paySuccessfulDto.getData().getOrderPrice());
        // isPoint lets the success screen tell voucher payments from others.
        intent.putExtra("type", isPoint);
        intent.putExtra("orderVoucher", paySuccessfulDto.getData().getOrderVoucher());
        context.startActivity(intent);
    }

    @Override
    public void showOrderListEmpty() {
        // Runs after a receipt confirmation; it reloads the list, raises both refresh flags and
        // then opens the comments screen for orderId.
        loadDiss();
        if (balancePasswordDialog != null) {
            balancePasswordDialog.dismiss();
        }

        MineFragment.needRefresh = true;
        needRefresh = true;
        refreshOrders();
        showToast(ResUtil.getString(R.string.order_tip_88));
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("id", orderId);
        startActivity(intent);
    }

    @Override
    public void showOrderAlipay(AlipayDto alipayDto) {
        loadDiss();
        // When the response carries no data, only the loading dialog is closed and no payment is
        // launched.
        if (alipayDto.getData() != null) {
            alipayer.pay(alipayDto.getData().getResponse());
        }
    }

    @Override
    public void showOrderWechatPay(WechatDto wechatDto) {
        loadDiss();
        WechatDto.DataBean data = wechatDto.getData();
        // Passes the fields of the server-signed WeChat order to PayUtil; the outcome returns
        // through the listener set in init.
        payUtil.pay(data.getResponse().getMchId(),
                "YOUR_WECHAT_APP_ID",
                data.getResponse().getNonceStr(),
                data.getResponse().getTimestamp(),
                data.getResponse().getPrepayId(),
                data.getResponse().getSign());
    }

    @Override
    public void showOrderListError() {
        // Both callbacks just reload the first page with the current key.
        refreshOrders();
    }

    @Override
    public void showOrderRefresh() {
        refreshOrders();
    }

    @Override
    public void onError(String s, int state) {
        loadDiss();
        // Lets finishing go ahead again after a failed request; refreshOrders cleared it.
        OrderActivity.finishAllowed = true;
        L.e("dev", s);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The typed password is cleared so a failed balance payment can be retried in the same
        // dialog.
        if (balancePasswordDialog != null)
            balancePasswordDialog.clearPassword();
        // Example: state 502 with no password dialog visible shows the no-network placeholder;
        // state -1 while the dialog is visible shows nothing; state 400 shows s as a toast.
        if ((balancePasswordDialog == null || !balancePasswordDialog.isShowing()) && (state == 502 || state == -1)) {//网络错误
            visLoadNoNetworkView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        } else if (state != -1) {
            showToast(s);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((OrderSearchAction) baseAction).registerEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null)
            ((OrderSearchAction) baseAction).unregisterEventBus();
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden on every close path, including the toolbar and back-button
        // handlers that call finish.
        hideInput();
    }

    /**
     * Receives the Alipay result through a Handler; the tip text is always shown, and only the
     * status "9000" triggers a reload.
     */
    private Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String resultStatus = bundle.getString("MSG_KEY_RESULT_STATUS");
            String tipsText = bundle.getString("MSG_KEY_TIPS_TEXT");
            showToast(tipsText);

            if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                refreshOrders();
            }
            // Returning false lets the Handler also run its own handleMessage, as Handler.Callback
            // defines.
            return false;
        }
    };
}
