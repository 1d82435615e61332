/*
 * Shows shipping progress for one order: courier company, tracking number, an image and a list of
 * tracking steps. init reads the order id from the launching intent, sets up the list and
 * pull-to-refresh, then requests data through the OrderTackingAction cast from baseAction. The
 * action answers with showOrderTracking, which fills the header views and the adapter, or with
 * onError, which switches the screen to the empty placeholder. Pull-to-refresh and the reload
 * button repeat the request, and each path checks connectivity before sending it.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.OrderTackingAction;
import com.selrolin.morbreeze.adapter.OrderTackingAdaapter;
import com.selrolin.morbreeze.model.OrderTackingDto;
import com.selrolin.morbreeze.ui.impl.OrderTackingView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class OrderTackingActivity extends UserBaseActivity implements OrderTackingView{
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_order_shop)
    ImageView iv_order_shop;
    @BindView(R.id.tv_courier)
    TextView tv_courier;
    @BindView(R.id.tv_courier_number)
    TextView tv_courier_number;
    @BindView(R.id.rv_order_tracking)
    RecyclerView rv_order_tracking;
    /**
     * 占位图
     */
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    /**
     * 占位本本
     */
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    /**
     * 根布局
     */
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    /**
     * 无网络
     */
    @BindView(R.id.ll_nonetwork)
    LinearLayout ll_nonetwork;

    @BindView(R.id.ll_reload)
    LinearLayout llReload;

    /**
     * 数据
     */
    OrderTackingDto orderData;

    /**
     * 订单详情ID
     */
    int id;

    OrderTackingAdaapter adapter;

    /**
     * requestData, onResume and onPause cast baseAction to OrderTackingAction, so the action
     * produced here must be of that type; overriding createOrderTackingAction keeps that true.
     */
    @Override
    protected BaseAction createAction() {
        return createOrderTackingAction();
    }
    protected OrderTackingAction createOrderTackingAction() {
        return new OrderTackingAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_order_tracking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true,0.2f).addTag("OrderTackingActivity").init();
        f_title_tv.setText(getResources().getString(R.string.order_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void init() {
        super.init();
        // A missing "id" extra yields 0, and that 0 is passed to loadLogistics unchanged.
        id = (int) getIntent().getIntExtra("id",0);

        // loadLogistics takes no page argument, so only pull-to-refresh stays enabled.
        refreshLayout.setEnableLoadMore(false);
        adapter = new OrderTackingAdaapter();
        rv_order_tracking.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_order_tracking.setAdapter(adapter);
        rv_order_tracking.setNestedScrollingEnabled(false);
        // The first request goes out before loadView installs the refresh listener, which is only
        // needed for later pulls.
        checkNetworkAndLoad();
        loadView();
    }

    /**
     * 检查网络并加载
     */
    private void checkNetworkAndLoad() {
        // Online, the progress dialog opens before the request and is closed by loadDiss in
        // showOrderTracking or onError. Offline, the no-network views are shown and no request is
        // sent.
        if (CheckNetwork.checkNetwork2(getApplicationContext())) {
            loadDialog(ResUtil.getString(R.string.main_process));
            requestData();
        } else {
            visLoadNoNetworkView(refreshLayout, ll_nonetwork,ivPlaceholderImage,tvPlaceholderTip,llReload);
        }
    }

    /**
     * 填充数据
     */
    private void bindData(){
        //快递公司
        tv_courier.setText(orderData.getData().getCompany());
        //快递公司单号
        tv_courier_number.setText(orderData.getData().getNum());
        //快递图片
        if (TextUtils.isEmpty(orderData.getData().getImage())){
            // TextUtils.isEmpty is true for both null and "", so either case shows the local
            // product drawable without calling GlideUtil; otherwise the same drawable is passed to
            // GlideUtil along with the image string.
            iv_order_shop.setImageResource(R.drawable.product);
        }else {
            GlideUtil.setImage(context, orderData.getData().getImage(), iv_order_shop, R.drawable.product);
        }

    }


    @Override
    protected void loadView() {
        super.loadView();
        // Only onRefresh asks for data again, and onLoadMore is left empty.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestData();
            }
        });
    }



    /**
     * 点击时间监听
     *
     * @param view
     */
    @OnClick({R.id.tv_reload})
    void Onclick(View view) {
        // Reload takes the same path as the first load: a fresh connectivity check, then the
        // dialog and the request.
        switch (view.getId()) {
            case R.id.tv_reload:
                checkNetworkAndLoad();
                break;
        }
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();//取消加载对话框
        refreshLayout.finishRefresh();//结束刷新
        showToast(msg);
        // The code argument is not read, so every failure ends on the same placeholder and tip
        // text.
        tvPlaceholderTip.setText(ResUtil.getString(R.string.order_tip_109));
        visLoadNullView(refreshLayout,ll_nonetwork,ivPlaceholderImage,tvPlaceholderTip,llReload);
    }

    public void requestData() {
        // Checked again because pull-to-refresh calls this directly. Offline, only the refresh
        // indicator is stopped; the no-network views are not shown on this path.
        if (CheckNetwork.checkNetwork2(context)) {
            ((OrderTackingAction) baseAction).loadLogistics(id);
        } else {
            refreshLayout.finishRefresh();//结束刷新
        }
    }

    @Override
    public void showOrderTracking(OrderTackingDto data) {
        // Both the dialog and the refresh indicator are closed because this callback serves the
        // first load and pull-to-refresh alike.
        loadDiss();//取消加载对话框
        refreshLayout.finishRefresh();//结束刷新
        // orderData must be assigned before bindData, which reads every header value from it.
        orderData = data;
        bindData();

        //有快递流程数据时填充列表
        if (data.getData().getData().size() != 0) {
            // setNum gets the step count before setNewData gets the list. An empty list leaves the
            // adapter's current rows in place.
            adapter.setNum(data.getData().getData().size());
            adapter.setNewData(data.getData().getData());
        }

    }

    @Override
    protected void onResume() {
        // The action's event bus registration lasts only while the screen is in the foreground;
        // onPause undoes it.
        super.onResume();
        ((OrderTackingAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((OrderTackingAction) baseAction).unregisterEventBus();
    }
}
