/*
 * Lists withdrawal records page by page, with pull-to-refresh and load-more, and opens
 * RecordDetailActivity for a tapped row. onCreateView inflates fragment_details and binds the
 * views. initialize runs the title-bar setup and then init, which builds the RecordAdapter and
 * starts a refresh. The refresh listener sends requests to loadFirstPage or loadNextPage, and both
 * call the RecordAction with pageNo. Answers arrive in showRecord or onError. Those methods share
 * hasMore, isRefresh and pageNo with the loaders to choose between replacing and appending rows
 * and to step back a failed page. The action's event bus is registered from onResume until
 * onPause.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.RecordAction;
import com.selrolin.morbreeze.adapter.RecordAdapter;
import com.selrolin.morbreeze.model.RecordDto;
import com.selrolin.morbreeze.model.WithdrawDto;
import com.selrolin.morbreeze.ui.impl.RecordView;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class RecordFragment extends UserBaseFragment implements RecordView {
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

    private View rootView;

    private RecordAdapter recordAdapter;

    /**
     * Copied from the server's has-next flag on every response. When false, the footer goes into
     * its no-more-data state.
     */
    boolean hasMore = true;
    /**
     * True while the latest request was for page 1. It selects replacing rather than appending in
     * showRecord.
     */
    boolean isRefresh = true;

    /**
     * One-based index of the latest requested page. It is reset on refresh, advanced on load-more
     * and stepped back by onError after a failed load-more.
     */
    int pageNo = 1;

    @Override
    protected BaseAction createAction() {
        return createRecordAction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the context and host activity for building the adapter and for starting the detail
        // screen.
        context = getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_details, container, false);
        // ButterKnife fills the @BindView fields from rootView here. Before this call they are
        // null.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("xx", "消息 onFragmentFirstVisible");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        L.e("xx", "消息 onFragmentVisibleChange" + isVisible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected RecordAction createRecordAction() {
        // The fragment is the callback view, together with its current context.
        return new RecordAction(this, getContext());
    }

    @Override
    protected void initialize() {
        // The title bar is set up before init builds the list.
        initTitleBar();
        init();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void init() {
        super.init();
        recordAdapter = new RecordAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recordAdapter);
        updateLoadMoreState();
        loadView();
        // loadView runs after the adapter exists because it installs the item click listener on
        // recordAdapter. autoRefresh then shows the header and triggers onRefresh, which loads
        // page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // onLoadMore asks for the next page; onRefresh reloads from page 1.
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });

        // Opens RecordDetailActivity with the tapped record's id as the "id" extra. That activity
        // reads it with -1 as the default. The launch happens only when IsFastClick.isFastClick()
        // returns true.
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<RecordDto.DataBean.ResultBean> data = recordAdapter.getData();
                RecordDto.DataBean.ResultBean bean = data.get(position);
                Intent intent = new Intent(context,RecordDetailActivity.class);
                intent.putExtra("id",bean.getId());
                if (IsFastClick.isFastClick()){
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showRecord(RecordDto recordDto) {
        // Both indicators are stopped whatever request this answers.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hasMore = recordDto.getData().isIsHasNext();
        updateLoadMoreState();
        // A non-empty page shows the list. A refresh replaces the rows and load-more appends them.
        // For example, 10 rows plus a second page of 10 gives 20.
        if (recordDto.getData().getResult().size() != 0) {
            visLoadDataView(refreshLayout, llNodata, ivPlaceholderImage, tvPlaceholderTip, llReload);
            if (isRefresh) {
                recordAdapter.setNewData(recordDto.getData().getResult());
            } else {
                recordAdapter.addData(recordDto.getData().getResult());
            }
        } else if (isRefresh) {
            visLoadNullView(refreshLayout, llNodata, ivPlaceholderImage,
                    tvPlaceholderTip, llReload);
        }
    }

    @Override
    public void showWithdraw(WithdrawDto recordDto) {

    }

    public void loadFirstPage() {
        // Without a network only the indicators are stopped, and pageNo and isRefresh stay as they
        // were.
        if (CheckNetwork.checkNetwork2(context)) {
            isRefresh = true;
            pageNo = 1;
            ((RecordAction) baseAction).loadWithdrawList(pageNo);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void loadNextPage() {
        if (CheckNetwork.checkNetwork2(context)) {
            isRefresh = false;
            // pageNo advances before the request, so after page 1 this asks for page 2.
            pageNo++;
            ((RecordAction) baseAction).loadWithdrawList(pageNo);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onError(String error, int code) {
        // A failed load-more steps pageNo back, for example from 3 to 2, so the next pull-up asks
        // for the same page again. A failed refresh leaves pageNo at 1.
        if (!isRefresh) {
            pageNo--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(error);
    }

    public void updateLoadMoreState() {
        // With no more data the footer finishes in its no-more-data state. Otherwise the flag is
        // cleared so load-more works again.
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
        // Registering here pairs with unregisterEventBus in onPause.
        if (baseAction != null) {
            ((RecordAction) baseAction).registerEventBus();
        }
        L.e("dev", "onResume  = true");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            ((RecordAction) baseAction).unregisterEventBus();
        }
    }
}
