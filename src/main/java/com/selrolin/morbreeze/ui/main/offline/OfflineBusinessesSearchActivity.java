/*
 * Searches businesses by keyword in the city of the Location passed as the "data" extra, and shows
 * the paged results with pull-to-refresh and load-more. Every request goes through searchPage:
 * true loads page 1 (the first search, the keyboard search key, reload, pull-down) and false loads
 * the next page (pull-up). searchPage sets isRefresh and pageNo before calling
 * OfflineBusinessesSearchAction. showBusinessSearch then uses isRefresh to replace or append
 * results and to decide when to show the empty placeholder, and onError undoes a load-more page
 * step. The action is registered from onResume to onPause.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.OfflineBusinessesSearchAction;
import com.selrolin.morbreeze.adapter.OfflineBusinessesSearchAdapter;
import com.selrolin.morbreeze.model.BusinessesSearchDto;
import com.selrolin.morbreeze.model.Location;
import com.selrolin.morbreeze.ui.impl.OfflineBusinessesSearchView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class OfflineBusinessesSearchActivity extends UserBaseActivity implements OfflineBusinessesSearchView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nonetwork)
    LinearLayout ll_nonetwork;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    OfflineBusinessesSearchAdapter searchAdapter;
    /**
     * Read from the intent in init; searchPage calls getCity on it, so the "data" extra has to be
     * present.
     */
    Location location;

    /**
     * Page of the latest request: reset to 1 for a refresh, raised by one for load-more, and
     * lowered by one after a failed load-more.
     */
    int pageNo=1;
    boolean hasMore=true; //是否还有更多数据

    boolean isRefresh=false; //是否是刷新

    /**
     * Text sent with the latest request; searchPage reads it again from et_search on every call,
     * so later pages use the text as it is now.
     */
    String keyword="";



    @Override
    protected BaseAction createAction() {
        return createSearchAction();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_offline_businesses_search;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    protected OfflineBusinessesSearchAction createSearchAction() {
        // The action is given this activity, whose showBusinessSearch and onError receive its
        // results.
        return new OfflineBusinessesSearchAction(this);
    }


    @Override
    protected void init() {
        super.init();
        location=(Location) getIntent().getSerializableExtra("data");
        et_search.setHint(ResUtil.getString(R.string.offline_businesses_tip_31));

        searchAdapter=new OfflineBusinessesSearchAdapter(context);
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        rv_search.setNestedScrollingEnabled(false);
        rv_search.setAdapter(searchAdapter);

        // The empty-state placeholder with the search tip stays until a non-empty result calls
        // visLoadDataView.
        visLoadNullView(refreshLayout,ll_nonetwork,ivPlaceholderImage,tvPlaceholderTip,llReload);
        tvPlaceholderTip.setText(ResUtil.getString(R.string.search_tipi_7));
        //默认加载空布局

        searchPage(true);
        // hasMore starts true, so this enables load-more before any result arrives.
        updateLoadMoreState();
        // loadView runs after the first search has been sent, so the editor, refresh and item
        // listeners are attached after that request.
        loadView();

    }

    /**
     * Example: with pageNo 2, searchPage(false) requests page 3 and searchPage(true) requests page
     * 1; without a network no request is sent, the no-network placeholder appears, and pageNo and
     * isRefresh keep their old values.
     */
    private void searchPage(boolean b){
        if (CheckNetwork.checkNetwork2(this)){
            //有网络方可查询
            isRefresh=b;
            if (b){
                pageNo=1;
            }else {
                pageNo=pageNo+1;
            }
            keyword=et_search.getText().toString();
            L.e("xx","city = "+location.getCity());
            ((OfflineBusinessesSearchAction)baseAction).searchBusinesses(pageNo, location.getCity(), keyword);

        }else {
            visLoadNoNetworkView(refreshLayout,ll_nonetwork,ivPlaceholderImage,tvPlaceholderTip,llReload);
        }
    }

    //更新加载更多状态
    public void updateLoadMoreState(){
        if (!hasMore) {
            //没有更多数据
            L.e("xx","设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);//关闭加载更多功能
        } else {
            //还有更多数据
            L.e("xx","设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);//加载更多是否可用
        }
    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        // Uses top_view as the title bar area with dark status-bar text and does not fit the
        // system windows.
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .addTag("OfflineBusinessesSearchActivity")
                .init();
    }


    /**
     * Reached through the click listeners of the binding class; back closes the screen, and reload
     * starts again from page 1.
     */
    @OnClick({R.id.iv_back,R.id.tv_reload})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reload:
                searchPage(true);
                break;

        }
    }




    @Override
    protected void loadView() {
        super.loadView();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled: empty text shows a tip and consumes the event by
                // returning true, and any other text hides the keyboard and searches from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_search.getText().toString())) {
                        showToast(ResUtil.getString(R.string.search_tipi_7));
                        return true;
                    }

                    hideInput();
                    keyword=et_search.getText().toString();
                    searchPage(true);
                }
                return false;
            }
        });


        // Pull-down searches page 1 again; pull-up asks for the next page with the current text.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                searchPage(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                searchPage(true);
            }
        });

        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped row's id and the main screen's static
                // currentLocation, not the location this activity received.
                Intent intent = new Intent(getApplicationContext(), OfflineBusinessesDetailActivity.class);
                intent.putExtra("id", searchAdapter.getData().get(position).getId());
                intent.putExtra("data", OfflineBusinessesActivity.currentLocation);
                startActivity(intent);

            }
        });


    }




    @Override
    public void showBusinessSearch(BusinessesSearchDto businessesSearchDto) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // hasMore follows isIsHasNext from each result; for example, false disables further
        // pull-up loads.
        hasMore=businessesSearchDto.getData().isIsHasNext();
        updateLoadMoreState();
        // A non-empty page brings the list back from any placeholder, then replaces the rows on a
        // refresh or appends them on a load-more.
        if (businessesSearchDto.getData().getResult().size()!=0){
            visLoadDataView(refreshLayout,ll_nonetwork,ivPlaceholderImage,tvPlaceholderTip,llReload);
            if (isRefresh){
                searchAdapter.setNewData(businessesSearchDto.getData().getResult());
            }else {
                searchAdapter.addData(businessesSearchDto.getData().getResult());
            }

        }else if (isRefresh){
            //搜索结果为空
            // Only an empty first page covers the list with the placeholder; an empty later page
            // leaves the rows already shown.
            visLoadNullView(refreshLayout,ll_nonetwork,ivPlaceholderImage,tvPlaceholderTip,llReload);
            tvPlaceholderTip.setText(ResUtil.getString(R.string.search_tip_6));

        }

    }

    /**
     * A failed load-more steps pageNo back, so the next one asks for the same page again. hasMore
     * is left unchanged.
     */
    @Override
    public void onError(String message, int code) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The pageNo > 1 guard keeps the page at 1 when a first-page request fails.
        if (!isRefresh && pageNo > 1) {
            pageNo--;
        }
        loadDiss();
        showToast(message);
    }


    @Override
    protected void onResume() {
        // The action is registered only while this activity is resumed.
        super.onResume();
        ((OfflineBusinessesSearchAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((OfflineBusinessesSearchAction) baseAction).unregister();
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden on every close, whether the close comes from the back button or
        // elsewhere.
        hideInput();

    }
}
