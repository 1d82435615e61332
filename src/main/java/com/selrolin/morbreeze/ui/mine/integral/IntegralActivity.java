/*
 * Shows a paged list of point records beneath the point total cached in MySp, loaded through an
 * IntegralAction that reports back through the IntegralView callbacks. initView builds the list
 * and attaches the refresh and load-more listeners. It then requests page 1 behind a loading
 * dialog, or shows the no-network placeholder when offline. refreshIntegrals and loadMoreIntegrals
 * set pageNo and isRefreshing before each request, and showIntegral and onError use them to
 * replace rows, append rows or roll back a failed page. The action's bus is attached only between
 * onResume and onPause.
 */
package com.selrolin.morbreeze.ui.mine.integral;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.IntegralAction;
import com.selrolin.morbreeze.adapter.IntegralAdapter;
import com.selrolin.morbreeze.model.IntegralDto;
import com.selrolin.morbreeze.ui.impl.IntegralView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class IntegralActivity extends UserBaseActivity implements IntegralView{
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nonetwork)
    LinearLayout llNonetwork;
    @BindView(R.id.tv_point)
    TextView pointTv;

    /**
     * True until the first response, so load-more is available from the start; afterwards it holds
     * the server's has-next flag.
     */
    boolean hasMore = true;
    IntegralAdapter integralAdapter;

    /**
     * The total read from MySp, shown as plain text; responses never change it.
     */
    int point;
    /**
     * The 1-based page of the latest request, reset to 1 by refreshIntegrals and incremented by
     * loadMoreIntegrals.
     */
    int pageNo = 1;
    /**
     * Tells showIntegral and onError whether the pending response belongs to a refresh or to a
     * later page.
     */
    boolean isRefreshing = true;

    /**
     * The IntegralAction casts below rely on this returning the value of createIntegralAction.
     */
    @Override
    protected BaseAction createAction() {
        return createIntegralAction();
    }

    protected IntegralAction createIntegralAction()  {
        return new IntegralAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_integral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).addTag("IntegralActivity").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fTitleTv.setText(getString(R.string.mine_tab_31));
    }

    @Override
    protected void initView() {
        super.initView();
        integralAdapter= new IntegralAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(integralAdapter);
        point = MySp.getPoint(context);
        // Concatenating with an empty string turns the int into text; for example, 250 becomes
        // "250".
        pointTv.setText(point+"");

        updateIntegralLoadMore();
        // The listeners are attached before the first request is sent.
        loadView();

        if (CheckNetwork.checkNetwork2(getApplicationContext())) {
            loadDialog(ResUtil.getString(R.string.main_process));
            refreshIntegrals();
        } else {
            visLoadNoNetworkView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        }
    }

    /**
     * The else branch re-enables load-more after a refresh reports further pages, undoing an
     * earlier setNoMoreData(true).
     */
    public void updateIntegralLoadMore() {
        if (!hasMore) {
            L.e("xx", "设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx", "设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreIntegrals();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshIntegrals();
            }
        });

        integralAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    public void refreshIntegrals() {
        if (CheckNetwork.checkNetwork2(context)) {
            pageNo = 1;
            isRefreshing = true;
            (( IntegralAction )baseAction ).loadIntegralList(pageNo);
        } else {
            // Offline, both indicators are stopped whichever gesture started, and the page state
            // stays unchanged.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void loadMoreIntegrals() {
        if (CheckNetwork.checkNetwork2(context)) {
            // Incremented before the request, so after page 2 this asks for 3; if that fails,
            // onError lowers pageNo back to 2.
            pageNo++;
            isRefreshing = false;
            (( IntegralAction )baseAction ).loadIntegralList(pageNo);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showIntegral(IntegralDto integralDto) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The has-next flag is applied before the rows, so the footer updates even on an empty
        // page.
        hasMore = integralDto.getData().isIsHasNext();
        updateIntegralLoadMore();

        // Only an empty first page switches to the placeholder; an empty later page leaves the
        // existing rows in place.
        if (integralDto.getData().getResult().size() == 0) {
            if (isRefreshing) {
                visLoadNullView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
                tvPlaceholderTip.setText(getString(R.string.mine_tab_46));
                ivPlaceholderImage.setImageResource(R.drawable.icon_money_empty);
            }
        } else {
            if (isRefreshing) {
                // A refresh replaces every row with page 1, while a later page is appended.
                integralAdapter.setNewData(integralDto.getData().getResult());
            } else {
                integralAdapter.addData(integralDto.getData().getResult());
            }
        }
    }

    @Override
    public void onError(String message, int code) {
        // Ends the dialog and refresh indicators. A failed later page is requested again; the list
        // keeps its content.
        if (!isRefreshing) {
            // Refresh failures keep pageNo at 1, which refreshIntegrals already set.
            pageNo--;
        }
        loadDiss();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with detachBus in onPause, so the action listens only while the screen is in the
        // foreground.
        if (baseAction != null) {
            (( IntegralAction )baseAction).attachBus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            (( IntegralAction )baseAction).detachBus();
        }
    }
}
