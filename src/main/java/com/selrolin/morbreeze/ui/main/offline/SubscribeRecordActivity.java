/*
 * Shows the user's appointment records as a paged list with pull-to-refresh and load-more. init
 * builds the adapter, wires the refresh listeners, shows a progress dialog and asks
 * SubscribeRecordAction for page 1. Results come back through the SubscribeRecordView callbacks:
 * showSubscribeRecords or onError. pageNo, hasNextPage and isRefresh are shared between
 * loadRecords, which sets them before a request, and showSubscribeRecords, which reads them to
 * choose between replacing and appending rows. The action's EventBus registration follows onResume
 * and onPause.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.SubscribeRecordAction;
import com.selrolin.morbreeze.adapter.SubscribeRecordAdapter;
import com.selrolin.morbreeze.model.SubscribeRecordDto;
import com.selrolin.morbreeze.ui.impl.SubscribeRecordView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;

/**
 * <pre>
 * desc   : 预约记录
 * </pre>
 */
public class SubscribeRecordActivity extends UserBaseActivity implements SubscribeRecordView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nonetwork)
    LinearLayout ll_nonetwork;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;

    /**
     * Holds every page loaded so far: a refresh replaces its data, and load-more appends to it.
     */
    SubscribeRecordAdapter recordAdapter;
    /**
     * 1-based page of the last request: reset to 1 on refresh and incremented before each
     * load-more, and not rolled back if that request fails.
     */
    int pageNo = 1;
    /**
     * Starts true, so load-more is enabled before the first response; each response overwrites it.
     */
    boolean hasNextPage = true;

    boolean isRefresh = false;

    @Override
    protected BaseAction createAction() {
        // loadRecords, onResume and onPause cast baseAction to SubscribeRecordAction, so any
        // override of createRecordAction must return that type.
        return createRecordAction();
    }

    protected SubscribeRecordAction createRecordAction() {
        return new SubscribeRecordAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_subscribe_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("EntryActivity").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fTitleTv.setText(getString(R.string.mine_tab_77));
    }


    @Override
    protected void init() {
        super.init();

        recordAdapter = new SubscribeRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recordAdapter);
        // On first run hasNextPage is true, so this only clears any no-more-data state.
        updateLoadMoreState();

        // The listeners are wired before the first request so that refresh works as soon as the
        // list appears.
        loadView();

        // The progress dialog is closed in showSubscribeRecords, onError or, offline, loadRecords.
        loadDialog(ResUtil.getString(R.string.main_process));
        loadRecords(true);
    }

    public void updateLoadMoreState() {
        if (!hasNextPage) {
            L.e("xx", "设置为没有加载更多....");
            // Ends any running load-more with the no-more-data footer and keeps the flag set, so
            // further pulls do not request pages.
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

        // onLoadMore requests the next page, and onRefresh reloads from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRecords(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRecords(true);
            }
        });
    }

    @OnClick({R.id.tv_reload})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // A reload restarts from page 1 without the progress dialog; the refresh layout's
                // indicators are ended in either callback.
                loadRecords(true);
                break;
        }
    }

    /**
     * isRefresh records which kind of request is in flight, so the response knows whether it is
     * page 1 or a later page. With no network, the dialog and indicators are ended, the placeholder
     * is shown and pageNo is left as it was.
     */
    private void loadRecords(boolean fromRefresh) {
        if (CheckNetwork.checkNetwork2(this)) {
            this.isRefresh = fromRefresh;
            if (fromRefresh) {
                // Example: after page 1 and two load-mores, pageNo is 3; a refresh then asks for
                // page 1 again.
                pageNo = 1;
            } else {
                pageNo++;
            }

            ((SubscribeRecordAction) baseAction).loadAppointmentList(pageNo);
        } else {
            loadDiss();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            visLoadNoNetworkView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        }
    }

    @Override
    public void showSubscribeRecords(SubscribeRecordDto subscribeRecordDto) {
        loadDiss();
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // The flag is set before the rows are applied, so the footer state matches this response.
        hasNextPage = subscribeRecordDto.getData().isIsHasNext();
        updateLoadMoreState();
        // An empty first page shows the empty placeholder with its tip; an empty later page keeps
        // the rows. Otherwise isRefresh picks which adapter call receives the rows.
        if (subscribeRecordDto.getData().getResult().size() != 0) {
            // Any non-empty page switches back from a placeholder to the list.
            visLoadDataView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
            if (isRefresh) {
                recordAdapter.setNewData(subscribeRecordDto.getData().getResult());
            } else {
                recordAdapter.addData(subscribeRecordDto.getData().getResult());
            }
        } else if (isRefresh) {
            visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
            tvPlaceholderTip.setText(ResUtil.getString(R.string.mine_tab_99));
        }
    }

    @Override
    public void onError(String info, int actionId) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadDiss();
        showToast(info);
        // Any error shows the no-network placeholder with its reload button, whatever the message.
        visLoadNoNetworkView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
    }


    @Override
    protected void onResume() {
        super.onResume();
        ((SubscribeRecordAction) baseAction).registerEventBus();

    }

    @Override
    protected void onPause() {
        super.onPause();
        ((SubscribeRecordAction) baseAction).unregisterEventBus();

    }
}
