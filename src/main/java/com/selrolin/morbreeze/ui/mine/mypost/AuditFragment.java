/*
 * Lists the user's posts of audit type 1 with pull-to-refresh and paging, and requests every page
 * through the hosting MyPostActivity. A pull-down or turning visible starts over at page 1 with
 * isRefreshing set; a pull-up moves pageNo forward with isRefreshing cleared. MyPostActivity
 * answers through showPostData or showLoadError, which end the indicators and then replace, append
 * or undo the page step according to those fields. context must be a MyPostActivity, because
 * loadData and the delete listener cast it.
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

public class AuditFragment extends UserBaseFragment{

    /**
     * AuditFragment_ViewBinding fills these fields during ButterKnife.bind in onCreateView and
     * clears them in unbind; outside that span they are null.
     */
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
    PostAdapter adapter;
    /**
     * Page requested by loadData, starting at 1. Example: a load-more from page 4 asks for 5, and
     * a failure there brings it back to 4.
     */
    protected int pageNo = 1;
    /**
     * Tells showPostData whether the answer is page 1 (replace the rows, show the placeholder when
     * empty) or a later page (append).
     */
    protected boolean isRefreshing = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reward, container,false);
        // Binding must come before initViews(), so that the overrides below read views that are
        // already set.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("xx","消息 onFragmentFirstVisible");
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {
        super.onFragmentVisibleChange(b);
        // The list is reloaded from page 1 on every change to visible, so pages loaded before are
        // discarded.
        if(b){
            isRefreshing = true;
            pageNo = 1;
            loadData();
        }

        L.e("xx","消息 onFragmentVisibleChange"+ b);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //构建Action
    @Override
    protected BaseAction createAction() {
        // Returns no action; requests go through MyPostActivity in loadData instead.
        return null;
    }

    @Override
    protected void initialize() {
        // loadView needs the adapter that init creates, so init has to run first.
        initTitleBar();
        init();
        loadView();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

    }

    @Override
    protected void init() {
        super.init();

        adapter = new PostAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadView() {
        super.loadView();


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isRefreshing = false;
                pageNo++;
                loadData();
            }


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = true;
                pageNo = 1;
                loadData();
            }
        });

        // The delete button only hands the id to MyPostActivity.show, which deletes after
        // confirmation.
        adapter.setDeleteListener(new PostAdapter.deleteListener() {
            @Override
            public void onDelete(int postID) {
                ((MyPostActivity) context).show(postID);
            }
        });


    }


    /**
     * MyPostActivity routes answers and failures for audit type 1 back to this fragment; each page
     * holds up to 20 posts.
     */
    protected void loadData() {
        ((MyPostActivity) context).loadPosts(1,pageNo, 20);
    }



    public void showPostData(PostDto postDto) {
        // Either indicator may be running, depending on which gesture sent the request, so both
        // are finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        PostDto.DataBean data = postDto.getData();
        List<PostDto.DataBean.ResultBean> list = data.getResult();
        if(!list.isEmpty()){
            visLoadDataView(refreshLayout, llNodata, ivPlaceholderImage, tvPlaceholderTip, llReload);
            if(isRefreshing){
                adapter.setData(list);
            }else{
                adapter.addData(list);
            }
        }else {
            // After a load-more, an empty answer leaves the list untouched; the placeholder
            // appears only for an empty page 1.
            if(isRefreshing){
                visLoadNullView(refreshLayout,llNodata,ivPlaceholderImage,tvPlaceholderTip,llReload);
            }
        }

        // Closes load-more once the answer says no further page exists.
        if(!postDto.getData().isIsHasNext()){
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
        // A refresh never moved pageNo away from 1, so only a failed load-more needs the step
        // undone.
        if(!isRefreshing){
            pageNo--;
        }
    }

}
