/*
 * Lists the user's after-sales requests page by page and opens AftersaleDetailsActivity with the
 * id of a tapped row. refreshData and loadMore set pageNo and isRefreshing before asking
 * AftersaleListAction for a page. showAftersaleList and onError then read isRefreshing to choose
 * between replacing the list, appending to it, showing the empty placeholder or rolling pageNo
 * back. The hasNextPage flag from each response drives the refresh layout's no-more-data state,
 * and a static instance lets the details screen close this one.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.AftersaleListAction;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.adapter.AftersaleListAdapter;
import com.selrolin.morbreeze.model.AftersaleListDto;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.impl.AftersaleListView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class AftersaleListActivity extends UserBaseActivity implements AftersaleListView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_aftersale_list)
    RecyclerView rv_aftersale_list;

    /**
     * Set in onCreate so that AftersaleDetailsActivity can finish this screen when going home. It
     * refers to the most recently created instance until that instance is destroyed.
     */
    public static AftersaleListActivity instance;

    /**
     * Created in init before loadView attaches its item click listener.
     */
    AftersaleListAdapter adapter;

    /**
     * Page to request next: reset to 1 on refresh, raised by loadMore, and lowered again when that
     * page fails.
     */
    int pageNo = 1;

    /**
     * Starts true so the first updateLoadMoreState allows loading more; each response overwrites
     * it.
     */
    boolean hasNextPage = true;
    // true while the current request reloads the first page
    boolean isRefreshing = false;

    @Override
    protected BaseAction createAction() {
        return createListAction();
    }

    protected AftersaleListAction createListAction() {
        return new AftersaleListAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_aftersale_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before afterCreate so the handle is available as soon as the screen starts.
        instance = this;
        afterCreate();
    }

    @Override
    protected void init() {
        super.init();
        adapter = new AftersaleListAdapter(context);
        rv_aftersale_list.setLayoutManager(new LinearLayoutManager(this));
        rv_aftersale_list.setNestedScrollingEnabled(false);
        rv_aftersale_list.setAdapter(adapter);
        // With hasNextPage still true, this only clears any no-more-data state.
        updateLoadMoreState();
        // The dialog opened here is closed by loadDiss in showAftersaleList or onError.
        loadDialog(ResUtil.getString(R.string.main_process));
        refreshData();
        // The pull-to-refresh and load-more listeners are attached after the first request is
        // sent, and they call the same refreshData and loadMore.
        loadView();
    }

    public void updateLoadMoreState() {
        // With no next page, the current load-more finishes in the no-more-data state and further
        // loading is blocked. Otherwise the flag is cleared, so loading more works again after a
        // refresh.
        if (!hasNextPage) {
            L.e("xx", "设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx", "设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f)
                .addTag("AftersaleListActivity").init();
        f_title_tv.setText(getResources().getString(R.string.order_tip_66));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void loadView() {
        super.loadView();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, AftersaleDetailsActivity.class);
                // Uses the activity's adapter field, which the listener parameter shadows here, to
                // fetch the row. The details screen reads the id back with getIntExtra under the
                // same key.
                intent.putExtra("id", ((AftersaleListDto.DataBean.ResultBean) AftersaleListActivity.this.adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_to_main})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_to_main:
                // Unlike the details screen, this only flags MainActivity.pendingHomeTab and
                // closes itself.
                MainActivity.pendingHomeTab = true;
                finish();
                break;
        }
    }

    /**
     * Without network nothing is requested and pageNo and isRefreshing keep their values, so the
     * response handlers still see the previous mode.
     */
    public void refreshData() {
        if (CheckNetwork.checkNetwork2(this)) {
            pageNo = 1;
            isRefreshing = true;
            ((AftersaleListAction) baseAction).requestAftersaleList(pageNo);
        } else {
            visLoadNoNetworkView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        }
    }

    public void loadMore() {
        if (CheckNetwork.checkNetwork2(this)) {
            // pageNo rises before the request. For example, after page 1 it asks for 2; if page 2
            // fails, onError sets it back to 1, so the next load-more asks for 2 again.
            pageNo++;
            isRefreshing = false;
            ((AftersaleListAction) baseAction).requestAftersaleList(pageNo);
        } else {
            visLoadNoNetworkView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        }
    }


    @Override
    public void showAftersaleList(final AftersaleListDto aftersaleListDto) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        visLoadDataView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);

        // Read before the result is checked, so the footer state is updated even when the page is
        // empty.
        hasNextPage = aftersaleListDto.getData().isIsHasNext();

        updateLoadMoreState();

        // An empty later page changes nothing in the list; only an empty first page shows the
        // placeholder with order_tip_93.
        if (aftersaleListDto.getData().getResult().size() != 0) {
            if (isRefreshing) {
                // Page 1 goes through setNewData; later pages go through addData.
                adapter.setNewData(aftersaleListDto.getData().getResult());
            } else {
                adapter.addData(aftersaleListDto.getData().getResult());
            }
        } else {
            if (isRefreshing) {
                visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
                tvPlaceholderTip.setText(ResUtil.getString(R.string.order_tip_93));
            }
        }
    }

    @Override
    public void onError(String message, int code) {
        // Takes the same steps as a successful response. For page 1 it then shows the empty
        // placeholder with the server message; a failed later page keeps the list and pageNo.
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isRefreshing) {
            visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
            tvPlaceholderTip.setText(message);
        } else {
            pageNo--;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AftersaleListAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AftersaleListAction) baseAction).unregister();
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points here, so destroying an older screen does not
        // wipe a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
