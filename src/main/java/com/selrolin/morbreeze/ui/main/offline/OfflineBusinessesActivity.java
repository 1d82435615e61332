/*
 * Lists nearby businesses by industry. On create it starts location, sets a default location and
 * asks the action for the industry list. When the industries arrive, the tab bar's layout is
 * chosen and one OfflineBusinessesFragment per industry fills a pager that cannot be swiped, while
 * tab taps and page changes keep selectedIndex and the highlighted tab in step. A location fix
 * replaces currentLocation and city. A city picked in SelectCityActivity comes back through
 * onActivityResult and flags the fragments to reload. The static fields outlive the activity, and
 * finish resets selectedIndex.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.OfflineBusinessesAction;
import com.selrolin.morbreeze.adapter.IndustryListAdapter;
import com.selrolin.morbreeze.model.BusinessesListDto;
import com.selrolin.morbreeze.model.IndustryListDto;
import com.selrolin.morbreeze.model.Location;
import com.selrolin.morbreeze.ui.impl.OfflineBusinessesView;
import com.selrolin.morbreeze.util.baidu.BDLocationUtils;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.MyFragmentPagerAdapter;
import com.syrator.garylianglib.util.cusview.CustomViewPager;
import com.syrator.garylianglib.util.data.ResUtil;

import java.util.ArrayList;

/**
 * Class describe：附近商家》某一个区域的所有商家的Activity
 */

public class OfflineBusinessesActivity extends UserBaseActivity implements OfflineBusinessesView {

    @BindView(R.id.my_pager)
    CustomViewPager myPager;
    @BindView(R.id.rv_title)
    RecyclerView rv_title;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.ll_search)
    LinearLayout searchLl;
    @BindView(R.id.iv_location)
    ImageView locationIv;

    private ArrayList<Fragment> fragments;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Starts at 5 and is replaced by the industry count in initViewPager, where it becomes the
     * pager's offscreen limit, so every industry page stays alive.
     */
    private int pageLimit = 5;

    /**
     * Static, so a new instance opens on the last selected tab unless finish has reset it to 0.
     */
    public static int selectedIndex = 0;
    IndustryListAdapter industryAdapter;

    /**
     * Non-null from init onward; passed to the search and city screens, and replaced on each
     * location fix.
     */
    public static Location currentLocation;

    BDLocationUtils locationUtils;
    /**
     * Replaced by the located city without its "市" suffix, or by the city chosen in
     * SelectCityActivity.
     */
    public static String city = "广州";
    /**
     * Becomes true only on a location fix and is sent to SelectCityActivity as the "Location"
     * extra.
     */
    boolean isLocated = false;

    @Override
    protected BaseAction createAction() {
        return createOfflineAction();//初始化Action
    }

    /**
     * Returns the concrete type, which the casts of baseAction to OfflineBusinessesAction in this
     * class expect.
     */
    protected OfflineBusinessesAction createOfflineAction() {
        return new OfflineBusinessesAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_offline_businesses;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true).addTag("OfflineBusinessesActivity").init();
    }

    @Override
    protected void init() {
        super.init();
        L.i("BaiduLocationApiDem", "正在定位");
        locationUtils = new BDLocationUtils(OfflineBusinessesActivity.this);
        locationUtils.initLocation("KEY_LOCATION_SUCCESS", "KEY_LOCATION_ERROR");
        // Stopped on the first fix in showBusinessLocation, or in onDestroy if no fix came.
        locationUtils.locationClient.start();
        // Gives search and the city picker a non-null location before any fix.
        currentLocation = new Location(23.1205, 113.410098, "广州", "广州", 30f);//先模拟一个广州的经纬度

        industryAdapter = new IndustryListAdapter();
        rv_title.setAdapter(industryAdapter);
        requestIndustryList();
        // loadView sets a listener on industryAdapter, so it must come after the adapter is
        // created.
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The highlighted tab, the stored index and the pager move together; the page
                // changes without animation.
                industryAdapter.setIndex(position);
                selectedIndex = position;
                myPager.setCurrentItem(selectedIndex, false);
            }
        });
    }

    private void requestIndustryList() {
        // With no network, neither the dialog nor the request starts, and this screen does not
        // retry.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((OfflineBusinessesAction) baseAction).loadIndustryList(); //加载数据
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.ll_address})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_address: {
                Intent intent = new Intent(getApplicationContext(), SelectCityActivity.class);
                intent.putExtra("city", currentLocation.getCity());
                intent.putExtra("Location", isLocated);
                // Request code 200 is the one onActivityResult handles.
                startActivityForResult(intent, 200);
            }
            break;

            case R.id.tv_search: {
                Intent intent = new Intent(getApplicationContext(), OfflineBusinessesSearchActivity.class);
                intent.putExtra("data", currentLocation);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no returned data, city, address text and reload flag stay as they were.
        if (data != null) {
            if (requestCode == 200) {
                city = data.getStringExtra("city");
                tv_address.setText(city);
                OfflineBusinessesFragment.needRefresh = true;//我们需要重新加载数据
                int type = data.getIntExtra("type", 0);// 0 是定位返回的, 1是没定位选择的
                // A missing "type" counts as 0, so the location icon shows unless type 1 is
                // returned.
                locationIv.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Example: six industries give six fragments, each built with its industry id and index, and
     * pageLimit becomes 6, so all six pages stay in memory.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        pageLimit = industryAdapter.getItemCount();
        for (int i = 0; i < pageLimit; i++) {
            IndustryListDto.DataBean listBean = industryAdapter.getData().get(i);
            OfflineBusinessesFragment fragment = new OfflineBusinessesFragment();
            fragment = OfflineBusinessesFragment.newInstance(listBean.getId(), i);
            fragments.add(fragment);
        }
        L.e("lgh",  "Position   = " + selectedIndex);
        industryAdapter.setIndex(selectedIndex);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        myPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                L.e("xx", "onPageSelected " + position);
                selectedIndex = position;
                industryAdapter.setIndex(position);
            }
        });
        pagerAdapter.setFragments(fragments);//设置数据
        myPager.setPagingEnabled(false);
        // The adapter, current item, offscreen limit and tab scroll are applied together 500 ms
        // later on the main thread, so selectedIndex is restored only once the adapter is
        // attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myPager.setAdapter(pagerAdapter);
                myPager.setCurrentItem(selectedIndex, false);
                myPager.setOffscreenPageLimit(pageLimit);
                rv_title.scrollToPosition(selectedIndex);
            }
        }, 500);
    }

    @Override
    public void finish() {
        super.finish();
        // Resets the shared tab index so the next opening starts at the first industry.
        selectedIndex = 0;
        hideInput();
    }

    @Override
    public void showBusinessLocation(Location location) {
        isLocated = true;
        L.e("BaiduLocationApiDem", "addr  = " + location.getAddress());
        currentLocation = location;
        if (locationUtils != null) {
            locationUtils.locationClient.stop();
        }
        tv_address.setText(location.getCity());
        L.e("xx", location.getCity());
        // A city reported as the text "null" keeps the previous city; otherwise "广州市" becomes
        // "广州".
        if (!location.getCity().equals("null")) {
            city = location.getCity().replace("市", "");
        }
    }

    @Override
    public void showBusinessEmpty() {
        tv_address.setText(city);
    }

    @Override
    public void showBusinessIndustries(IndustryListDto dto) {
        loadDiss();
        // An empty list dismisses the dialog but builds no tabs or pager.
        if (dto.getData().size() != 0) {
            int itemSize = dto.getData().size();
            // Example: three industries give a one-row grid of three columns; seven give a
            // horizontally scrolling row.
            if (itemSize <= 4) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, itemSize);
                rv_title.setLayoutManager(gridLayoutManager);
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_title.setLayoutManager(linearLayoutManager);
            }
            // The data must be set first, because initViewPager reads the industries back from the
            // adapter.
            industryAdapter.setNewData(dto.getData());
            initViewPager();
        }
    }

    @Override
    public void showBusinessList(BusinessesListDto dto) {
    }

    @Override
    public void showBusinessError(String error, int errorCode) {

    }

    @Override
    public void onError(String error, int errorCode) {
        // Dismisses the loading dialog so a failed industry request does not leave it showing.
        loadDiss();
        showToast(error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((OfflineBusinessesAction) baseAction).subscribeEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((OfflineBusinessesAction) baseAction).unsubscribeEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location started in init stops at the first fix; a screen left before one stops it here.
        if (locationUtils != null) {
            locationUtils.locationClient.stop();
        }
    }
}
