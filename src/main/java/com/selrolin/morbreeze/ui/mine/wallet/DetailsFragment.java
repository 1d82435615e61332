/*
 * Shows a paged list of account details, filled through a DetailsAction and held in a
 * pull-to-refresh layout. onCreateView binds the views, and init sets up the adapter and the
 * refresh listener. That listener's refresh and load-more callbacks call loadFirstPage and
 * loadNextPage, which ask the action for a page number. The action answers through showDetails or
 * onError. The fields isRefresh, pageNo and hasNextPage carry state from a request to its reply:
 * they decide whether rows replace or extend the list and whether load-more stays open. The
 * action's bus is attached in onResume and detached in onPause.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.app.Activity;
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

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.DetailsAction;
import com.selrolin.morbreeze.adapter.DetailsAdapter;
import com.selrolin.morbreeze.model.DetailsDto;
import com.selrolin.morbreeze.ui.impl.DetailsView;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 描述：明细 的 片段
 */

public class DetailsFragment extends UserBaseFragment implements DetailsView {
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


    private DetailsAdapter adapter;



    //是否有下一页数据
    boolean hasNextPage = true;

    /**
     * Set when a request is sent, not when its reply arrives, so showDetails and onError read the
     * kind of the most recent request.
     */
    boolean isRefresh = true;
    /**
     * Page last requested. It is 1 after a refresh and goes up by one per load-more, so 1 becomes
     * 2, then 3; onError steps it back.
     */
    int pageNo = 1;


    /**
     * 初始化 Action
     *
     * @return BaseAction对象
     */
    @Override
    protected BaseAction createAction() {
        return createDetailsAction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the context and activity in inherited fields that init and the network checks use
        // later.
        context = getContext();
        mActivity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound before initViews runs, so any view access made from it finds the
        // fields already set.
        rootView = inflater.inflate(R.layout.fragment_details, container, false);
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

    /**
     * Kept apart from createAction so a subclass can supply its own DetailsAction; the casts
     * elsewhere rely on the action being one.
     */
    protected DetailsAction createDetailsAction() {
        return new DetailsAction(this, getActivity());
    }

    @Override
    protected void initialize() {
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
        adapter = new DetailsAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        // Applies the starting hasNextPage of true, so load-more is open before the first reply.
        updateLoadMoreState();

        loadView();

        // loadView above has already registered the refresh listener before autoRefresh starts the
        // indicator.
        refreshLayout.autoRefresh();

        loadFirstPage();

    }


    @Override
    protected void loadView() {
        super.loadView();


        // onLoadMore asks for the next page and onRefresh starts again from page 1.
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


    /**
     * 显示列表数据
     *
     * @param recordDto
     */
    @Override
    public void showDetails(final DetailsDto recordDto) {

        // Both indicators are stopped because this method answers refreshes and load-mores alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // The flag comes from the reply, so on a last page updateLoadMoreState closes load-more
        // before any rows are added.
        hasNextPage = recordDto.getData().isIsHasNext();

        updateLoadMoreState();
        // For a non-empty page, a refresh passes the result to setNewData and a later page passes
        // it to addData.
        if (recordDto.getData().getResult().size() != 0) {
            visLoadDataView(refreshLayout, llNodata, ivPlaceholderImage, tvPlaceholderTip, llReload);
            if (isRefresh) {
                adapter.setNewData(recordDto.getData().getResult());
            } else {
                adapter.addData(recordDto.getData().getResult());
            }
        } else {

            if (isRefresh) {
                visLoadNullView(refreshLayout, llNodata, ivPlaceholderImage, tvPlaceholderTip, llReload);
            }
        }
    }

    /**
     * 刷新加载
     */
    public void loadFirstPage() {
        // With no network the state fields are left as they are and only the refresh indicator is
        // stopped; no request is sent.
        if (CheckNetwork.checkNetwork2(context)) {
            isRefresh = true;
            pageNo = 1;
            ((DetailsAction) baseAction).loadAccountDetails( pageNo);
        } else {
            refreshLayout.finishRefresh();
        }
    }


    /**
     * 下一页加载
     */
    public void loadNextPage() {
        if (CheckNetwork.checkNetwork2(context)) {
            // For example, pageNo 2 becomes 3 before the request. With no network, pageNo stays
            // put and only the load-more indicator is stopped.
            isRefresh = false;
            pageNo += 1;
            ((DetailsAction) baseAction).loadAccountDetails( pageNo);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onError(String msg,int flag) {
        // Stops both indicators as showDetails does and leaves the list unchanged. A failed
        // load-more steps pageNo back, so the next one asks for the same page again.
        if (!isRefresh && pageNo > 1) {
            pageNo--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
    }


    public void updateLoadMoreState() {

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
    public void onResume() {
        super.onResume();

        // The null check comes before the cast, which assumes baseAction holds the DetailsAction
        // from createAction. Attaching here and detaching in onPause limits the bus subscription
        // to the time the fragment is resumed.
        if (baseAction != null) {
            ((DetailsAction) baseAction).attachBus();
        }
        L.e("lgh", "onResume  = true");

    }

    @Override
    public void onPause() {
        super.onPause();

        if (baseAction != null) {
            ((DetailsAction) baseAction).detachBus();
        }
    }
}
