/*
 * Shows a paged friend list with pull-to-refresh and load-more, plus an invite count. init sets up
 * the adapter, opens a progress dialog and requests page 1. The MyFriendAction built with this
 * activity as its view sends the requests; results arrive in showMyFriends and failures in
 * onError. The load methods and these callbacks share pageNo, isRefresh and hasNext. isRefresh
 * decides whether results replace or extend the list and whether a failure rolls pageNo back,
 * while hasNext drives the footer's no-more-data state. The action's event-bus registration
 * follows the activity's resume and pause.
 */
package com.selrolin.morbreeze.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.MyFriendAction;
import com.selrolin.morbreeze.adapter.MyFriendAdapter;
import com.selrolin.morbreeze.model.MyFriendsDto;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.impl.MyFriendView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MyFriendActivity extends UserBaseActivity implements MyFriendView {
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.ll_nonetwork)
    LinearLayout ll_nonetwork;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_my_friend)
    RecyclerView rv_my_friend;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_friend_number)
    TextView tvFriendNumber;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    @BindView(R.id.tv_reload)
    TextView tvReload;

    MyFriendAdapter adapter;
    /**
     * Starts true so load-more is enabled before the first response; after that it mirrors the
     * last page's has-next flag.
     */
    boolean hasNext = true;
    /**
     * Set by whichever load method sent the latest request, so the callbacks know which kind of
     * request they are answering.
     */
    boolean isRefresh = true;
    /**
     * 1-based page number of the latest request.
     */
    int pageNo = 1;

    @Override
    protected BaseAction createAction() {
        return createMyFriendAction();
    }

    /**
     * The casts of baseAction to MyFriendAction below rely on the action being of that type, so an
     * override must keep returning one.
     */
    protected MyFriendAction createMyFriendAction() {
        return new MyFriendAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .addTag("MyCollectionActivity")
                .init();

        f_title_tv.setText(ResUtil.getString(R.string.mine_tab_14));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        adapter = new MyFriendAdapter(MyFriendActivity.this);
        rv_my_friend.setLayoutManager(new LinearLayoutManager(this));
        rv_my_friend.setAdapter(adapter);

        // Runs before any response arrives, so with hasNext still true load-more starts out
        // enabled.
        updateLoadMoreState();
        loadView();

        // The dialog opened here is closed by loadDiss in showMyFriends, in onError, or in the
        // offline branch of loadFirstPage.
        loadDialog(ResUtil.getString(R.string.main_process));
        loadFirstPage();
    }

    @OnClick({ R.id.tv_invitation })
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invitation:
                // Sets a static flag on MainActivity and closes this screen; nothing else is
                // handed over.
                MainActivity.pendingFriendTab = true;
                finish();
                break;
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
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
    public void showMyFriends(MyFriendsDto dto) {
        loadDiss();

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Concatenation turns the count into a String, because a bare int would select the setText
        // overload that takes a string resource id.
        tvFriendNumber.setText(dto.getData().getInviteNum() + "");

        hasNext = dto.getData().getPageDTO().isIsHasNext();
        updateLoadMoreState();

        // A non-empty first page goes to setNewData and later pages go to addData. An empty
        // load-more page changes nothing, while an empty first page shows the placeholder with the
        // empty-invite tip and image.
        if (dto.getData().getPageDTO().getResult().size() != 0) {
            if (isRefresh) {
                adapter.setNewData(dto.getData().getPageDTO().getResult());
            } else {
                adapter.addData(dto.getData().getPageDTO().getResult());
            }
        } else {
            if (isRefresh) {
                visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip,
                    llReload);
                tvPlaceholderTip.setText(getString(R.string.mine_tab_65));
                ivPlaceholderImage.setImageResource(R.drawable.icon_inviting_friends_empty);
            }
        }
    }

    /**
     * Restarts paging at page 1. When offline it only closes the dialog and the indicators, and
     * leaves pageNo and isRefresh unchanged.
     */
    public void loadFirstPage() {
        if (CheckNetwork.checkNetwork2(context)) {
            isRefresh = true;
            pageNo = 1;
            ((MyFriendAction) baseAction).loadFriends(pageNo);
        } else {
            loadDiss();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void loadNextPage() {
        if (CheckNetwork.checkNetwork2(context)) {
            isRefresh = false;
            // The page number is advanced before the request is sent. An error changes it back.
            pageNo++;
            ((MyFriendAction) baseAction).loadFriends(pageNo);
        } else {
            // No dialog is opened for load-more, so only the footer needs stopping.
            refreshLayout.finishLoadMore();
        }
    }

    public void updateLoadMoreState() {
        // Once a response reports no next page, the footer shows no-more-data and load-more stays
        // blocked until a later response sets hasNext back to true.
        if (!hasNext) {
            L.e("xx", "设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx", "设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // Only a failed load-more rolls back. For example, at page 3 loadNextPage sends 4, and an
        // error here returns pageNo to 3 so the next attempt asks for 4 again. A failed refresh
        // leaves pageNo at 1.
        if (!isRefresh) {
            pageNo--;
        }

        showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is limited to the time the activity is in the foreground, and onPause
        // undoes it; both calls skip a null action.
        if (baseAction != null) {
            ((MyFriendAction) baseAction).registerEventBus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            ((MyFriendAction) baseAction).unregisterEventBus();
        }
    }
}
