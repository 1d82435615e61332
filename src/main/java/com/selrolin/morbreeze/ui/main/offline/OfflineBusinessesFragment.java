/*
 * Shows one tab's paged list of businesses with a banner above it, loading pages through
 * OfflineBusinessesAction and getting the results back through the OfflineBusinessesView
 * callbacks. refreshData and loadMoreData set pageNo and isRefresh before each request.
 * showBusinessList and showBusinessError read those values to choose between replacing and
 * appending rows, and whether to step the page back. Results are applied only while this tab is
 * visible and its flag equals OfflineBusinessesActivity.selectedIndex, so several instances can
 * sit in the same host. The action is registered from onResume to onPause, and the static
 * needRefresh makes the selected tab reload on its next resume.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.OfflineBusinessesAction;
import com.selrolin.morbreeze.adapter.Banner2;
import com.selrolin.morbreeze.adapter.OfflineBusinessesAdapter;
import com.selrolin.morbreeze.model.BusinessesListDto;
import com.selrolin.morbreeze.model.IndustryListDto;
import com.selrolin.morbreeze.model.Location;
import com.selrolin.morbreeze.ui.impl.OfflineBusinessesView;
import com.selrolin.morbreeze.ui.main.shop.ShopListActivity;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OfflineBusinessesFragment extends UserBaseFragment implements OfflineBusinessesView {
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
     * Inflated layout returned by onCreateView and used as the ButterKnife binding source.
     */
    private View rootView;
    private int id; //自己的id
    private int flag; //第几个fragment

    Banner2 bannerAdapter;
    OfflineBusinessesAdapter businessesAdapter;

    /**
     * Page of the most recent request: 1 after refreshData, one higher after each loadMoreData,
     * and one lower again after a failed load-more.
     */
    int pageNo=1;
    boolean hasMore=true; //是否还有更多数据
    boolean isRefresh=false; //true是刷新状态,false加载更多状态
    /**
     * Rebuilt as new lists by each applied response that carries banners; only bannerImages and
     * bannerTips reach the banner view.
     */
    List<String> bannerImages,bannerTips,bannerLinks,bannerExtras;

    //返回本页时是否需要重新加载
    public static boolean needRefresh=false;

    /**
     * Only onFragmentVisibleChange sets this. showBusinessList drops every response while it is
     * false.
     */
    boolean isPageVisible=false; //是否是可见



    /**
     * The casts to OfflineBusinessesAction in the request and lifecycle methods rely on this
     * returning that type.
     */
    @Override
    protected BaseAction createAction() {
        return createBusinessesAction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity is what CheckNetwork receives in refreshData and loadMoreData, so those calls
        // need onAttach to have run.
        context=getContext();
        mActivity=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance; without them id and flag stay 0, and flag 0 then
        // matches whichever tab has index 0.
        Bundle bundle =getArguments() ;//获取fragment传递过来的参数
        if(bundle !=null){
            id = bundle.getInt("id");
            flag = bundle.getInt("flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offline_businesses, container, false);
        // Fills every @BindView field from rootView before initViews runs, so no view field may be
        // used earlier in the lifecycle.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("OfflineBusinessesFragment", "消息 onFragmentFirstVisible");
        // The dialog is shown only on the tab that is currently on screen; loadDiss in the
        // response handlers, or in refreshData when there is no network, closes it.
        if (ShopListActivity.currentPosition == flag) {
            //如果现在当前显示的就是需要显示的
            loadDialog(getActivity(), ResUtil.getString(R.string.main_process));
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        L.e("OfflineBusinessesFragment", "消息 onFragmentVisibleChange  isVisible =" + isVisible + "  flag =" + flag);

        // Stored before the check below so that showBusinessList, which runs later, sees the
        // latest visibility.
        isPageVisible=isVisible;

        // Each time the selected tab becomes visible it reloads from page 1; for example, the tab
        // with flag 2 refreshes when it appears while selectedIndex is 2, and every other tab only
        // stops its banner.
        if (isVisible && OfflineBusinessesActivity.selectedIndex == flag) { // 若 Fragment 可见 认定为是当前选择的 Fragment 则开始播放图片
            //如果是当前显示的页面,就开始刷新
            refreshData();
            banner_main.startAutoPlay();
        } else {
            banner_main.stopAutoPlay();
        }
    }


    protected OfflineBusinessesAction createBusinessesAction() {
        // The action is given this fragment as its OfflineBusinessesView, which is where
        // showBusinessList and showBusinessError are called.
        return new OfflineBusinessesAction(this, getContext());
    }

    @Override
    protected void initialize() {
        // init must run first because loadView sets the item click listener on the
        // businessesAdapter that init creates.
        init();
        loadView();
    }

    @Override
    protected void init() {
        super.init();
        bannerAdapter = new Banner2();
        banner_main.setAdapter(bannerAdapter);

        businessesAdapter=new OfflineBusinessesAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(businessesAdapter);
        // hasMore starts true, so load-more is enabled until a response reports no next page.
        updateLoadMoreState();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Banner clicks are accepted but do nothing.
        banner_main.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

            }
        });

        // Pull-down reloads page 1 through refreshData; pull-up requests the next page through
        // loadMoreData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        businessesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, and the host activity's static
                // currentLocation travels to the detail screen as "data".
                Intent intent = new Intent(context, OfflineBusinessesDetailActivity.class);
                intent.putExtra("id", businessesAdapter.getData().get(position).getId());
                intent.putExtra("data", OfflineBusinessesActivity.currentLocation);
                startActivity(intent);

            }
        });

    }

    //加载空布局
    private void showEmptyView(){
        // visLoadNullView switches the shared placeholder views to their empty state; the image
        // and text below then fill that state.
        visLoadNullView(refreshLayout,ll_nonetwork,ivPlaceholderImage,tvPlaceholderTip,llReload);
        ivPlaceholderImage.setImageResource(R.drawable.img_box_emtpy);
        tvPlaceholderTip.setText(ResUtil.getString(R.string.main_shop_tip_1));
    }


    /**
     * Applies hasMore to the refresh layout; it runs once in init and after every applied
     * response, so a response with a next page turns load-more back on.
     */
    public void updateLoadMoreState() {
        if (!hasMore) {
            //没有更多数据
            L.e("xx", "设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);//关闭加载更多功能
        } else {
            //还有更多数据
            L.e("xx", "设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);//加载更多是否可用
        }
    }


    /**
     * Stores id and flag as arguments so that onCreate can read them again, including when the
     * fragment is recreated.
     */
    public static OfflineBusinessesFragment newInstance(int id, int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("flag", flag);
        OfflineBusinessesFragment testFm = new OfflineBusinessesFragment();
        testFm.setArguments(bundle);
        return testFm;

    }


    /**
     * Without a network only the dialog and the refresh indicator are ended: pageNo and isRefresh
     * keep their old values and no request is sent.
     */
    private void refreshData() {
        if (CheckNetwork.checkNetwork2(mActivity)) {
            isRefresh=true;
            // isRefresh and pageNo are set before the request so that the response replaces the
            // list instead of appending; the city comes from the host activity's static field.
            pageNo = 1;
            ((OfflineBusinessesAction) baseAction).loadBusinesses(id,OfflineBusinessesActivity.city,pageNo);
        } else {
            loadDiss();
            refreshLayout.finishRefresh();
        }
    }

    private void loadMoreData() {
        if (CheckNetwork.checkNetwork2(mActivity)) {
            // pageNo is advanced before the request. showBusinessError steps it back on a failed
            // load-more, so the next load-more asks for the same page again.
            pageNo++;
            // False here makes showBusinessList append the returned rows and lets
            // showBusinessError undo the pageNo step.
            isRefresh=false;
            ((OfflineBusinessesAction) baseAction).loadBusinesses(id,OfflineBusinessesActivity.city,pageNo);
        } else {
            // Without a network only the load-more indicator is stopped; pageNo is not advanced.
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void showBusinessList(BusinessesListDto businessesListDto) {

        // The dialog and both indicators are finished for every response, including ones that are
        // then ignored.
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // A response that arrives while another tab is selected or this one is hidden leaves the
        // list, the banner and hasMore unchanged.
        if (isPageVisible && OfflineBusinessesActivity.selectedIndex == flag) { //可见状态才更新
            if (businessesListDto.getData() != null) {
                L.e("OfflineBusinessesFragment",businessesListDto.getData().toString());
                // For example, when isIsHasNext is false, hasMore becomes false and
                // updateLoadMoreState switches off further pull-up loads.
                hasMore = businessesListDto.getData().getPage().isIsHasNext();
                updateLoadMoreState();

                // A blank tip is added for each image so that setData receives two lists of equal
                // length; three banners give three images and three tips.
                if (businessesListDto.getData().getBanners().size()!=0){
                    bannerImages = new ArrayList<>();
                    bannerTips = new ArrayList<>();
                    bannerLinks=new ArrayList<>();
                    bannerExtras=new ArrayList<>();
                    banner_main.setVisibility(View.VISIBLE);
                    for (int i=0;i<businessesListDto.getData().getBanners().size();i++){
                        BusinessesListDto.DataBean.BannersBean bannersBean= businessesListDto.getData().getBanners().get(i);
                        bannerImages.add(bannersBean.getImage());
                        bannerTips.add("");
                        bannerLinks.add(bannersBean.getImage());
                    }

                    banner_main.setData(bannerImages, bannerTips);//bannerLinks中保存的是相同的图片链接
                    banner_main.startAutoPlay();
                }else {
                    // A response without banners hides the banner area.
                    banner_main.setVisibility(View.GONE);
                }

                if (businessesListDto.getData().getPage().getResult().size()!=0){
                    recyclerView.setVisibility(View.VISIBLE);
                    nullLL.setVisibility(View.GONE);
                    // isRefresh was set by the request that produced this response: setNewData
                    // for a page-1 refresh, addData for later pages.
                    if (isRefresh){
                        businessesAdapter.setNewData(businessesListDto.getData().getPage().getResult());
                    }else {
                        businessesAdapter.addData(businessesListDto.getData().getPage().getResult());
                    }
                }else {
                    // An empty refresh page hides the whole list and shows nullLL. An empty
                    // load-more page keeps the items already loaded.
                    if (isRefresh) {
                    recyclerView.setVisibility(View.GONE);
                    nullLL.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                // A response with no data object shows the empty placeholder instead of the list.
                showEmptyView();
            }
        }
    }

    @Override
    public void showBusinessError(String msg, int error) {
        // Errors end the indicators, step back the page of a failed load-more and show the
        // message. The list, the banner and hasMore are left as they were.
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The pageNo > 1 guard keeps the page at 1 after a failed refresh; a failed load-more from
        // page 2 to page 3 goes back to 2.
        if (!isRefresh && pageNo > 1) {
            pageNo--;
        }

        //请求错误
        showToast(msg);
    }

    /**
     * These four callbacks have empty bodies, so location, empty, industry and generic error
     * results change nothing on this page.
     */
    @Override
    public void showBusinessLocation(Location location) {

    }

    @Override
    public void showBusinessEmpty() {

    }

    @Override
    public void showBusinessIndustries(IndustryListDto industryListDto) {

    }

    @Override
    public void onError(String message, int code) {

    }


    @Override
    public void onResume() {
        super.onResume();
        ((OfflineBusinessesAction) baseAction).register();

        // needRefresh is static and shared by all instances, so only the selected tab consumes it
        // and clears it; an unselected tab that resumes leaves it set.
        if (needRefresh && OfflineBusinessesActivity.selectedIndex == flag){//需要重新加载时刷新
            needRefresh=false;
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((OfflineBusinessesAction) baseAction).unregister();
    }

}
