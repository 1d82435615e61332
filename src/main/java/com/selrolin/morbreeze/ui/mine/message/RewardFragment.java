/*
 * Shows a paged list of messages, fetched through a MessageAction and displayed by a
 * MessageAdapter inside a pull-to-refresh layout. Pull-down runs refreshData, which restarts at
 * page 1, and pull-up runs loadMoreData, which asks for the next page. The reply comes back
 * through showMessages or onError. The isRefresh flag, set just before each request, tells those
 * callbacks whether to replace or append the list and whether to undo a page step. The static
 * MessageMainActivity.isIdle flag is cleared while a request is pending and set again when it
 * ends.
 */
package com.selrolin.morbreeze.ui.mine.message;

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
import com.selrolin.morbreeze.actions.MessageAction;
import com.selrolin.morbreeze.adapter.MessageAdapter;
import com.selrolin.morbreeze.model.MessageDto;
import com.selrolin.morbreeze.ui.impl.MessageView;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class RewardFragment extends UserBaseFragment implements MessageView {

    /********************* LAYOUT_RES **********************/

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

    MessageAdapter adapter;
    /**
     * Starts true and takes the isIsHasNext value of each reply; updateLoadMoreState reads it to
     * decide whether the footer stays in load-more mode.
     */
    boolean hasNextPage = true;
    /**
     * Set true by refreshData and false by loadMoreData just before each request, so the callbacks
     * know which kind of request they are answering.
     */
    boolean isRefresh = true;
    /**
     * The page last requested; it starts at 1 and every refresh resets it to 1.
     */
    int pageNo = 1;

    /********************* NEW + INIT **********************/

    protected MessageAction createMessageAction() {
        // This fragment is passed as the MessageView that receives showMessages and onError.
        return new MessageAction(this, getActivity());
    }

    @Override
    protected BaseAction createAction() {
        return createMessageAction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the context in the inherited field, which init uses for the adapter and the layout
        // manager.
        context = getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_reward, container, false);
        // ButterKnife.bind fills the @BindView fields through RewardFragment_ViewBinding, so it
        // has to run before initViews or any view is touched.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("xx" , "消息 onFragmentFirstVisible");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        L.e("xx" , "消息 onFragmentVisibleChange" + isVisible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        adapter = new MessageAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        loadView();

        // Called only after loadView has set the listener, so the refresh it starts reaches
        // refreshData and loads page 1.
        refreshLayout.autoRefresh();//自动刷新
    }

    @Override
    protected void loadView() {
        super.loadView();
        // One listener serves both gestures: pull-up goes to loadMoreData and pull-down goes to
        // refreshData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /********************* FUNCTION **********************/
    public void refreshData(){
        // Without a connection no request is sent and the spinner is stopped at once; pageNo and
        // isRefresh keep their old values.
        if(CheckNetwork.checkNetwork2(getActivity())){
            MessageMainActivity.isIdle = false;
            isRefresh = true;
            pageNo = 1;
            ((MessageAction) baseAction).loadMessages(pageNo);
        }else{
            refreshLayout.finishRefresh();
        }
    }

    public void loadMoreData(){
        if(CheckNetwork.checkNetwork2(getActivity())){
            MessageMainActivity.isIdle = false;
            isRefresh = false;
            // pageNo is advanced before the request is sent, and onError steps it back on failure.
            pageNo++;
            ((MessageAction) baseAction).loadMessages(pageNo);
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessages(MessageDto messageDto) {
        // Both the refresh and the load-more indicators are ended here, whichever request this
        // reply answers.
        refreshLayout.finishRefresh();
        MessageMainActivity.isIdle = true;
        // Example: a reply with isIsHasNext false makes updateLoadMoreState switch the footer to
        // its no-more-data state.
        hasNextPage = messageDto.getData().isIsHasNext();
        updateLoadMoreState();
        refreshLayout.finishLoadMore();
        // With results, a refresh replaces the list and a load-more appends to it. An empty page
        // shows the placeholder only on refresh; an empty load-more leaves the items already shown
        // untouched.
        if(messageDto.getData().getResult().size()!=0){
            visLoadDataView(refreshLayout , llNodata , ivPlaceholderImage , tvPlaceholderTip ,llReload );
            if (isRefresh)
                adapter.setItems(messageDto.getData().getResult());
            else
                adapter.addItems(messageDto.getData().getResult());
        }else {
            if(isRefresh)
                visLoadNullView(refreshLayout , llNodata , ivPlaceholderImage , tvPlaceholderTip ,llReload );
        }
    }

    @Override
    public void showMoreMessages(MessageDto messageDto) {

    }

    @Override
    public void onError(String message, int code) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        MessageMainActivity.isIdle = true;
        showToast(message);
        // On a failed refresh, the error text goes into the placeholder and the empty view is
        // shown. On a failed load-more, the list stays as it is and pageNo drops back, for example
        // from 3 to 2, so the next pull-up asks for page 3 again.
        if(isRefresh) {
            tvPlaceholderTip.setText(message);
            visLoadNullView(refreshLayout , llNodata , ivPlaceholderImage , tvPlaceholderTip ,llReload );
        } else {
            pageNo--;
        }
    }

    /**
     * Called from showMessages after hasNextPage has taken the latest reply's value.
     */
    public void updateLoadMoreState(){
        // setNoMoreData is passed true when the last reply reported no next page, and false
        // otherwise.
        if (!hasNextPage) {
            L.e("xx" , "设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx" , "设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);
        }
    }

    /********************* EVENTBUS **********************/
    @Override
    public void onResume() {
        // Registration here is paired with unregistration in onPause, so the action is registered
        // only while the fragment is resumed.
        super.onResume();
        ((MessageAction) baseAction).registerEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MessageAction) baseAction).unregisterEventBus();
    }
}
