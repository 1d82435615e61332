/*
 * Shows a paged list of posts in a RecyclerView with pull-to-refresh and load-more, and fetches
 * each page through the hosting MyPostActivity. pageNo and refreshing are shared between the
 * request side and showPosts and showLoadError. A refresh, or the fragment becoming visible,
 * resets to page 1 and replaces the list; load-more moves to the next page and appends. initialize
 * calls init, which creates the adapter, before loadView, which attaches a listener to it; in the
 * other order loadView would hit a null adapter. The context is cast to MyPostActivity, so any
 * other host throws ClassCastException.
 */
package com.selrolin.morbreeze.ui.mine.mypost;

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
import com.selrolin.morbreeze.adapter.PostAdapter;
import com.selrolin.morbreeze.model.PostDto;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.syrator.garylianglib.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class PassFragment extends UserBaseFragment {

    private View rootView;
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

    /**
     * The page to request next, starting at 1. Load-more raises it, and refresh, becoming visible
     * or a failed load-more moves it back.
     */
    protected int pageNo = 1;
    /**
     * True when the pending request is a first-page load, so showPosts replaces the list; false
     * for load-more, so it appends.
     */
    protected boolean refreshing=true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cached context is needed later by the layout manager in init and by every cast to
        // MyPostActivity.
        context = getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reward, container, false);
        // Binds before initViews so the @BindView fields are set by the time anything after this
        // uses them.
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
        // Each time the fragment becomes visible, the list reloads from page 1, so going back to
        // this tab replaces the rows with a fresh first page.
        if (isVisible){
            refreshing=true;
            pageNo=1;
            loadPosts();
        }
        L.e("xx", "消息 onFragmentVisibleChange" + isVisible);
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
        initTitleBar();
        init();
        loadView();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    /**
     * Created in init; loadView and showPosts use it, so both depend on init running first.
     */
    PostAdapter adapter;

    @Override
    protected void init() {
        super.init();
        adapter = new PostAdapter();
        // context must already be set by onAttach, or this layout manager is built with a null
        // context.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshing=false;
                pageNo++;
                loadPosts();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing=true;
                pageNo=1;
                loadPosts();
            }
        });
        // The post id is passed to the activity's show; this fragment does not remove the row
        // itself.
        adapter.setDeleteListener(new PostAdapter.deleteListener() {
            @Override
            public void onDelete(int id) {
                ((MyPostActivity)context).show(id);
            }
        });
    }


    /**
     * Asks the hosting activity for page pageNo, 20 items per page.
     */
    protected void loadPosts() {
        ((MyPostActivity) context).loadPosts(2,pageNo, 20);
    }

    /**
     * Expects postDto, its data and its result list to be non-null; a null at any level throws.
     * finishRefresh and finishLoadMore run before any checks, so they run for empty pages too.
     */
    public void showPosts(PostDto postDto) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        PostDto.DataBean data = postDto.getData();
        List<PostDto.DataBean.ResultBean> result = data.getResult();
        // A page with data brings back the list view. Example: a refresh returning 20 posts
        // replaces the list, and a later page of 5 brings the total to 25.
        if (!result.isEmpty()){
            visLoadDataView(refreshLayout, llNodata, ivPlaceholderImage, tvPlaceholderTip, llReload);
            if (refreshing){
                adapter.setNewData(result);
            }else {
                adapter.addData(result);
            }
        }else {
            // An empty page shows the no-data placeholder only on a refresh; an empty later page
            // leaves the rows already shown.
            if (refreshing){
                visLoadNullView(refreshLayout, llNodata, ivPlaceholderImage, tvPlaceholderTip, llReload);
            }
        }
        // When the server reports no next page, the footer switches to its no-more-data state.
        if (!postDto.getData().isIsHasNext()){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * MyPostActivity calls this when a page fails or cannot be requested. A failed later page is
     * requested again by the next load-more.
     */
    public void showLoadError() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed refresh leaves pageNo at 1.
        if (!refreshing){
            pageNo--;
        }
    }
}
