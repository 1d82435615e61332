/*
 * Lists community posts under dissertation tabs. init builds both adapters, and loadTitles
 * requests the tab list. showDissertation selects the first tab and loads page 1; tapping a tab
 * selects it and reloads from page 1. Load-more advances pageNo and appends, and showCommunityList
 * replaces or appends according to isRefreshing and updates the no-more-data footer from hasNext.
 * onError steps pageNo back if a load-more failed. Praise taps remember the row and its state,
 * send a like or unlike, and showCommunityEmpty applies the change locally.
 */
package com.selrolin.morbreeze.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.CommunityAction;
import com.selrolin.morbreeze.adapter.CommunityAdapter;
import com.selrolin.morbreeze.adapter.TitleAdapter;
import com.selrolin.morbreeze.model.AvatarsDto;
import com.selrolin.morbreeze.model.CommunityListDto;
import com.selrolin.morbreeze.model.DissertationDto;
import com.selrolin.morbreeze.ui.impl.CommunityView;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 社区帖子列表
 */
public class InvitationActivity extends UserBaseActivity implements CommunityView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.f_tv_right)
    ImageView fTvRight;
    @BindView(R.id.img_ll)
    LinearLayout imgLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    TitleAdapter titleAdapter;
    CommunityAdapter communityAdapter;
    /**
     * True means the next list result replaces the adapter data; false means it is appended.
     */
    boolean isRefreshing = true;
    /**
     * praisePosition and praiseStatus are written just before each praise request and read by
     * showCommunityEmpty, so a second praise before the first returns overwrites them.
     */
    public int praisePosition;//点赞的位置
    public int praiseStatus;//点赞的状态


    @BindView(R.id.ll_nonetwork)
    LinearLayout llNonetwork;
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

    /**
     * Page numbers start at 1. Example: after page 1 a load-more requests page 2; if that fails,
     * onError sets it back to 1.
     */
    protected int pageNo = 1;// 页码
    protected int pageSize = 20;// 每页显示的数量

    /**
     * Static so another screen can set it; onResume clears it and reloads once.
     */
    public static boolean needReload = false;// 是否需要刷新数据
    /**
     * Dissertation id of the selected tab. It is 0 until showDissertation or a tab tap sets it.
     */
    private int id;//论文id

    /**
     * Taken from the last list response and drives updateLoadMoreState.
     */
    public boolean hasNext;

    /**
     * True while a load-more request is pending, so a failure can step pageNo back.
     */
    private boolean loadingMore;

    /**
     * True while onResume's subscription is active.
     */
    private boolean subscribed;

    @Override
    protected BaseAction createAction() {
        return createCommunityAction();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference, so ActivityStack does not keep this activity alive after it is
        // destroyed.
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<Activity>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        afterCreate();
        // loadView uses titleAdapter and communityAdapter, which init creates, so it must run
        // after they exist.
        loadView();//设置相应的事件
    }

    protected CommunityAction createCommunityAction() {
        return new CommunityAction(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Ensures the first list result replaces rather than appends.
        isRefreshing = true;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("InvitationActivity")
                .init();
        fTitleTv.setText(getString(R.string.main_tip_2));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fTvRight.setImageResource(R.drawable.btn_community_add);
        // Logged-out users go to LoginActivity and others go to PublishActivity; neither path
        // finishes this screen.
        imgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MySp.isLogin(context)) {
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    jumpActivityNotFinish(context, PublishActivity.class);
                }
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        loadTitles();
        communityAdapter = new CommunityAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(communityAdapter);
        initRefreshLayout(refreshLayout);
        // Pull-to-refresh is off and onRefresh is empty, so only load-more is active.
        refreshLayout.setEnableRefresh(false);
        titleAdapter = new TitleAdapter();//标题
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTitle.setLayoutManager(linearLayoutManager);
        rvTitle.setAdapter(titleAdapter);
    }

    protected void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        // Background, primary and accent are all white, so the header blends into a white page.
        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        classicsHeader.setBackgroundColor(ResUtil.getColor(R.color.white));
        classicsHeader.setPrimaryColor(ResUtil.getColor(R.color.white));
        classicsHeader.setAccentColor(ResUtil.getColor(R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);

        ClassicsFooter classicsFooter = new ClassicsFooter(context);
        refreshLayout.setRefreshFooter(classicsFooter);
    }

    @Override
    protected void loadView() {
        super.loadView();
        titleAdapter.setClickListener(new TitleAdapter.OnClickListener() {
            @Override
            public void onItemSelected(DissertationDto.DataBean item) {
                // Tabs are matched by name, not id, so every tab sharing the tapped tab's name is
                // marked selected.
                List<DissertationDto.DataBean> list = titleAdapter.getData();
                for (DissertationDto.DataBean titleDto : list) {
                    if (titleDto.getName().equals(item.getName())) {
                        titleDto.setClick(true);
                    } else {
                        titleDto.setClick(false);
                    }
                }
                titleAdapter.notifyDataSetChanged();

                // A tab switch always starts again at page 1 and replaces the list.
                isRefreshing = true;
                pageNo = 1;
                id = item.getId();
                loadCommunity(id, pageNo, pageSize);
            }
        });
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens only when IsFastClick.isFastClick() returns true.
                if (IsFastClick.isFastClick()) {
                    Intent intent = new Intent(context, ThemDetailActivity.class);
                    int id = communityAdapter.getData().get(position).getId();
                    L.e("lsh-id", "id=" + id);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });

        // 处理上拉加载以及下拉刷新数据
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上拉加载
                if (!CheckNetwork.checkNetwork2(InvitationActivity.this)) {
                    InvitationActivity.this.refreshLayout.finishLoadMore();
                    return;
                }
                isRefreshing = false;
                // pageNo is advanced before the request, and loadingMore lets onError undo the
                // step.
                pageNo++;
                loadingMore = true;
                loadCommunity(id, pageNo, pageSize);

            }
        });
        communityAdapter.setPraiseClickListener(new CommunityAdapter.OnPraiseClickListener() {
            @Override
            public void onPraise(int id, int isPraise, int position) {
                // The row and its current state are saved so showCommunityEmpty can update that
                // row when the request succeeds.
                praisePosition = position;
                praiseStatus = isPraise;
                togglePraise(id, isPraise);
            }
        });
    }

    private void loadTitles() {
        // If this check fails, no tabs load and showDissertation never triggers the first list
        // load.
        if (CheckNetwork.checkNetwork2(this)) {
            ((CommunityAction) baseAction).loadDissertation();
        }
    }

    /**
     * 点赞，取消点赞
     *
     * @param isPraise 点赞 1  不点赞 0
     */
    private void togglePraise(int id, int isPraise) {
        if (CheckNetwork.checkNetwork(this)) {
            // isPraise 0 means the post is not yet liked, so it is liked; any other value sends an
            // unlike.
            if (isPraise == 0) {
                ((CommunityAction) baseAction).likePost(id);//点赞
            } else {
                ((CommunityAction) baseAction).cancelLikePost(id);
            }
        }
    }

    @Override
    public void showDissertation(DissertationDto abousDto) {
        // An empty tab list leaves both lists as they are and sends no request.
        loadDiss();
        List<DissertationDto.DataBean> list = abousDto.getData();
        if (!list.isEmpty()) {
            // The first tab is marked and its posts requested before the tabs are handed to the
            // adapter.
            DissertationDto.DataBean titleDto = list.get(0);
            pageNo = 1;
            titleDto.setClick(true);
            id = titleDto.getId();
            loadCommunity(id, pageNo, pageSize);
            titleAdapter.setNewData(list);
        }
    }

    /**
     * @param id//论文id
     * @param pageNo
     * @param pageSize
     */
    private void loadCommunity(int id, int pageNo, int pageSize) {
        if (CheckNetwork.checkNetwork(this)) {
            // The loading dialog appears only when the request is actually sent; the callbacks
            // close it.
            loadDialog(getString(R.string.main_loading));
            ((CommunityAction) baseAction).loadCommunityList(id, pageNo, pageSize);
        }
    }


    @Override
    public void showCommunityList(CommunityListDto abousDto) {
        loadDiss();
        // Cleared on success so a later error does not roll back a page that loaded.
        loadingMore = false;
        CommunityListDto.DataBean dataBean = abousDto.getData();
        hasNext = abousDto.getData().isIsHasNext();

        // 更新是否会显示上拉加载更多的效果
        updateLoadMoreState();

        List<CommunityListDto.DataBean.ResultBean> resultBeanList = dataBean.getResult();
        // Example: 20 posts shown, and a load-more returns 20 more; with isRefreshing false they
        // are appended, giving 40.
        if (!resultBeanList.isEmpty()) {
            refreshLayout.finishLoadMore();
            visLoadDataView(refreshLayout, llNonetwork, ivPlaceholderImage,
                    tvPlaceholderTip, llReload);
            if (isRefreshing)
                communityAdapter.setNewData(resultBeanList);
            else
                communityAdapter.addData(resultBeanList);
        } else {
            // An empty first page shows the empty placeholder, while an empty load-more page
            // leaves the current list untouched.
            if (isRefreshing) {
                visLoadNullView(refreshLayout, llNonetwork,
                        ivPlaceholderImage, tvPlaceholderTip, llReload);
            }
        }
    }

    @Override
    public void showCommunityError() {

    }

    @Override
    public void showCommunityAvatar(AvatarsDto avatarsDto) {

    }

    /**
     * Acts as the praise-success callback. Example: status 0 with count 5 becomes status 1 with
     * count 6; status 1 with count 6 becomes 0 with count 5.
     */
    @Override
    public void showCommunityEmpty() {
        //更新点赞
        loadDiss();
        CommunityListDto.DataBean.ResultBean resultBean = communityAdapter.getData().get(praisePosition);
        if (praiseStatus == 0) {//点赞后更新界面信息
            resultBean.setLikeStatus(praiseStatus + 1);
            resultBean.setLikeCount(resultBean.getLikeCount() + 1);
        } else {//取消点赞后更新界面信息
            resultBean.setLikeStatus(praiseStatus - 1);
            resultBean.setLikeCount(resultBean.getLikeCount() - 1);
        }
        communityAdapter.notifyDataSetChanged();
    }

    /**
     * When there is no next page, the footer switches to no-more-data and stops offering
     * load-more; otherwise load-more is enabled again.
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

    @Override
    public void onError(String message, int code) {
        // Both refresh animations are ended, whichever request failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: pageNo was raised to 3 for a load-more that failed, so it returns to 2 and the
        // next pull retries page 3.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        loadDiss();
        showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes only if the network check passes at resume. onPause unsubscribes whatever
        // was subscribed here.
        if (CheckNetwork.checkNetwork(this)) {
            ((CommunityAction) baseAction).subscribe();
            subscribed = true;
        }
        if (needReload) {//需要刷新数据
            // Cleared before reloading so each set causes one reload. It reloads the current
            // pageNo, not page 1, in place of the list.
            needReload = false;
            isRefreshing = true;
            loadCommunity(id, pageNo, pageSize);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribes only if onResume actually subscribed, because onResume skips subscribing
        // when there is no network.
        if (subscribed) {
            subscribed = false;
            ((CommunityAction) baseAction).unsubscribe();
        }
    }
}
