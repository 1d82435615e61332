/*
 * Shows one category's products as a paged list with refresh, load more and add-to-cart.
 * newInstance packs the category id, group type and pager index (flag) into arguments that
 * onCreate reads back. Becoming visible calls loadFirstPage, while pull to refresh and load more
 * go through loadFirstPage and loadNextPage. ShopListAction answers through showProductList,
 * showAddedToCart, showMessage or onError. pageNo, isRefresh and hasNext track the last page
 * loaded, the kind of request pending and whether the footer may ask for more.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.ShopListAction;
import com.selrolin.morbreeze.adapter.Banner2;
import com.selrolin.morbreeze.adapter.ShopListAdapter;
import com.selrolin.morbreeze.model.GoodByClassDto;
import com.selrolin.morbreeze.model.ProductListDto;
import com.selrolin.morbreeze.ui.impl.ShopListView;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * <p>描述：商品列表
 */
public class ShopListFragment extends UserBaseFragment implements ShopListView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner_main)
    BGABanner banner_main;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_null)
    LinearLayout nullLL;

    /**
     * Category id sent with every product request.
     */
    private int id;
    private int type;
    /**
     * This page's index in the activity's pager, compared with ShopListActivity.currentPosition.
     */
    private int flag;
    private View rootView;
    ShopListAdapter listAdapter;
    /**
     * Last page merged into the list; starts at 1 and advances only when a load-more result
     * arrives.
     */
    int pageNo = 1;
    /**
     * Server flag for further pages; true until a result says otherwise, so load more starts
     * enabled.
     */
    boolean hasNext = true;
    /**
     * True while the pending request is a first-page load, which replaces the list instead of
     * appending to it.
     */
    boolean isRefresh = false;
    boolean isVisibleToUser = false;
    Banner2 bannerAdapter;
    List<String> bannerTargets;
    List<String> bannerTypes;

    @Override
    protected BaseAction createAction() {
        return createShopListAction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps context and activity for the intents and dialogs created later.
        context = getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, id, type and flag stay 0.
        if (bundle != null) {
            id = bundle.getInt("id");
            type = bundle.getInt("type");
            flag = bundle.getInt("flag");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_list, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("xx", "消息 onFragmentFirstVisible");
        // Only the page matching the activity's selected index shows the loading dialog;
        // showProductList or onError closes it.
        if (ShopListActivity.currentPosition == flag) {
            loadDialog(getActivity(), ResUtil.getString(R.string.main_process));
        }
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        L.e("xx", "消息 onFragmentVisibleChange" + isVisible + ShopListActivity.currentPosition);
        isVisibleToUser = isVisible;

        // Each time the page is shown, paging restarts at page 1. A page being hidden loads
        // nothing: the pages share one result key, so its answer would land on the page shown.
        if (isVisible) {
            loadFirstPage();
        }
    }

    protected ShopListAction createShopListAction() {
        return new ShopListAction(this, getContext());
    }

    @Override
    protected void initialize() {
        init();
        loadView();
    }

    @Override
    protected void init() {
        super.init();
        bannerAdapter  = new Banner2();
        // The banner starts hidden, and showProductList keeps it hidden.
        banner_main.setAdapter(bannerAdapter);
        banner_main.setVisibility(View.GONE);
        listAdapter = new ShopListAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, which leaves scroll handling to the surrounding layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(listAdapter);
        // Applies the initial hasNext of true, so load more starts enabled.
        updateLoadMoreState();
    }

    @Override
    protected void loadView() {
        super.loadView();

        banner_main.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                L.e("lghl",bannerTargets.get(position)+"  "+bannerTypes.get(position));
                // An empty target does nothing. Type "1" opens ShopDetailActivity with the target
                // parsed as an integer id, so that target must be a decimal number. Type "2" opens
                // the target as a URL, and other types are ignored.
                if (!TextUtils.isEmpty(bannerTargets.get(position))){
                    switch (bannerTypes.get(position)){
                        case "1"://商品
                            Intent intent = new Intent(getContext(),ShopDetailActivity.class);
                            intent.putExtra("id",Integer.parseInt(bannerTargets.get(position)));
                            context.startActivity(intent);
                            break;
                        case "2"://url

                            openUrl(bannerTargets.get(position));

                            break;
                    }
                }
            }
        });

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

        listAdapter.setItemClickListener(new ShopListAdapter.OnClickListener() {
            @Override
            public void onDetailClick(int id) {
                Intent intent = new Intent(context,ShopDetailActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }

            @Override
            public void onAddToCart(int id,int num) {
                // Without a network nothing is sent and no dialog opens. The dialog is closed
                // again by showMessage, showAddedToCart or onError.
                if (CheckNetwork.checkNetwork2(context)) {
                    loadDialog(context,ResUtil.getString(R.string.main_process));

                    ((ShopListAction) baseAction).addToCart(id, num);
                }
            }
        });
    }

    /**
     * Hands the string to any app that can view it through ACTION_VIEW. Any exception from parsing
     * or starting, such as no matching app, is printed and swallowed.
     */
    private void openUrl(String url) {


        try {

            L.e("xx","url "+url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse(url);
            intent.setData(contentUrl);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void showClassGoods(GoodByClassDto productTypeDto) {

    }

    @Override
    public void showEmptyState() {


    }

    /**
     * Resets to page 1 and marks the request as a refresh; without a network nothing changes.
     */
    public void loadFirstPage() {
        if (CheckNetwork.checkNetwork2(getActivity())) {
            isRefresh = true;
            pageNo = 1;
            ((ShopListAction) baseAction).loadProductsByChannel(id, pageNo);
        }
    }

    @Override
    public void showProductList(ProductListDto productListDto) {
        // Closes the dialog and both the refresh and load-more indicators, whichever request this
        // answers.
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Example: with pageNo 1, loadNextPage asks for page 2, and this raises pageNo to 2. A
        // refresh leaves it at 1.
        if (!isRefresh) {
            pageNo++;
        }

        L.e("lgh",String.valueOf(productListDto.getData()));

        // A null data part keeps the previous hasNext and leaves the list untouched.
        if (productListDto.getData() != null) {
            hasNext = productListDto.getData().getPage().isIsHasNext();
        }
        updateLoadMoreState();

        if (productListDto.getData() != null) {
            banner_main.setVisibility(View.GONE);

            // An empty first page hides the list and shows the empty view; an empty later page
            // keeps the list already loaded.
            if (productListDto.getData().getPage().getResult().size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);

                nullLL.setVisibility(View.GONE);
                List<ProductListDto.DataBean.PageBean.ResultBean> list = productListDto.getData().getPage().getResult();
                // A refresh replaces the list with page 1, and load more appends to it.
                if (isRefresh) {
                    listAdapter.setNewData(list);
                } else {
                    listAdapter.addData(list);
                }
            } else if (isRefresh) {
                recyclerView.setVisibility(View.GONE);
                nullLL.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A failed request leaves pageNo unchanged, so the next load more asks for the same page
     * again.
     */
    public void loadNextPage() {
        if (CheckNetwork.checkNetwork2(getContext())) {
            isRefresh = false;
            // The following page is requested; pageNo advances only when its result arrives.
            ((ShopListAction) baseAction).loadProductsByChannel(id, pageNo + 1);
        }
    }

    @Override
    public void showAddedToCart() {
        // Ends the dialog opened in onAddToCart and shows the added-to-cart text.
        loadDiss();
        showToast(R.string.car_tip_14);
    }

    @Override
    public void showMessage(String message) {
        loadDiss();
        showToast(message);
    }

    @Override
    public void onError(String message, int code) {
        // Also stops both indicators, so a failed refresh or load more doesn't leave a spinner
        // running; pageNo is untouched.
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(message);
    }


    /**
     * With no further pages, the footer shows its no-more-data state and stops triggering load
     * more. Otherwise load more is re-enabled.
     */
    public void updateLoadMoreState() {
        if (!hasNext) {
            L.e("xx","设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();

            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx","设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);
        }
    }



    /**
     * onCreate reads these three keys back, so a page built any other way gets id, type and flag
     * of 0.
     */
    public static ShopListFragment newInstance(int id,int type,int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putInt("flag", flag);
        ShopListFragment testFm = new ShopListFragment();
        testFm.setArguments(bundle);
        return testFm;
    }

    @Override
    public void onResume() {
        // Registration is paired with onPause, which keeps the action subscribed only while this
        // page is resumed.
        super.onResume();
        ((ShopListAction) baseAction).registerEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ShopListAction) baseAction).unregisterEventBus();
    }
}
