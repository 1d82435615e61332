/*
 * Shows a paged product list inside OfflineBusinessesDetailActivity, which fetches the pages and
 * hands them back. Each time the fragment becomes visible it asks the host for page 1, and
 * scrolling to the end asks for the next page through the host's loadProductList. The host replies
 * through setData, which replaces or appends rows depending on isRefresh, or through
 * showLoadError, which rolls the page counter back. isRefresh and pageNo are static, so every
 * instance of this fragment shares them. hasNext drives the load-more footer state.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.adapter.OfflineBusinessesDetailAdapter;
import com.selrolin.morbreeze.model.BusinessesProductListDto;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.syrator.garylianglib.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class OfflineAllShopFragment extends UserBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_null)
    LinearLayout nullLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View rootView;
    OfflineBusinessesDetailAdapter shopAdapter;
    /**
     * Set by requestPage and read by setData and showLoadError to tell a first page from a later
     * one.
     */
    public static boolean isRefresh = true;
    /**
     * One-based page counter: reset to 1 on refresh, incremented on load-more, decremented when a
     * later page fails.
     */
    public static int pageNo = 1;
    /**
     * Copied from the last response's isIsHasNext and applied to the footer by
     * updateLoadMoreState.
     */
    boolean hasNext = true;


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = getContext();
        // Later cast to OfflineBusinessesDetailActivity, so hosting this fragment in any other
        // activity throws ClassCastException on the first request or item tap.
        mActivity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offline_all_shop, container, false);

        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    /**
     * 懒加载UI第一次加载回调
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("xx", "消息 onFragmentFirstVisible");
    }

    /**
     * 懒加载UI加载的时候回调
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        L.e("xx", "消息 onFragmentVisibleChange" + isVisible);
        if (isVisible) {
            // Every time the fragment becomes visible it reloads from page 1, so pages appended
            // earlier are replaced.
            requestPage(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void initialize() {
        initTitleBar();//Toolbar 标题栏
        // init must run before loadView, because loadView attaches the item listener to the
        // adapter that init creates.
        init();//初始化视图
        loadView();//加载数据
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void init() {
        super.init();
        shopAdapter = new OfflineBusinessesDetailAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(shopAdapter);
        // Pull-to-refresh is off; only load-more is enabled, and reloading the first page happens
        // on visibility.
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Example: with pages 1 and 2 shown, pageNo is 2 and a load-more sends 3; if that fails,
     * showLoadError sets it back to 2, so the next load-more requests 3 again.
     */
    private void requestPage(boolean refresh) {
        isRefresh = refresh;
        if (refresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        ((OfflineBusinessesDetailActivity) mActivity).loadProductList(pageNo);
    }

    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestPage(false);
            }
        });

        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(context, OfflineShopDetailActivity.class);
                // The position indexes the adapter's current data, and the host's id is passed
                // along as storeId.
                intent.putExtra("id", shopAdapter.getData().get(position).getId());
                intent.putExtra("storeId", ((OfflineBusinessesDetailActivity) mActivity).id);
                startActivity(intent);
            }
        });
    }

    public void setData(BusinessesProductListDto.DataBean listDto) {
        recyclerView.setVisibility(View.VISIBLE);
        // Ends the load-more animation on every response before the new footer state is applied.
        refreshLayout.finishLoadMore();
        nullLl.setVisibility(View.GONE);
        if (isRefresh) {
            shopAdapter.setNewData(listDto.getResult());
        } else {
            shopAdapter.addData(listDto.getResult());
        }
        hasNext = listDto.isIsHasNext();
        updateLoadMoreState();

        // Checked after replacing or appending, so the empty view appears only when the whole list
        // is empty, not when a later page comes back empty.
        if (shopAdapter.getData().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            nullLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The host calls this when a page fails or cannot be requested: load-more ends, and a failed
     * later page is requested again by the next one. Before the view exists nothing is loading.
     */
    public void showLoadError() {
        // A failed first page needs no rollback: pageNo stays 1, and the next visibility change
        // requests it again.
        if (!isRefresh && refreshLayout != null) {
            pageNo--;
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * With no next page the footer shows its no-more-data state; otherwise load-more is enabled
     * again, which a refresh needs after an earlier last page.
     */
    public void updateLoadMoreState() {
        if (!hasNext) {
            L.e("xx", "设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx", "设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);
        }
    }
}
