/*
 * Shows one tab of a paged order list and runs the actions on each order: paying, cancelling,
 * deleting, confirming receipt, commenting, tracking and after-sales. Requests go through an
 * OrderAction built with this fragment's flag. Results come back through the OrderView callbacks
 * such as showOrderList, showOrderBalancePay and onError, which update the list, open dialogs or
 * start other activities. The paging fields pageNo, hasNextPage and isRefreshing are shared by
 * refreshOrders, loadNextPage and showOrderList, so each reply either replaces or extends the list
 * depending on which request was made last. Event subscriptions and the WeChat pay listener are
 * switched on only while OrderActivity.currentState equals this fragment's flag.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.OrderAction;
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
import com.selrolin.morbreeze.util.base.UserBaseFragment;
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
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.MD5Utils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class OrderFragment extends UserBaseFragment implements OrderView {

    private View rootView;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    OrderListAdapter orderListAdapter;

    @BindView(R.id.ll_nonetwork)
    LinearLayout ll_nonetwork;

    @BindView(R.id.ll_reload)
    LinearLayout llReload;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;

    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;

    /**
     * Order-status filter read from the arguments and sent with every list request. When it is 1,
     * init also creates the Alipay and WeChat pay helpers.
     */
    private int state;

    /**
     * Last page applied to the list. refreshOrders resets it to 1, and showOrderList advances it
     * only after an append, so a load-more that fails leaves it unchanged.
     */
    int pageNo = 1;

    /**
     * 是否有下一页
     */
    boolean hasNextPage = true;

    /**
     * 是否为刷新（否为加载更多）
     */
    boolean isRefreshing = false;

    /**
     * Mirrors the last value passed to onFragmentVisibleChange. While it is false,
     * showOrderBalancePay opens no dialog, and showOrderList drops the data unless needRefresh is
     * set.
     */
    boolean isVisibleToUser = false;

    OrderListDto orderListDto = new OrderListDto();
    OrderPayDialog orderPayDialog;
    PayPasswordDialog payPasswordDialog;

    /**
     * Password dialog for the isPoint == 4 path. It is kept apart from payPasswordDialog so that
     * showOrderPaySuccess can dismiss whichever of the two was open.
     */
    PayPasswordDialog balancePasswordDialog;

    /**
     * Tab index compared with OrderActivity.currentState to decide whether this fragment
     * subscribes to events and reloads; it is also passed to OrderAction.
     */
    private int flag;

    private Alipayer alipayer;

    /**
     * Copied from the tapped order before the pay request. It chooses the dialog in
     * showOrderBalancePay and is forwarded as the type extra to CheckoutSuccessActivity.
     */
    int isPoint;
    /**
     * Static, so every OrderFragment instance shares it. It is set before an external payment or a
     * finished action, and it lets onResume reload and showOrderList apply data even while the tab
     * is hidden. This class only ever sets it to true.
     */
    public static boolean needRefresh = false;

    private PayUtil payUtil;

    /**
     * Order id remembered when the confirm-receipt dialog opens. showOrderListEmpty later uses it
     * as the id extra for CommentsActivity.
     */
    int orderId;

    @Override
    protected BaseAction createAction() {
        // newOrderAction reads context and flag, so it depends on onAttach and onCreate having
        // filled them first.
        return newOrderAction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The application context is used for intents and network checks and is not tied to the
        // activity's lifetime; mActivity keeps the activity itself.
        context = activity.getApplicationContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, state and flag both stay 0. newInstance always supplies both values.
        if (bundle != null) {
            state = bundle.getInt("state");
            flag = bundle.getInt("flag");
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("xx", "消息 onFragmentFirstVisible");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        L.e("xx", "消息 onFragmentVisibleChange  state =" + state + "   isVisible = " + isVisible);

        isVisibleToUser = isVisible;
        if (isVisible) {
            // Only the tab that matches OrderActivity.currentState subscribes, registers the
            // WeChat listener and reloads. A visible fragment of another tab drops its
            // subscriptions, just as a hidden one does.
            if (OrderActivity.currentState == flag) {
                ((OrderAction) baseAction).subscribeEvents();
                if (payUtil != null)payUtil.register();
                // autoRefresh starts the header animation, which finishRefresh later stops in
                // showOrderList or onError.
                refreshLayout.autoRefresh();
                refreshOrders();
            } else {
                ((OrderAction) baseAction).unsubscribeEvents();
                if (payUtil != null)payUtil.unregister();
            }
        } else {
            ((OrderAction) baseAction).unsubscribeEvents();
            if (payUtil != null)payUtil.unregister();
        }
    }

    protected OrderAction newOrderAction() {
        return new OrderAction(this, context.getApplicationContext(), flag);
    }


    @Override
    protected void initialize() {
        init();
    }

    @Override
    protected void init() {
        super.init();
        L.e("lgh","" + state);
        orderListAdapter = new OrderListAdapter(getActivity());
        rv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_order.setAdapter(orderListAdapter);
        rv_order.setNestedScrollingEnabled(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The pay helpers exist only for state 1; on other tabs alipayer and payUtil stay null
        // here. This is why the visibility handlers check payUtil for null before using it.
        if (state == 1) {
            alipayer = new Alipayer(getActivity(), mHandlerCallback);

            payUtil = new PayUtil(getActivity());
            payUtil.setOnResponseListener(new PayUtil.OnResponseListener() {
                @Override
                public void onSuccess() {
                    showToast(ResUtil.getString(R.string.order_tip_98));
                    // A WeChat success reported by PayUtil reloads the first page so the list
                    // shows the order's new status.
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

        // loadView wires the adapter and refresh listeners. updateLoadMoreState then applies the
        // starting hasNextPage value of true to the footer.
        loadView();
        updateLoadMoreState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order, container, false);
        // ButterKnife fills the @BindView fields from the inflated layout, and every view access
        // in this class depends on that binding.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @OnClick({R.id.tv_reload})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // The reload button on the placeholder retries from page one, the same path as a
                // pull-down refresh.
                refreshOrders();
                break;
            default:
                break;
        }
    }

    private void openShopDetail(int id) {
        Intent i = new Intent(context, ShopDetailActivity.class);
        i.putExtra("id", id);
        startActivity(i);
    }


    @Override
    protected void loadView() {
        super.loadView();
        orderListAdapter.setOnClicksListener(new OrderListAdapter.OnClicksListener() {
            @Override
            public void onClick(int id) {
                // The detail screen opens only when IsFastClick.isFastClick() returns true.
                if (IsFastClick.isFastClick()) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemSelected(OrderListDto.DataBean.ResultBean orderListDto) {

                // For status 1, an order with isCancel 0 and isTrue set starts payment. alipayer
                // is recreated, isPoint is stored, and payOrder requests the pay data, whose reply
                // arrives in showOrderBalancePay. Every other combination opens the product detail
                // of the first order line.
                switch (orderListDto.getStatus()) {
                    case 1:
                        if (orderListDto.getIsCancel()==0){
                            if (orderListDto.isTrue()) {
                                alipayer = new Alipayer(getActivity(), mHandlerCallback);
                                isPoint = orderListDto.getIsPoint();
                                payOrder(orderListDto.getId());
                                return;
                            }
                        }else {
                            openShopDetail(orderListDto.getOrderDetailDTOS().get(0).getProductId());
                            return;
                        }
                        break;
                }
                openShopDetail(orderListDto.getOrderDetailDTOS().get(0).getProductId());
            }

            @Override
            public void onCommentsClick(int id,int state,int IsAfterSale) {
                if (IsFastClick.isFastClick()) {
                    // State 3 asks the user to confirm receipt and state 4 opens the comments
                    // screen; any other value does nothing. IsAfterSale is only passed to the
                    // dialog.
                    switch (state) {
                        case 3:
                            orderId = id;
                            ConfirmReceiptDialog confirmReceiptDialog = new ConfirmReceiptDialog(getActivity(), R.style.MY_AlertDialog, IsAfterSale);
                            confirmReceiptDialog.setConfirmListener(new ConfirmReceiptDialog.OnConfirmClick() {
                                @Override
                                public void onConfirm() {
                                    // Without a network the confirmation request is not sent and
                                    // no message is shown here. The reply comes back through the
                                    // OrderView callbacks.
                                    if (CheckNetwork.checkNetwork2(context)) {
                                        loadDialog(getActivity(), getString(R.string.main_process));
                                        ConfirmReceiptSumbit confirmReceiptSumbit = new ConfirmReceiptSumbit();
                                        ConfirmReceiptSumbit.OrderBean orderBean = new ConfirmReceiptSumbit.OrderBean();
                                        orderBean.setId(id);
                                        confirmReceiptSumbit.setOrder(orderBean);
                                        ((OrderAction) baseAction).confirmReceipt(confirmReceiptSumbit);
                                    }
                                }
                            });
                            confirmReceiptDialog.show();
                            break;
                        case 4:
                            Intent intent = new Intent(context, CommentsActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onLogisticsClick(int id) {
                Intent intent = new Intent(context, OrderTackingActivity.class);
                intent.putExtra("id", id);
                getActivity().startActivity(intent);
            }

            @Override
            public void onSalesClick(OrderListDto.DataBean.ResultBean orderListDto) {

                // Status 1 offers cancellation through CancelDialog mode 0; any other status opens
                // the after-sales screen for the order's id.
                switch (orderListDto.getStatus()) {
                    case 1:
                        CancelDialog cancelDialog = new CancelDialog(getActivity(), R.style.MY_AlertDialog, 0);
                        cancelDialog.setConfirmListener(new CancelDialog.OnConfirmClick() {
                            @Override
                            public void onConfirm() {
                                if (CheckNetwork.checkNetwork2(getActivity())) {
                                    loadDialog(getActivity(), ResUtil.getString(R.string.main_process));
                                    ((OrderAction) baseAction).cancelOrder(orderListDto.getId());
                                } else {
                                    ToastUtils.show(R.string.car_tip_12);
                                }
                            }
                        });
                        cancelDialog.show();
                        break;

                    default:
                        Intent i = new Intent(context, AfterSalesActivity.class);
                        i.putExtra("id", orderListDto.getId());
                        startActivity(i);
                        break;
                }

            }

            @Override
            public void remove(int id) {
                // Deletion uses CancelDialog mode 1. On confirm, remove sends the id, and without
                // a network the car_tip_12 toast is shown instead.
                CancelDialog cancelDialog = new CancelDialog(getActivity(), R.style.MY_AlertDialog, 1);
                cancelDialog.setConfirmListener(new CancelDialog.OnConfirmClick() {
                    @Override
                    public void onConfirm() {
                        if (CheckNetwork.checkNetwork2(getActivity())) {
                            loadDialog(getActivity(), ResUtil.getString(R.string.main_process));
                            ((OrderAction) baseAction).remove(id);
                        } else {
                            ToastUtils.show(R.string.car_tip_12);
                        }
                    }
                });
                cancelDialog.show();
            }
        });

        // A pull-down reloads page one, and a pull-up asks for the page after pageNo.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshOrders();
            }
        });
    }

    /**
     * Stores state and flag in the arguments so that onCreate can read them back, including when
     * the framework recreates the fragment.
     */
    public static OrderFragment newInstance(int state, int flag) {

        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putInt("flag", flag);
        OrderFragment testFm = new OrderFragment();
        testFm.setArguments(bundle);
        return testFm;
    }

    private void showEmptyView() {
        // visLoadNullView switches the placeholder area to its empty form, and then the
        // order-specific image and text are set on it.
        visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        ivPlaceholderImage.setImageResource(R.drawable.icon_order_null);
        tvPlaceholderTip.setText(ResUtil.getString(R.string.order_tip_51));
    }

    public void updateLoadMoreState() {
        // With no next page, the footer ends in the no-more-data state so further pulls stop
        // loading. Otherwise that state is cleared, so load-more works again after a refresh
        // brings back hasNextPage.
        if (!hasNextPage) {
            L.e("xx", "设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx", "设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);
        }
    }

    public void refreshOrders() {
        if (CheckNetwork.checkNetwork2(getContext())) {
            // finishAllowed stays false while the request is in flight; showOrderList or onError
            // sets it back to true.
            OrderActivity.finishAllowed = false;
            isRefreshing = true;
            // Example: after pages 1 to 3 are shown, a refresh sets pageNo to 1 and isRefreshing
            // to true, so the reply replaces the whole list.
            pageNo = 1;
            ((OrderAction) baseAction).loadCommentList(pageNo, state);
        } else {
            refreshLayout.finishRefresh();
            visLoadNoNetworkView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        }
    }

    public void loadNextPage() {
        if (CheckNetwork.checkNetwork2(getContext())) {
            isRefreshing = false;
            // The next page is requested and isRefreshing is cleared, so the response is
            // appended. pageNo advances only when that response is applied.
            ((OrderAction) baseAction).loadCommentList(pageNo + 1, state);
        }
    }

    @Override
    public void showOrderList(OrderListDto orderListDto) {
        // Both refresh animations and the loading dialog are stopped before the visibility check,
        // so they end even when the data is dropped.
        OrderActivity.finishAllowed = true;
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The reply is applied only when the tab is visible or needRefresh is set; otherwise it is
        // discarded.
        if (isVisibleToUser || needRefresh) {
            visLoadDataView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
            // Example: with pageNo 2, loadNextPage requests page 3, and on its reply isRefreshing
            // is false, so pageNo becomes 3 and the items are appended. After a refresh, pageNo
            // stays at 1.
            if (!isRefreshing) pageNo++;
            hasNextPage = orderListDto.getData().isIsHasNext();
            updateLoadMoreState();
            // An empty page after a refresh shows the empty placeholder. An empty page from
            // load-more leaves the current list as it is.
            if (orderListDto.getData().getResult().size() != 0) {
                if (isRefreshing) {
                    orderListAdapter.setItems(orderListDto.getData().getResult());
                } else {
                    orderListAdapter.addItems(orderListDto.getData().getResult());
                }

            } else {
                if (isRefreshing) {
                    showEmptyView();
                }
            }
        }
    }

    private void showBalancePayDialog(int id) {

        // This path skips the payment-method choice and sends the order straight to payVoucher
        // once the password is entered.
        balancePasswordDialog = new PayPasswordDialog(getActivity(), R.style.MY_AlertDialog, ResUtil.getString(R.string.order_tip_112));
        balancePasswordDialog.setOnFinishInput(new PayPasswordDialog.OnFinishInput() {
            @Override
            public void inputFinish(String password) {
                if (CheckNetwork.checkNetwork2(context)) {
                    loadDialog(getActivity(), getString(R.string.main_process));
                    BalancePaySumbit balancePaySumbit = new BalancePaySumbit();
                    // The request carries only the MD5 hash of the typed password, never the plain
                    // text.
                    balancePaySumbit.setPayPassword(MD5Utils.getMd5Value(password));
                    BalancePaySumbit.OrderBean orderBean = new BalancePaySumbit.OrderBean();
                    orderBean.setId(id);
                    balancePaySumbit.setOrder(orderBean);
                    ((OrderAction) baseAction).payVoucher(balancePaySumbit);
                }
            }

            @Override
            public void close() {

            }
        });
        balancePasswordDialog.show();
    }

    private void showOrderPayDialog(int id, double balance, double price) {
        // Shows the balance and the price and offers balance, WeChat or Alipay payment for the
        // given order id.
        orderPayDialog = new OrderPayDialog(getActivity(), R.style.MY_AlertDialog);
        orderPayDialog.setBalanceAndPrice(balance, price);
        orderPayDialog.setClickListener(new OrderPayDialog.OnClickListener() {
            @Override
            public void onBalancePay() {
                // Balance payment needs a pay password. If none is set, checkPayPasswordSet offers
                // the setup screen and the choice dialog stays open.
                if (checkPayPasswordSet(getActivity())) {
                    orderPayDialog.dismiss();
                    payPasswordDialog = new PayPasswordDialog(getActivity(), R.style.MY_AlertDialog, ResUtil.getString(R.string.order_tip_79));
                    payPasswordDialog.setOnFinishInput(new PayPasswordDialog.OnFinishInput() {
                        @Override
                        public void inputFinish(String password) {
                            if (CheckNetwork.checkNetwork2(context)) {
                                loadDialog(getActivity(), getString(R.string.main_process));
                                BalancePaySumbit balancePaySumbit = new BalancePaySumbit();
                                balancePaySumbit.setPayPassword(MD5Utils.getMd5Value(password));
                                BalancePaySumbit.OrderBean orderBean = new BalancePaySumbit.OrderBean();
                                orderBean.setId(id);
                                balancePaySumbit.setOrder(orderBean);
                                ((OrderAction) baseAction).pay(balancePaySumbit);
                            }
                        }

                        @Override
                        public void close() {

                        }
                    });
                    payPasswordDialog.show();
                }

            }

            @Override
            public void onWechatPay() {
                // WeChat payment needs the WeChat app. Without it only a toast is shown and no
                // request is made.
                if (!MyApp.getWxApi().isWXAppInstalled()) {
                    showToast(ResUtil.getString(R.string.wechat_login));
                } else {
                    // needRefresh is set before the request so that onResume reloads the list when
                    // the user returns from the external app.
                    needRefresh = true;
                    if (CheckNetwork.checkNetwork2(context)) {
                        loadDialog(getActivity(), getString(R.string.main_process));
                        ((OrderAction) baseAction).payByWechat(id);
                        // The choice dialog closes only after the request is sent; without a
                        // network it stays open. The Alipay branch below behaves the same way.
                        orderPayDialog.dismiss();
                    }
                }

            }

            @Override
            public void onAliPay() {
                needRefresh = true;
                if (CheckNetwork.checkNetwork2(context)) {
                    loadDialog(getActivity(), getString(R.string.main_process));
                    ((OrderAction) baseAction).payByAlipay(id);
                    orderPayDialog.dismiss();
                }
            }

            @Override
            public void close() {

            }
        });
        orderPayDialog.show();
    }

    public boolean checkPayPasswordSet(Context mContext) {
        // When MySp reports 0, a dialog offers to open PayPasswordCodeActivity without finishing
        // this screen, and false stops the caller. Any other value returns true.
        if (MySp.getPayPasswordState(mContext) == 0) {
            JumpPasswordDialog jumpPasswordDialog = new JumpPasswordDialog(mContext, R.style.MY_AlertDialog);
            jumpPasswordDialog.setClickListener(new JumpPasswordDialog.OnClick() {
                @Override
                public void onConfirm() {
                    jumpActivityNotFinish(mContext, PayPasswordCodeActivity.class);
                }
            });
            jumpPasswordDialog.show();
            return false;
        } else {
            return true;
        }
    }

    public void payOrder(int id) {
        // The reply, with the order id, balance and order price, arrives in showOrderBalancePay.
        if (CheckNetwork.checkNetwork2(context)) {
            ((OrderAction) baseAction).loadPayOrder(id);
        }
    }

    @Override
    public void showOrderBalancePay(BalacePayDto balacePayDto) {
        loadDiss();
        L.e("lgh", "getBalanceSuccessful");
        // A reply that arrives while the tab is hidden opens no dialog. isPoint 4 goes to the
        // direct password dialog, and any other value goes to the method choice.
        if (isVisibleToUser) {
            if (isPoint == 4) {
                showBalancePayDialog(balacePayDto.getData().getId());
            } else {
                showOrderPayDialog(balacePayDto.getData().getId(), balacePayDto.getData().getBalance(), balacePayDto.getData().getOrderPrice());
            }
        }
    }

    @Override
    public void showOrderPaySuccess(PaySuccessfulDto paySuccessfulDto) {
        loadDiss();
        // The list is reloaded and both password dialogs are dismissed, because either balance
        // flow can end here.
        refreshOrders();
        if (payPasswordDialog != null) {
            payPasswordDialog.dismiss();
        }

        if (balancePasswordDialog != null) {
            balancePasswordDialog.dismiss();
        }

        L.e("payBalance", "代金劵支付成功");

        // Flags MineFragment to reload.
        MineFragment.needRefresh = true;
        // The success screen receives the order id, number, price and voucher from the reply, plus
        // isPoint as its type.
        Intent intent = new Intent(context, CheckoutSuccessActivity.class);
        intent.putExtra("id", paySuccessfulDto.getData().getOrderId());
        intent.putExtra("orderNo", paySuccessfulDto.getData().getOrderNo());
        intent.putExtra("orderPrice", paySuccessfulDto.getData().getOrderPrice());
        intent.putExtra("type", isPoint);
        intent.putExtra("orderVoucher", paySuccessfulDto.getData().getOrderVoucher());
        startActivity(intent);
    }

    @Override
    public void showOrderListEmpty() {
        // Runs after a completed action. It closes the password dialog, flags both this fragment
        // and MineFragment for reload, refreshes, and opens comments for the stored orderId.
        loadDiss();
        if (payPasswordDialog != null)payPasswordDialog.dismiss();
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
        // Alipay starts only when the reply carries data. Its result comes back through
        // mHandlerCallback.
        if (alipayDto.getData() != null) {
            alipayer.pay(alipayDto.getData().getResponse());
        }
    }

    @Override
    public void showOrderWechatPay(WechatDto wechatDto) {
        loadDiss();
        // The signed prepay fields from the reply are handed to PayUtil, and the outcome arrives
        // in the listener set up in init.
        WechatDto.DataBean dataBean = wechatDto.getData();
        payUtil.pay(dataBean.getResponse().getMchId(), "YOUR_WECHAT_APP_ID", dataBean.getResponse().getNonceStr(),
                dataBean.getResponse().getTimestamp(), dataBean.getResponse().getPrepayId(),
                dataBean.getResponse().getSign());
    }

    @Override
    public void showOrderListError() {
        // Both the list-error callback and showOrderRefresh below simply reload page one.
        refreshOrders();
    }

    @Override
    public void showOrderRefresh() {
        refreshOrders();
    }

    @Override
    public void onError(String message, int code) {
        // Every error stops the loading dialog and both refresh animations and sets finishAllowed
        // back to true, whatever the code.
        loadDiss();
        OrderActivity.finishAllowed = true;
        L.e("lgh", message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // The typed password is cleared so the user can type it again in the same dialog.
        if (payPasswordDialog != null)payPasswordDialog.clearPassword();

        // The no-network placeholder appears when no pay password dialog is showing and the code
        // is 502 or -1. In every other case any code except -1 is shown as a toast.
        if ((payPasswordDialog == null || !payPasswordDialog.isShowing()) && (code == 502 || code == -1)) {
            visLoadNoNetworkView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        } else if (code != -1) {
            showToast(message);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming re-subscribes only the current tab. It also reloads that tab if needRefresh was
        // set, for example after returning from WeChat or Alipay.
        if (OrderActivity.currentState == flag) {
            ((OrderAction) baseAction).subscribeEvents();
        }

        if (needRefresh && OrderActivity.currentState == flag) {
            refreshOrders();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause drops the subscription, and onResume restores it only for the current tab.
        if (baseAction != null) ((OrderAction) baseAction).unsubscribeEvents();
    }

    /**
     * Receives the results that Alipayer posts. The tips text is always shown as a toast, and the
     * list reloads only when the status string equals "9000".
     */
    private Handler.Callback mHandlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            Bundle data = msg.getData();
            String resultStatus = data.getString("MSG_KEY_RESULT_STATUS");
            String tips = data.getString("MSG_KEY_TIPS_TEXT");
            showToast(tips);
            if (TextUtils.equals(resultStatus, "9000")) {
                refreshOrders();
            }
            // Returning false lets the Handler's own handleMessage run after this callback, as
            // Handler.Callback specifies.
            return false;
        }
    };

}
