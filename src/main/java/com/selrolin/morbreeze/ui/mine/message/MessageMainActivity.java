/*
 * Lists system messages page by page with pull-to-refresh and load-more. A refresh resets to page
 * 1 and a load-more moves to the next page, and both ask the MessageAction to load that page. The
 * response arrives in showMoreMessages, which uses isRefreshMode to decide between replacing and
 * appending the list, and uses the hasNext flag to enable or disable further loading. onError
 * undoes a failed load-more's page step. The static isIdle flag is false while a request is in
 * flight, and the back arrow is ignored until it is true again. Tapping a message opens its detail
 * screen, a product page or an external link, depending on the message's content type.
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
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.MessageAction;
import com.selrolin.morbreeze.adapter.MessageAdapter;
import com.selrolin.morbreeze.model.MessageDto;
import com.selrolin.morbreeze.ui.impl.MessageView;
import com.selrolin.morbreeze.ui.main.MainFragment;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;

public class MessageMainActivity extends UserBaseActivity implements MessageView {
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

    MessageAdapter messageAdapter;
    /**
     * Whether the server reports another page after the last one loaded; updateLoadMoreState reads
     * it.
     */
    boolean hasNext = true;
    /**
     * True for a page-1 refresh and false for a load-more; it tells the result and error handlers
     * which kind of request just finished.
     */
    boolean isRefreshMode = true;
    /**
     * Page last requested. It starts at 1 and is reset to 1 by every refresh.
     */
    int pageNo = 1;
    /**
     * Static, so it is shared by every instance of this screen. It is cleared when a request is
     * sent and set again when the result or error arrives.
     */
    public static boolean isIdle = true;


    @Override
    public int intiLayout() {
        return R.layout.activity_message_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is added to ActivityStack through a weak reference, so the stack does not
        // keep a finished activity alive.
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<Activity>(MessageMainActivity.this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        afterCreate();
    }

    @Override
    protected MessageAction createAction() {
        return new MessageAction(this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("message").init();
        //初始化标题栏
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is ignored while a request is pending, so the screen cannot close before
                // showMoreMessages or onError runs.
                if (isIdle) finish();
            }
        });

        fTitleTv.setText(ResUtil.getString(R.string.mine_tab_18));
        fTitleTv.setTextColor(getResources().getColor(R.color.textcolor_1));
    }

    @Override
    protected void init() {
        super.init();
        MainFragment.needLoginRefresh = true;
        // The "isShow" extra is read, but its value is not used.
        getIntent().getBooleanExtra("isShow", false);
        messageAdapter = new MessageAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadMore(true);//启用加载更多
        recyclerView.setAdapter(messageAdapter);

        // loadView registers the refresh listener before autoRefresh, so the automatic refresh
        // reaches refreshData and loads page 1.
        loadView();
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void finish() {
        super.finish();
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

        messageAdapter.setOnClickListener2(new MessageAdapter.OnClickListener() {
            @Override
            public void onMessageClick(MessageDto.DataBean.ResultBean item) {
                // Content types: 1 opens the message detail screen by id, 2 opens the product
                // detail screen by pid, and 3 opens the url. Any other type does nothing.
                try {
                    //消息类别：1.消息详情、2.商品详情、3.外部链接
                switch (item.getContentType()) {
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
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void openUrl(String url) {
        try{
            L.e("xx", "url "+url);
            Intent intent = new  Intent();
            intent.setAction("android.intent.action.VIEW");
            // The URL goes to any app that handles a view action. If parsing fails or no app can
            // open it, the exception is only printed.
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void openShopDetail(int id) {
        Intent i = new Intent(context, ShopDetailActivity.class);
        // ShopDetailActivity reads the same "id" extra key that MessageInfoActivity uses.
        i.putExtra("id", id);
        startActivity(i);
    }

    private void openMessageInfo(int id) {
        Intent intent = new Intent(context, MessageInfoActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    public void refreshData() {

        // Offline, the refresh spinner is stopped at once and the current list stays unchanged.
        if (CheckNetwork.checkNetwork2(context)) {
            isIdle = false;
            isRefreshMode = true;
            pageNo = 1;
            ((MessageAction) baseAction).loadSystemMessages(pageNo);
        } else {

            refreshLayout.finishRefresh();
        }
    }

    public void loadMoreData() {

        if (CheckNetwork.checkNetwork2(context)) {
            isIdle = false;
            isRefreshMode = false;
            // Example: with pages 1 and 2 loaded, pageNo becomes 3 and page 3 is requested. If
            // that request fails, onError sets it back to 2.
            pageNo++;
            ((MessageAction) baseAction).loadSystemMessages(pageNo);
        } else {
            // Offline, the load-more spinner is stopped and pageNo is left as it was.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessages(MessageDto messageDto) {

    }

    @Override
    public void showMoreMessages(MessageDto messageDto) {
        // Both spinners are stopped, because this handler serves refreshes and load-mores alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        isIdle = true;
        hasNext = messageDto.getData().isIsHasNext();
        updateLoadMoreState();
        // An empty load-more page leaves the current list on screen. Only an empty refresh
        // switches to the no-data view.
        if (messageDto.getData().getResult().size() != 0) {
            visLoadDataView(refreshLayout, llNodata, ivPlaceholderImage, tvPlaceholderTip, llReload);

            if (isRefreshMode) {
                // A refresh replaces the adapter's items, and a load-more appends to them.
                messageAdapter.setItems(messageDto.getData().getResult());
            } else {
                messageAdapter.addItems(messageDto.getData().getResult());
            }
        } else if (isRefreshMode) {
            visLoadNullView(refreshLayout, llNodata, ivPlaceholderImage, tvPlaceholderTip, llReload);
        }
    }

    @Override
    public void onError(String message, int code) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        isIdle = true;

        showToast(message);
        // Only a failed refresh replaces the list with the error view. A failed load-more shows
        // the toast and steps the page number back so the same page is requested again.
        if (isRefreshMode) {
            tvPlaceholderTip.setText(message);
            visLoadNullView(refreshLayout, llNodata, ivPlaceholderImage, tvPlaceholderTip, llReload);
        } else {
            // Example: a failed request for page 3 sets pageNo back to 2, so the next load-more
            // asks for page 3 again.
            pageNo--;
        }
    }

    public void updateLoadMoreState() {
        if (!hasNext) {
            L.e("xx", "设置为没有加载更多....");
            // With no more data, the footer shows its end state and further load-more gestures are
            // blocked until a refresh clears the flag.
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx", "设置为可以加载更多....");
            // With more data available, load-more is enabled again, which covers a refresh after
            // the end was reached.
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onResume() {
        // The action receives events only while this screen is in the foreground.
        super.onResume();
        ((MessageAction) baseAction).registerEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MessageAction) baseAction).unregisterEventBus();
    }

}
