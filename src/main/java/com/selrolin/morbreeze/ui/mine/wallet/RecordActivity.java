/*
 * Shows a paged, pull-to-refresh list of account detail entries. init puts a DetailsAdapter into
 * the RecyclerView and starts loading page 1. The SmartRefreshLayout listener sends pull-down to
 * loadFirstPage and pull-up to loadNextPage, and both ask the DetailsAction for page pageNo.
 * Answers arrive in showDetails or onError. Those two methods share hasMore, isRefresh and pageNo
 * with the loaders, which decide whether a page replaces or extends the list and let a failed
 * next-page request be rolled back. The action's bus is attached in onResume and detached in
 * onPause.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.DetailsAction;
import com.selrolin.morbreeze.adapter.DetailsAdapter;
import com.selrolin.morbreeze.model.DetailsDto;
import com.selrolin.morbreeze.ui.impl.DetailsView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class RecordActivity extends UserBaseActivity implements DetailsView {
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
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    private DetailsAdapter detailsAdapter;

    /**
     * Copied from the server's has-next flag on every response. When false, updateLoadMoreState
     * puts the footer into its no-more-data state.
     */
    boolean hasMore = true;
    /**
     * True while the latest request was for page 1, so showDetails replaces rows instead of
     * appending and onError leaves pageNo alone.
     */
    boolean isRefresh = true;

    /**
     * One-based index of the latest requested page. It is reset to 1 on refresh, advanced before a
     * next-page request and stepped back when that request fails.
     */
    int pageNo = 1;

    @Override
    public int intiLayout() {
        return R.layout.activity_record;
    }

    @Override
    protected BaseAction createAction() {
        // Returns a DetailsAction, because every use of baseAction in this class casts it to that
        // type.
        return createDetailsAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    protected DetailsAction createDetailsAction() {
        return new DetailsAction(this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Uses top_view as the status-bar title area, keeps fitsSystemWindows off and asks for
        // dark status-bar text. The tag labels this configuration.
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("RecordActivity").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fTitleTv.setText(getString(R.string.mine_tab_73));
    }

    @Override
    protected void init() {
        super.init();
        detailsAdapter = new DetailsAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(detailsAdapter);
        // Applies the starting hasMore value of true, so the footer begins in its load-more state.
        updateLoadMoreState();
        loadView();
        // loadView has already installed the refresh listener before the refresh header is
        // started.
        refreshLayout.autoRefresh();
        loadFirstPage();
    }

    @Override
    protected void initView() {
        super.initView();
        loadView();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Pull-up continues from the current page, and pull-down starts again from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
    }

    @Override
    public void showDetails(DetailsDto detailsDto) {
        // Both finish calls run whatever kind of request this answers, so neither the header nor
        // the footer keeps spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hasMore = detailsDto.getData().isIsHasNext();
        updateLoadMoreState();
        // A non-empty page shows the list area. A refresh replaces the adapter data, and a later
        // page is appended. Example: page 1 with 10 items followed by page 2 with 10 items leaves
        // 20 rows.
        if (detailsDto.getData().getResult().size() != 0) {
            visLoadDataView(refreshLayout, llNodata, ivPlaceholderImage, tvPlaceholderTip, llReload);
            if (isRefresh) {
                detailsAdapter.setNewData(detailsDto.getData().getResult());
            } else {
                detailsAdapter.addData(detailsDto.getData().getResult());
            }
        } else if (isRefresh) {
            visLoadNullView(refreshLayout, llNodata, ivPlaceholderImage,
                    tvPlaceholderTip, llReload);
        }
    }

    public void loadFirstPage() {
        // Without a network the request is skipped and only the header and footer are stopped.
        // isRefresh and pageNo keep their previous values.
        if (CheckNetwork.checkNetwork2(context)) {
            isRefresh = true;
            pageNo = 1;
            ((DetailsAction) baseAction).loadAccountDetails(pageNo);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void loadNextPage() {
        if (CheckNetwork.checkNetwork2(context)) {
            isRefresh = false;
            // pageNo moves forward before the call so the request asks for the following page, for
            // example page 2 after a first-page load.
            pageNo++;
            ((DetailsAction) baseAction).loadAccountDetails(pageNo);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onError(String error, int code) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Undoes the increment from loadNextPage, for example 3 back to 2, so the next pull-up
        // retries the same page. The check stops pageNo from going below 1.
        if (!isRefresh && pageNo > 1) {
            pageNo--;
        }
        showToast(error);
    }

    public void updateLoadMoreState() {
        // With no more data the footer is finished in its no-more-data state. Otherwise the flag
        // is cleared, so load-more works again after a refresh that reports more pages.
        if (!hasMore) {
            L.e("xx", "设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            //表示没有更多信息
            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx", "设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching here pairs with detachBus in onPause across every resume and pause cycle.
        if (baseAction != null) {
            ((DetailsAction) baseAction).attachBus();
        }
        L.e("dev", "onResume  = true");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            ((DetailsAction) baseAction).detachBus();
        }
    }
}
