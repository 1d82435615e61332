/*
 * Shows one offline shop's details: it reads the shop id and a location from the launching intent,
 * asks the action for shop info and product pages, and fills the header, the product tab and the
 * store-info tab from the replies that come back through the view callbacks. Pull-to-refresh and
 * the reload button repeat both requests. The header image moves with the pull gesture, and the
 * title bar changes as the app bar collapses. The address opens map directions, and the phone icon
 * starts a call, asking first for the call permission if it is missing. The static currentPosition
 * carries the selected tab and is reset in finish().
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.OfflineBusinessesDetailAction;
import com.selrolin.morbreeze.model.BusinessesDetailDto;
import com.selrolin.morbreeze.model.BusinessesProductListDto;
import com.selrolin.morbreeze.model.Location;
import com.selrolin.morbreeze.ui.impl.OfflineBusinessesDetailView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.MyFragmentPagerAdapter;
import com.syrator.garylianglib.util.cusview.CustomViewPager;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;

/**
 * @desc 线下商家详情页
 */

public class OfflineBusinessesDetailActivity extends UserBaseActivity implements OfflineBusinessesDetailView {

    /**
     * Links the permission request made from the call dialog to its answer in
     * onRequestPermissionsResult.
     */
    private static final int CALL_PERMISSION_REQUEST_CODE = 0x121;

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_top)
    LinearLayout topLl;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_title)
    LinearLayout titleLl;
    @BindView(R.id.iv_left_back)
    ImageView leftBackIv;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.tv_type_1)
    TextView typeTv_1;
    @BindView(R.id.tv_type_2)
    TextView typeTv_2;
    @BindView(R.id.iv_offline_businesses)
    ImageView offlineBusinessesiV;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_businessNotice)
    TextView businessNoticeTv;
    @BindView(R.id.tv_detail_location)
    TextView detailLocationTv;
    @BindView(R.id.tv_title_name)
    TextView titleNmaeTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //页面无网络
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


    /**
     * 当前显示的Tab;
     */
    public static int currentPosition = 0;//当前tab位置
    OfflineAllShopFragment allShopFragment;
    OfflineStoresInfoFragment storesInfoFragment;
    private ArrayList<Fragment> fragments;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Used as the loop bound in initViewPager and as the offscreen page limit, so both pages stay
     * alive once created.
     */
    private int pageCount = 2;
    int id;
    /**
     * detailData, shopLatLng, businessPhone and shopName are set only by bindDetail, and are read
     * later by refreshStoresInfo, openMapNavigation, showCallDialog and call.
     */
    BusinessesDetailDto.DataBean detailData;
    LatLng shopLatLng;
    String businessPhone;
    String shopName;
    Location location;

    private final int typeAllIndex = 0;
    private final int typeStoresIndex = 1;

    /**
     * mOffset holds half the header drag offset; imageBaseOffset stays 0 in this class, so the
     * image shift equals mOffset.
     */
    private int mOffset = 0;
    private int imageBaseOffset = 0;

    @Override
    protected BaseAction createAction() {
        return createDetailAction();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_offline_businesses_detail;
    }

    protected OfflineBusinessesDetailAction createDetailAction() {

        return new OfflineBusinessesDetailAction(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Starts the Baidu map SDK with the application context before bindDetail builds a LatLng.
        SDKInitializer.initialize(getApplicationContext());
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false)
                .statusBarDarkFont(true).addTag("OfflineBusinessesDetailActivity").init();
    }

    @Override
    protected void init() {
        super.init();
        // Falls back to 0 when the intent has no "id" extra.
        id = getIntent().getIntExtra("id", 0);
        // Kept unchanged and passed to the store-info fragment by refreshStoresInfo.
        location = (Location) getIntent().getSerializableExtra("data");
        // Only pull-down refresh is used here; paging of the product list is driven through
        // loadProductList.
        refreshLayout.setEnableLoadMore(false);
        // Pages are created before loadView registers the refresh listener that calls into
        // allShopFragment.
        initViewPager();
        loadView();
        // The dialog is dismissed in showBusinessDetail(), onError() or, offline, loadDetailData().
        loadDialog(ResUtil.getString(R.string.main_process));
        loadDetailData();
    }

    private void loadDetailData() {
        // With a network, the reply arrives later through showBusinessDetail or onError.
        if (CheckNetwork.checkNetwork2(this)) {
            ((OfflineBusinessesDetailAction) baseAction).loadBusinessInfo(id);
        } else {
            // Swaps the content for the no-network placeholder and ends any running
            // pull-to-refresh.
            visLoadNoNetworkView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
            refreshLayout.finishRefresh();
            loadDiss();
        }
    }


    public void loadProductList(int pageNo) {
        // Offline, no request is made and no placeholder is shown; the list stops loading.
        if (CheckNetwork.checkNetwork2(this)) {
            ((OfflineBusinessesDetailAction) baseAction).loadProductList(id, pageNo);
        } else {
            allShopFragment.showLoadError();
        }
    }

    /**
     * The reload case follows the same steps as onRefresh in loadView.
     */
    @OnClick({R.id.iv_left_back, R.id.iv_title_back, R.id.tv_detail_location, R.id.iv_call, R.id.tv_reload})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_location:
                openMapNavigation();
                break;
            case R.id.iv_left_back:
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_call:
                showCallDialog();
                break;
            case R.id.tv_reload:
                loadDetailData();
                // Sets the list fragment's shared page counter back to 1 and raises its refresh
                // flag before page 1 is asked for.
                OfflineAllShopFragment.pageNo = 1;
                OfflineAllShopFragment.isRefresh = true;
                loadProductList(1);
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        fragments = new ArrayList<Fragment>();
        // Each index builds one fragment, so the list order matches the tab indexes 0 and 1.
        for (int i = 0; i < pageCount; i++) {
            switch (i) {
                case typeAllIndex:
                    allShopFragment = new OfflineAllShopFragment();
                    // The page that is not the starting tab gets a false visibility hint before
                    // the pager shows it.
                    if (currentPosition != typeAllIndex) {
                        allShopFragment.setUserVisibleHint(false);
                    }
                    fragments.add(allShopFragment);

                    break;
                case typeStoresIndex:
                    storesInfoFragment = new OfflineStoresInfoFragment();
                    if (currentPosition != typeStoresIndex) {
                        storesInfoFragment.setUserVisibleHint(false);
                    }
                    fragments.add(storesInfoFragment);
                    break;
                default:
                    break;
            }
        }

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        // Swipes and programmatic page changes both update the shared tab index and the
        // highlighted label.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                L.e("xx", "onPageSelected " + position);
                currentPosition = position;
                updateTypeTabs(currentPosition);
            }
        });
        pagerAdapter.setFragments(fragments);
        // The tab labels are highlighted at once, while the pages only appear when the delayed
        // task below runs.
        updateTypeTabs(currentPosition);
        // After 500 ms the adapter is attached, the page at currentPosition is shown without
        // animation, and both pages are kept offscreen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(currentPosition, false);
                viewPager.setOffscreenPageLimit(pageCount);
            }
        }, 500);
    }

    /**
     * Runs for every touch event on a tab label; returning false leaves the event unconsumed, so
     * other handling of the touch still runs.
     */
    @OnTouch({R.id.tv_type_1, R.id.tv_type_2})
    public boolean onTouch(View v) {
        switch (v.getId()) {
            case R.id.tv_type_1:
                currentPosition = typeAllIndex;
                break;
            case R.id.tv_type_2:
                currentPosition = typeStoresIndex;
                break;
            default:
                break;
        }
        viewPager.setCurrentItem(currentPosition, false);
        return false;
    }

    /**
     * Clears both labels first, so exactly one is selected for position 0 or 1 and none for any
     * other value.
     */
    private void updateTypeTabs(int position) {
        typeTv_1.setSelected(false);
        typeTv_2.setSelected(false);
        switch (position) {
            case typeAllIndex:
                typeTv_1.setSelected(true);
                break;

            case typeStoresIndex:
                typeTv_2.setSelected(true);
                break;

            default:
                break;
        }

    }

    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header,
                          boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

                L.e("onHeaderMoving", "offset  = " + offset);
                // Example: a drag offset of 120 gives mOffset 60, so the header image moves down
                // 60 pixels, half the pull.
                mOffset = offset / 2;
                offlineBusinessesiV.setTranslationY(mOffset - imageBaseOffset);

                // Fades the top bar as the pull grows: percent 0.4 gives alpha 0.6, and any
                // percent of 1 or more clamps to 0.
                topLl.setAlpha(1 - Math.min(percent, 1));

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                loadDetailData();
                OfflineAllShopFragment.pageNo = 1;
                OfflineAllShopFragment.isRefresh = true;
                loadProductList(1);

            }
        });

        //状态监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar counts as collapsed once the offset reaches the full scroll range; then
                // the title row, divider and white background show and the floating back button
                // hides, and any lesser offset reverses all four.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    titleLl.setVisibility(View.VISIBLE);
                    leftBackIv.setVisibility(View.GONE);
                    view_1.setVisibility(View.VISIBLE);
                    topLl.setBackgroundColor(ResUtil.getColor(R.color.white));
                } else {
                    titleLl.setVisibility(View.GONE);
                    leftBackIv.setVisibility(View.VISIBLE);
                    view_1.setVisibility(View.GONE);
                    topLl.setBackgroundColor(ResUtil.getColor(R.color.transparent));
                }
            }
        });

    }

    @Override
    public void showBusinessDetail(final BusinessesDetailDto businessesDetailDto) {

        // Hides the no-network placeholder, ends the refresh and dismisses the loading dialog
        // before the data is bound.
        visLoadDataView(refreshLayout,llNonetwork,ivPlaceholderImage,tvPlaceholderTip,llReload);
        refreshLayout.finishRefresh();

        loadDiss();
        bindDetail(businessesDetailDto);
    }

    /**
     * detailData is only set after the first bindDetail, so the fragment gets null before then.
     */
    public void refreshStoresInfo() {
        storesInfoFragment.showStoreInfo(detailData, location);
    }

    private void bindDetail(BusinessesDetailDto businessesDetailDto) {

        detailData = businessesDetailDto.getData();
        // The coordinates arrive as strings; Double.parseDouble throws NumberFormatException on
        // text that is not a number and NullPointerException on null.
        shopLatLng = new LatLng(Double.parseDouble(detailData.getLatitude()), Double.parseDouble(detailData.getLongitude()));
        shopName = detailData.getShopName();

        nameTv.setText(detailData.getShopName());
        titleNmaeTv.setText(detailData.getShopName());
        timeTv.setText(ResUtil.getFormatString(R.string.offline_businesses_tip_23, detailData.getStartTime(), detailData.getEndTime()));
        // An empty notice loses its background so no empty coloured block is shown.
        if (TextUtils.isEmpty(detailData.getInformation())) {
            businessNoticeTv.setBackgroundResource(R.color.transparent);
        }
        businessNoticeTv.setText(detailData.getInformation());
        GlideUtil.setImage2(this, detailData.getBackground(), offlineBusinessesiV, R.drawable.index_advertisement_big);
        detailLocationTv.setText(detailData.getBusinessAddress());
        businessPhone = businessesDetailDto.getData().getBusinessMobile();
    }


    public void openMapNavigation() {

        try {
            // Builds a driving-directions URI from the shop's latitude, longitude and name; the
            // intent names no package, so any app that handles the scheme can take it.
            String uri = FormatUtils.format("baidumap://map/direction?destination=latlng:%s,%s|name:%s&mode=driving&src=com.example.demo",
                    shopLatLng.latitude, shopLatLng.longitude, shopName);
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri));
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the URI.
            showToast(R.string.offline_businesses_tip_25);
        }
    }

    @Override
    public void showBusinessProducts(BusinessesProductListDto businessesProductListDto) {

        L.e("ProductList", "ProductList = " + businessesProductListDto.getData().toString());
        visLoadDataView(refreshLayout,llNonetwork,ivPlaceholderImage,tvPlaceholderTip,llReload);

        // Hands the page of products to the list fragment; pageNo and isRefresh on that fragment
        // decide how the page is used.
        allShopFragment.setData(businessesProductListDto.getData());
    }

    /**
     * Shared by both requests, so any failure ends the refresh, marks the product list as failed,
     * dismisses the loading dialog and shows the message.
     */
    @Override
    public void onError(String message, int code) {
        refreshLayout.finishRefresh();
        allShopFragment.showLoadError();
        loadDiss();
        showToast(message);
    }

    /**
     * Subscribing here and unsubscribing in onPause limits event delivery to the time the screen
     * is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((OfflineBusinessesDetailAction) baseAction).subscribeEvents();

    }

    @Override
    protected void onPause() {
        super.onPause();
        ((OfflineBusinessesDetailAction) baseAction).unsubscribeEvents();
    }

    @Override
    public void finish() {
        super.finish();
        // Resets the shared tab so the next screen opens on the first tab.
        currentPosition = 0;
    }


    private void showCallDialog() {

        // A touch outside the dialog closes it, like cancel.
        final Dialog dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_call, null);
        TextView tv_phone_number = (TextView) inflate.findViewById(R.id.tv_phone_number);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
        tv_phone_number.setText(businessPhone);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials without further confirmation and needs the CALL_PHONE
                // permission: when not yet granted it is asked for, and the call follows in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The dialog is closed either way; when permission is granted the call is
                    // placed from onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(OfflineBusinessesDetailActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST_CODE);
                } else {
                    call();
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With CENTER gravity, y shifts the dialog 20 pixels from the vertical centre.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void call() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Uses whatever bindDetail stored as the shop's mobile number.
        Uri data = Uri.parse("tel:" + businessPhone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result array when the request is cancelled, places no call.
        if (requestCode == CALL_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            call();
        }
    }
}
