/*
 * Shows a paged list of system messages, loaded through MessageAction.loadSystemMessages and
 * displayed by a MessageAdapter in a pull-to-refresh layout. Pull-down (refreshData) restarts at
 * page 1 and pull-up (loadMoreData) asks for the next page. Replies come back through
 * showMoreMessages or onError, which use the isRefresh flag set before the request. That flag
 * decides between replacing and appending the list, or between showing the error placeholder and
 * stepping the page back. Tapping a message opens a message detail screen, a shop detail screen or
 * a web address, depending on its content type.
 */
package com.selrolin.morbreeze.ui.mine.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SystemFragment extends UserBaseFragment implements MessageView {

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
     * Starts true and is overwritten by each reply's isIsHasNext; updateLoadMoreState reads it to
     * set the footer state.
     */
    boolean hasNextPage = true;
    /**
     * Set true by refreshData and false by loadMoreData just before each request, so
     * showMoreMessages and onError can tell which request they are answering.
     */
    boolean isRefresh = true;
    /**
     * The page last requested; it starts at 1 and every refresh resets it to 1.
     */
    int pageNo = 1;

    /********************* NEW + INIT **********************/

    protected MessageAction createMessageAction() {
        // Uses the context field, which holds the application context once onAttach has run.
        return new MessageAction(this, context);
    }

    @Override
    protected BaseAction createAction() {
        return createMessageAction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the application context rather than the activity; the adapter, the layout manager
        // and the shop-detail intent are all built from it.
        context = activity.getApplicationContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_system, container, false);
        // ButterKnife.bind fills the @BindView fields through SystemFragment_ViewBinding, so it
        // must come before initViews or any other use of those views.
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
        // The adapter must exist before loadView runs, because loadView attaches the click
        // listener to it.
        adapter = new MessageAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能

        recyclerView.setAdapter(adapter);
        loadView();
        // Runs after loadView so the refresh it starts reaches refreshData through the listener
        // and loads page 1.
        refreshLayout.autoRefresh();//自动刷新
    }

    @Override
    protected void loadView() {
        super.loadView();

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

        // Dispatches on content type: 1 opens MessageInfoActivity with the message id, 2 opens
        // ShopDetailActivity with the item's pid, and 3 opens its URL. Any other type does
        // nothing.
        adapter.setOnClickListener2(new MessageAdapter.OnClickListener() {
            @Override
            public void onMessageClick(MessageDto.DataBean.ResultBean item) {
                // A NumberFormatException thrown while reading the item or opening a screen is
                // printed, and the click is dropped.
                try{
                    switch (item.getContentType()){
                        case 1:
                            openMessageInfo(item.getId());
                            break;
                        case 2:
                            openShopDetail(item.getPid());
                            break;
                        case 3:
                            openUrl(item.getUrl());
                            break;
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hands the URL to any app that can view it through ACTION_VIEW. Any exception, such as having
     * no app able to handle the address, is printed instead of ending the app.
     */
    private void openUrl(String url) {
        try{
            L.e("xx" , "url "+url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 打开店铺详情
     * @param id
     */
    private void openShopDetail(int id) {
        // The shop id travels under the extra key "id", the same key openMessageInfo uses for the
        // message id.
        Intent i = new Intent(context, ShopDetailActivity.class);
        i.putExtra("id",id);
        startActivity(i);
    }

    private void openMessageInfo(int id){
        // This screen is started from the host activity rather than from the fragment, with the
        // message id under "id".
        Intent intent = new Intent(getActivity(), MessageInfoActivity.class);
        intent.putExtra("id",id);
        getActivity().startActivity(intent);
    }

    public void refreshData(){
        // Without a connection no request is sent and the spinner is stopped at once; pageNo and
        // isRefresh keep their old values.
        if(CheckNetwork.checkNetwork2(getActivity())) {
            MessageMainActivity.isIdle = false;
            isRefresh = true;
            pageNo = 1;
            ((MessageAction) baseAction).loadSystemMessages(pageNo);
        }else{
            refreshLayout.finishRefresh();
        }
    }

    public void loadMoreData(){
        if(CheckNetwork.checkNetwork2(getActivity())) {
            MessageMainActivity.isIdle = false;
            isRefresh = false;
            // pageNo is advanced before the request is sent, and onError steps it back on failure.
            pageNo++;
            ((MessageAction) baseAction).loadSystemMessages(pageNo);
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessages(MessageDto messageDto) {

    }

    @Override
    public void showMoreMessages(MessageDto messageDto) {
        // Both indicators end here, whichever request this reply answers. hasNextPage is updated
        // before updateLoadMoreState reads it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        MessageMainActivity.isIdle = true;
        hasNextPage = messageDto.getData().isIsHasNext();
        updateLoadMoreState();
        // With results, a refresh replaces the list and a load-more appends to it. An empty page
        // shows the placeholder only on refresh; an empty load-more leaves the items already
        // shown.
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
    public void onError(String message, int code) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        MessageMainActivity.isIdle = true;
        showToast(message);
        // Example: a failed pull-up for page 3 steps pageNo back to 2, so the next pull-up asks
        // for page 3 again. A failed refresh instead puts the error text into the empty
        // placeholder and shows it.
        if(!isRefresh)
            pageNo--;
        if(isRefresh) {
            tvPlaceholderTip.setText(message);
            visLoadNullView(refreshLayout , llNodata , ivPlaceholderImage , tvPlaceholderTip ,llReload );
        }
    }

    /**
     * Called from showMoreMessages once hasNextPage holds the latest reply's value.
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
