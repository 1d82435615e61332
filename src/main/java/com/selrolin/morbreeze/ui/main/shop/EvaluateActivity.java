/*
 * Shows a shop's reviews as a paged list that can be refreshed or extended. The shop id comes from
 * the "shopId" intent extra. EvaluateAction loads one page at a time and answers through the
 * EvaluateView callbacks showComment and onError. Pull-to-refresh goes back to page 1 and replaces
 * the list, and load-more moves to the next page and appends to it. The pageNo and refreshing
 * fields are set before each request and read when its answer arrives, so they must change
 * together.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.app.Activity;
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

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.EvaluateAction;
import com.selrolin.morbreeze.adapter.UserEvaluateAdapter;
import com.selrolin.morbreeze.model.CommentDto;
import com.selrolin.morbreeze.ui.impl.EvaluateView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 评价列表
 */

public class EvaluateActivity extends UserBaseActivity implements EvaluateView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;

    /**
     * Page number sent with the next request. It starts at 1, a refresh resets it to 1 and
     * a load-more raises it before requesting, so after two load-mores it is 3.
     */
    private int pageNo = 1 ;
    /**
     * Mode of the request in flight: true replaces the list and false appends to it. It starts
     * true, so the first page requested by init replaces the empty adapter, and an empty answer to
     * it shows the placeholder.
     */
    private boolean refreshing = true ;
    UserEvaluateAdapter adapter ;
    /**
     * Kept so that refresh and load-more ask for the same shop as init. It is 0 when the extra is
     * missing.
     */
    private int  id ;//商家ID

    @Override
    protected BaseAction createAction() {
        // Goes through createEvaluateAction, so a subclass can supply another action by overriding
        // that method.
        return createEvaluateAction();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_evalute;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen in the shared ActivityStack through a weak reference, so the stack
        // does not keep the activity reachable once it is gone.
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<Activity>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        afterCreate();


    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        // Treats top_view as the title bar area and uses dark status bar icons, tagged with this
        // screen's name.
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true).addTag("EvaluateActivity").init();
        fTitleTv.setText(getResources().getString(R.string.shop_tab_11));
        fTitleTv.setTextColor(getResources().getColor(R.color.textcolor_1));
        // The toolbar's navigation icon just closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        super.init();


        //获取id
        id = getIntent().getIntExtra("shopId" ,0) ;
        //加载数据
        ((EvaluateAction) baseAction).loadShopComments(id ,pageNo );
    }



    @Override
    protected void initView() {
        super.initView();


        //设置adapter
        adapter = new UserEvaluateAdapter(this) ;
        // A vertical list whose own nested scrolling is turned off.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);


        //设置刷新
        loadView();

    }

    @Override
    protected void loadView() {
        super.loadView();
        // Each handler sets pageNo and refreshing before it requests, because showComment and
        // onError read both when the answer comes back.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page 1 becomes 2 and is requested. onError moves it back if that request fails.
                pageNo++ ;
                refreshing = false ;

                loadEvaluates(id );
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 throws away any load-more progress, and setItems in
                // showComment replaces the old items.
                pageNo = 1 ;
                refreshing = true ;

                loadEvaluates(id);
            }
        });
    }


   protected EvaluateAction createEvaluateAction() {
        return new EvaluateAction(this);
    }

    @Override
    public void showComment(CommentDto commentDto) {
        loadDiss();
        try {


            // Any exception in this block, for example from null data, is caught below and only
            // printed.
            List<CommentDto.DataBean.ResultBean>  datas = commentDto.getData().getResult();

            // An empty first page shows the no-data placeholder instead of the list; an empty later
            // page ends load-more and keeps the items shown.
            if (!datas.isEmpty()) {

                // Shows the refresh layout that holds the list and hides the no-data block.
                toggleEmptyView(View.VISIBLE, View.GONE);


                //如果是刷新
                if (refreshing) {

                    //setdata
                    adapter.setItems(datas);


                    // Each branch ends only the indicator that matches the current mode.
                    refreshLayout.finishRefresh();
                }else{

                    adapter.addItems(datas);

                    refreshLayout.finishLoadMore();
                }

                //加载完了？


                if (!commentDto.getData().isIsHasNext()) {

                    // When the server says there is no next page, load-more is ended and marked as
                    // having no more data, so the footer stops asking for pages.
                    refreshLayout.finishLoadMore();

                    refreshLayout.finishLoadMoreWithNoMoreData();

                }


            } else if (!refreshing) {

                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {

                toggleEmptyView(View.GONE, View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The first argument goes to the refresh layout and the second to the no-data block, so
     * (VISIBLE, GONE) shows the list and (GONE, VISIBLE) shows the placeholder. The tip text is
     * set on every call.
     */
    private void toggleEmptyView(int visibility, int gone) {
        refreshLayout.setVisibility(visibility);
        llNodata.setVisibility(gone);

               tvPlaceholderTip.setText(getString(R.string.shop_tab_12));


    }



    /**
     * Requests whatever page pageNo holds now. Callers set pageNo and refreshing first.
     */
    public void loadEvaluates(int id) {

        ((EvaluateAction) baseAction).loadShopComments(id, pageNo);

    }


    /**
     * Hides the loading indicator and ends the refresh or the load-more, whose failed page is
     * requested again by the next one.
     */
    @Override
    public void onError(String message, int code) {
        loadDiss();
        if (!refreshing) {
            pageNo-- ;
        }
        // Both indicators are ended whichever mode failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action is attached to its bus only while the screen is in the foreground. onPause
        // detaches it, and both calls skip a null action.
        if (baseAction != null) {
            ((EvaluateAction) baseAction).attachBus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            ((EvaluateAction) baseAction).detachBus();
        }
    }
}
