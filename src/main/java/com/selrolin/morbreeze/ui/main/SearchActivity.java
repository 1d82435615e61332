/*
 * Runs a product search screen. The keyword box, the sort tabs and a side drawer of category
 * filters feed keyword, orderType and categoryId into SearchAction.searchProducts, and results
 * come back through the SearchView callbacks. reloadProductList restarts at page 1 and marks the
 * response as a replacement, while loadNextPage increments pageNo and marks it as an append;
 * onError rolls back a pending increment. The drawer loads parent categories first, then the
 * children of the selected parent. Tapping a child only stores categoryId until confirm reloads
 * the list. Event bus registration on the SearchAction follows onResume and onPause.
 */
package com.selrolin.morbreeze.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.selrolin.morbreeze.actions.SearchAction;
import com.selrolin.morbreeze.adapter.ClassifyAdapter;
import com.selrolin.morbreeze.adapter.SearchClassifyContentAdapter;
import com.selrolin.morbreeze.adapter.ShopListAdapter;
import com.selrolin.morbreeze.model.ClassifyDto;
import com.selrolin.morbreeze.model.GoodByClassDto;
import com.selrolin.morbreeze.model.ProductListDto;
import com.selrolin.morbreeze.ui.impl.SearchView;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 搜索
 */

public class SearchActivity extends UserBaseActivity implements SearchView {
    /**
     * Points at the most recent instance. onDestroy clears it only while it still refers to the
     * activity being destroyed, so an older instance ending later does not wipe a newer one.
     */
    public static SearchActivity instance = null;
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
    @BindView(R.id.tv_search_synthesis)
    TextView tv_search_synthesis;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.tv_search_price_null)
    TextView tv_search_price_null;
    @BindView(R.id.tv_search_price)
    TextView tv_search_price;
    @BindView(R.id.ll_screening)
    LinearLayout ll_screening;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ShopListAdapter shopListAdapter;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav)
    NavigationView navigationView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_good)
    RecyclerView recyclerView_good;
    @BindView(R.id.ll_good_null)
    LinearLayout goodNullLL;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    String keyword = "";
    int orderType = 1;          //排序方式 1:综合(默认)   2:价格突出
    int categoryId = -1;        //分类ID
    /**
     * Id of the parent category whose children fill the drawer grid. It starts at 1, so before any
     * parent is tapped the children of id 1 are requested.
     */
    private long type = 1;
    private ClassifyAdapter classifyAdapter;
    private SearchClassifyContentAdapter classifyContentAdapter;
    boolean synthesisSelected = true;
    int pageNo = 1;
    /**
     * True only between loadNextPage sending a request and the matching result or error; onError
     * relies on it to undo the pageNo increment.
     */
    private boolean nextPagePending = false;
    /**
     * Taken from each response's has-next flag and applied to the footer by updateLoadMoreState.
     */
    boolean hasNextPage = true;
    /**
     * Decides whether an arriving page replaces or extends the adapter data: reloadProductList
     * sets it and loadNextPage clears it.
     */
    boolean isRefresh = false;
    List<ClassifyDto.DataBean> classifyList;
    /**
     * When false, the next reloadProductList skips the loading dialog and then resets this to
     * true. Tapping a child category clears it, so the reload after confirm runs without the
     * dialog.
     */
    private boolean isSelect = true;

    @Override
    protected BaseAction createAction() {
        return createSearchAction();
    }

    /**
     * Overridable factory behind createAction. The SearchAction casts of baseAction throughout the
     * class require that it returns a SearchAction.
     */
    protected SearchAction createSearchAction() {
        return new SearchAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before afterCreate. init passes instance to ShopListAdapter, so instance must
        // already be set by the time init runs.
        instance = this;
        afterCreate();
    }

    @Override
    protected void init() {
        super.init();
        shopListAdapter = new ShopListAdapter(instance);
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        rv_search.setNestedScrollingEnabled(false);
        rv_search.setAdapter(shopListAdapter);
        classifyAdapter = new ClassifyAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//布局管理器
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(classifyAdapter);
        classifyContentAdapter = new SearchClassifyContentAdapter(context);
        recyclerView_good.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView_good.setItemAnimator(new DefaultItemAnimator());
        recyclerView_good.setAdapter(classifyContentAdapter);
        // Composite order (orderType 1) is the starting sort, so its tab starts selected.
        tv_search_synthesis.setSelected(synthesisSelected);
        // Unlocks the drawer and enables load-more, while pull-to-refresh stays disabled.
        setLocked(true);
        // The empty placeholder with tip 7 stays up until a non-empty first page makes
        // showSearchProducts switch to the data view.
        visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage,
                tvPlaceholderTip, llReload);
        tvPlaceholderTip.setText(ResUtil.getString(R.string.search_tipi_7));
        // Parent categories and page 1 are both requested here. updateLoadMoreState then runs
        // while hasNextPage is still true, so load-more starts enabled.
        requestClassify();
        reloadProductList();
        updateLoadMoreState();
        // Runs after the adapters above exist, because loadView attaches item listeners to them.
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true).addTag("SearchActivity").init();
    }

    @Override
    protected void loadView() {
        super.loadView();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. An empty box shows tip 7 and
                // consumes the event. Otherwise the keyboard is hidden, the list is reloaded and
                // the drawer is closed, and false lets the editor's default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_search.getText().toString())) {
                        showToast(ResUtil.getString(R.string.search_tipi_7));
                        return true;
                    } else {
                        hideInput();
                        keyword = et_search.getText().toString();
                        reloadProductList();
                        drawerLayout.closeDrawer(navigationView);
                    }
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() { //加载模式
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) { //加载下一页
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) { //重新加载
                reloadProductList();
            }
        });
        classifyContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores and highlights the child category id but sends no request. The list is
                // filtered only when confirm calls reloadProductList, which then skips the dialog
                // because isSelect is false.
                categoryId = ((GoodByClassDto.DataBean) classifyContentAdapter.getData().get(position)).getId();
                classifyContentAdapter.setIndex(categoryId);
                isSelect = false;
            }
        });

        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the parent by position, keeps its id in type, and loads that parent's
                // children into the grid.
                classifyAdapter.setIndex(position);
                type = ((ClassifyDto.DataBean) classifyAdapter.getItem(position)).getId();
                requestGoodsByClass(type);
                classifyAdapter.notifyDataSetChanged();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        shopListAdapter.setItemClickListener(new ShopListAdapter.OnClickListener() {
            @Override
            public void onDetailClick(int id) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // Passes the product id under the extra key "id".
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onAddToCart(int id, int quantity) {
                // Without a network the add-to-cart request is not sent and no dialog appears.
                if (CheckNetwork.checkNetwork2(context)) {
                    loadDialog(ResUtil.getString(R.string.main_process));
                    ((SearchAction) baseAction).addToCart(id, quantity);
                }
            }
        });
    }

    /**
     * With true, the drawer is unlocked and load-more is enabled. With false, the drawer is locked
     * closed and load-more is disabled. Refresh is off in both cases.
     */
    private void setLocked(boolean isEnabled) {
        drawerLayout.setDrawerLockMode(isEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        refreshLayout.setEnableLoadMore(isEnabled);
        refreshLayout.setEnableRefresh(false);
    }

    private void requestClassify() {
        if (CheckNetwork.checkNetwork2(context)) {
            ((SearchAction) baseAction).loadClassifyParents();
        }
    }

    public void requestGoodsByClass(long classifyId) {
        // Without a network the grid keeps whatever it showed before.
        if (CheckNetwork.checkNetwork2(context)) {
            ((SearchAction) baseAction).loadGoodsByClass(classifyId);
        }
    }


    /**
     * One handler for the back arrow, the sort tabs, the drawer buttons and the reload button;
     * SearchActivity_ViewBinding forwards clicks on these ids here.
     */
    @OnClick({R.id.iv_back, R.id.tv_search_sure, R.id.tv_search_reset,
            R.id.tv_search_screening, R.id.ll_price, R.id.tv_reload,
            R.id.tv_search_synthesis})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_price:
                // Swaps the neutral price label for the directional one and deselects the
                // composite tab before the price order is toggled.
                tv_search_price_null.setVisibility(View.GONE);
                tv_search_price.setVisibility(View.VISIBLE);
                tv_search_synthesis.setSelected(false);
                sortByPrice();
                break;
            case R.id.tv_search_synthesis:
                tv_search_synthesis.setSelected(true);
                sortBySynthesis(synthesisSelected);
                break;
            case R.id.tv_search_screening:
                // Opens the filter drawer and hides the keyboard.
                drawerLayout.openDrawer(navigationView);
                hideInput();
                break;
            case R.id.tv_search_reset:
                // Clears the child highlight and the category filter without reloading; the list
                // changes only after confirm.
                classifyContentAdapter.setIndex(-1);
                categoryId = -1;
                break;
            case R.id.tv_search_sure:
                drawerLayout.closeDrawer(navigationView);
                reloadProductList();
                break;
            case R.id.tv_reload:
                reloadProductList();
                break;
        }
    }

    /**
     * Returns to orderType 1, restores the neutral price label and reloads from page 1.
     */
    private void sortBySynthesis(boolean asc) {
        orderType = 1;
        tv_search_price_null.setVisibility(View.VISIBLE);
        tv_search_price.setVisibility(View.GONE);
        reloadProductList();
    }

    /**
     * Toggles on each tap. From composite (1), the first tap sets 2 and marks the price label
     * unselected (asc false). A second tap sets 1 and marks it selected, so orderType 1 is reached
     * from either tab.
     */
    private void sortByPrice() {
        boolean asc = true;
        if (orderType == 1) {
            orderType = 2;
            asc = false;
        } else {
            orderType = 1;
        }
        tv_search_price.setSelected(asc);
        reloadProductList();
    }

    public void updateLoadMoreState() {
        // Once hasNextPage is false, the footer shows the no-more-data state and load-more stops.
        // A true value clears that state, which matters when a reload follows an exhausted list.
        if (!hasNextPage) {
            L.e("xx", "设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx", "设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    protected void onResume() {
        // The SearchAction listens on the event bus only between onResume and onPause.
        super.onResume();
        ((SearchAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((SearchAction) baseAction).unregisterEventBus();
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard on every exit that goes through finish, including the back arrow.
        hideInput();
    }

    //重新加载商品列表
    public void reloadProductList() {
        // Without a network, no paging state is reset and the no-network view is shown; its reload
        // button calls back into this method.
        if (CheckNetwork.checkNetwork2(SearchActivity.this)) {
            if (isSelect) {
                loadDialog(ResUtil.getString(R.string.main_process));//大菊花
            }
            // Restores the dialog for later reloads, then resets paging. pageNo returns to 1, any
            // pending next-page flag is dropped so a late error does not decrement, and isRefresh
            // makes the response replace the data. The keyword is reread from the box, so
            // unsubmitted text is searched too.
            isSelect = true;
            pageNo = 1;
            nextPagePending = false;
            isRefresh = true;
            keyword = et_search.getText().toString();
            ((SearchAction) baseAction).searchProducts(keyword, orderType, categoryId, pageNo);
        } else {
            visLoadNoNetworkView(refreshLayout, ll_nonetwork, ivPlaceholderImage,
                    tvPlaceholderTip, llReload);
        }
    }

    //加载下一页
    public void loadNextPage() {
        // Reread before the network check, so every page uses the box's current text.
        keyword = et_search.getText().toString();
        if (CheckNetwork.checkNetwork2(SearchActivity.this)) {
            // Example: after page 1, pageNo becomes 2 and nextPagePending becomes true. If onError
            // follows, pageNo returns to 1, so the next load-more asks for page 2 again. Offline,
            // pageNo is left unchanged.
            pageNo++;
            nextPagePending = true;
            isRefresh = false;
            ((SearchAction) baseAction).searchProducts(keyword, orderType, categoryId, pageNo);
        } else {
            visLoadNoNetworkView(refreshLayout, ll_nonetwork, ivPlaceholderImage,
                    tvPlaceholderTip, llReload);
        }
    }

    //商品列表回调
    @Override
    public void showSearchProducts(ProductListDto searchDto) {
        // Clears the pending flag and stops both the refresh and load-more animations before the
        // data is examined.
        loadDiss();
        nextPagePending = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Updated before the data is applied, so the footer reflects this response even when its
        // page is empty.
        hasNextPage = searchDto.getData().getPage().isIsHasNext();
        updateLoadMoreState();
        // An empty first page shows the empty placeholder with tip 6; an empty later page keeps
        // the products already shown.
        if (searchDto.getData().getPage().getResult().size() != 0) {
            visLoadDataView(refreshLayout, ll_nonetwork, ivPlaceholderImage,
                    tvPlaceholderTip, llReload);
            if (isRefresh) {
                shopListAdapter.setNewData(searchDto.getData().getPage().getResult());
            } else {
                shopListAdapter.addData(searchDto.getData().getPage().getResult());
            }
        } else if (isRefresh) {
            visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage,
                    tvPlaceholderTip, llReload);
            tvPlaceholderTip.setText(ResUtil.getString(R.string.search_tip_6));
        }
    }

    @Override
    public void showSearchEmpty() {
        loadDiss();
        showToast(R.string.car_tip_14);
    }

    @Override
    public void showSearchMessage(String s) {
        loadDiss();
        showToast(s);
    }

    @Override
    public void showSearchGoods(GoodByClassDto bean) {
        // An empty child list hides the grid and shows the empty notice, leaving the previous
        // adapter data hidden rather than cleared.
        if (bean.getData().size() != 0) {
            goodNullLL.setVisibility(View.GONE);
            recyclerView_good.setVisibility(View.VISIBLE);
            classifyContentAdapter.setNewData(bean.getData());
        } else {
            goodNullLL.setVisibility(View.VISIBLE);
            recyclerView_good.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchClassify(ClassifyDto bean) {
        // classifyList keeps the parent list. Children of the current type are requested only
        // after the parents have arrived.
        classifyList = bean.getData();
        classifyAdapter.setNewData(bean.getData());
        requestGoodsByClass(type);
    }

    //OnError
    @Override
    public void onError(String errMsg, int code) {
        // Only a failed next-page request rolls pageNo back; a failed reload keeps pageNo at 1.
        if (nextPagePending) {
            pageNo--;
            nextPagePending = false;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadDiss();
        showToast(errMsg);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
