/*
 * Lets the user pick a business location on a Baidu map and hands it back to the calling screen.
 * Startup begins a device location request. The first fix arrives through showLocation, which
 * centers the map and reverse-geocodes that point to fill the POI list. From then on, a keyword
 * search runs a nearby search around the fix, and a finger drag of the map reverse-geocodes the
 * new center. Tapping a POI returns its city, coordinates and address with type 1, while the back
 * arrow returns empty values with type -1. The search relies on latLng and the drag relies on
 * geoCoder, and showLocation sets both.
 */
package com.selrolin.morbreeze.ui.mine.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.BusinessLocationAction;
import com.selrolin.morbreeze.adapter.PoiAdapter;
import com.selrolin.morbreeze.model.Location;
import com.selrolin.morbreeze.ui.impl.BusinessLocationView;
import com.selrolin.morbreeze.util.baidu.BDLocationUtils;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.hjq.toast.ToastUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The action created in createAction delivers location outcomes through the BusinessLocationView
 * callbacks showLocation, showLocationEmpty and onError.
 */
public class BusinessLocationActivity extends UserBaseActivity implements BusinessLocationView {
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.rv_poi)
    RecyclerView poiRv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    BaiduMap baiduMap;
    PoiSearch poiSearch;
    PoiAdapter poiAdapter;
    BDLocationUtils locationUtils;
    /**
     * The last device fix, which is null until showLocation runs. While it is null a submitted
     * search does nothing.
     */
    LatLng latLng;
    /**
     * A new one is created on each fix in showLocation, and the map-drag listener in loadView
     * reuses it.
     */
    GeoCoder geoCoder;
    /**
     * Restored to this default when an empty search is submitted, and replaced by the typed text
     * on a real search.
     */
    private String keyword="路";

    private boolean reverseGeoPending = false;

    /**
     * Written when each map move starts and read and cleared when it finishes, so that only
     * finger-driven moves trigger a reverse geocode.
     */
    private boolean movedByGesture = false;

    @Override
    public int intiLayout() {
        return R.layout.activity_business_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<>(this);
        //加入到栈
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        // loadView dereferences baiduMap and poiAdapter, which init assigns, so it must run after
        // init.
        afterCreate();
        loadView();
    }

    @Override
    protected BusinessLocationAction createAction() {
        return new BusinessLocationAction(this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true,0.2f)
                .addTag("BusinessLocationActivity")
                .init();
        etSearch.setHint(getResources().getString(R.string.offline_businesses_tip_32));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero coordinates and empty strings with type -1 tell the caller nothing was
                // chosen.
                returnResult("",0,0,"",-1);
            }
        });
    }

    /**
     * Packs the choice into the result Intent and closes the screen. Callers tell a real pick
     * (type 1) from a cancel (type -1) by the type extra.
     */
    private void returnResult(String city, double latitude,double longitude, String address,int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("city", city);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);

        // The result code is the literal 200 rather than RESULT_OK, so the caller must compare
        // against 200.
        setResult(200, intent);
        finish();
    }

    @Override
    protected void init() {
        super.init();
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // Zoom level 17 is set before any fix, so the first recentering keeps this close zoom.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(17.0f);
        baiduMap.setMapStatus(mapStatusUpdate);
        L.i("BaiduLocationApiDem", "正在定位");
        // 定位初始化
        locationUtils = new BDLocationUtils(this);
        locationUtils.initLocation("KEY_BUSINESS_LOCATION_SUCCESS", "KEY_BUSINESS_LOCATION_ERROR");
        //发起定位请求：
        locationUtils.locationClient.start();

        poiAdapter = new PoiAdapter();
        poiRv.setLayoutManager(new LinearLayoutManager(this));
        poiRv.setAdapter(poiAdapter);
        OnGetPoiSearchResultListener poiResultListener =
                new OnGetPoiSearchResultListener() {
                    public void onGetPoiResult(PoiResult result){
                L.e("poi详情 ", "poiResult   = 未找到结果");
                // A null or not-found result empties the list, which also disables the
                // drag-triggered reverse geocode in loadView.
                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    L.e("poi详情 ", "poiResult   = 未找到结果" );
                    ToastUtils.show("未找到结果");
                    poiAdapter.setNewData(new ArrayList<PoiInfo>());
                    return;
                }
                // Any other error code leaves the list and the map as they were.
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (result != null) {
                        // Removes overlays drawn on the map before the new results are shown.
                        baiduMap.clear();
                        //获取POI检索结果
                        List<PoiInfo> poiInfoList = result.getAllPoi();
                        LatLng mLatLng = poiInfoList.get(0).location;
                        PoiInfo poiInfo = poiInfoList.get(0);
                        poiAdapter.setNewData(poiInfoList);
                        // setMapStatus is not a gesture, so the resulting move does not trigger
                        // another reverse geocode in the map listener.
                        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(mLatLng);
                        baiduMap.setMapStatus(msu);
                    }
                }
            }

            public void onGetPoiDetailResult(PoiDetailResult result) {
                //获取Place详情页检索结果
                L.e("poi详情 ", "poiDetailResult  = " + result.toString());
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult result) {
                L.e("poi详情 ", "poiDetailSearchResult  = " + result.toString());
            }

            public void onGetPoiIndoorResult(PoiIndoorResult result) {
                L.e("poi详情 ", "poiIndoorResult  = " + result.toString());

            }
        };
        poiSearch = PoiSearch.newInstance();
        // 设置监听器
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here, and other editor actions fall
                // through to return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText().toString())){
                        keyword = "路";
                        showToast(ResUtil.getString(R.string.search_tipi_7));
                        // Returning true consumes the search action, so nothing is searched for
                        // blank input.
                        return true;
                    }

                    hideInput();
                    // The keyboard is hidden either way, but with no fix yet there is no center to
                    // search around, so nothing happens.
                    if (latLng!=null){
                        keyword = etSearch.getText().toString();
                        L.e("BaiduLocationApiDem", "正在定位"+keyword);
                        // Searches for the typed text within 10000 metres of the device fix,
                        // nearest first, and the results arrive in poiResultListener above.
                        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                                .keyword(keyword)
                                .sortType(PoiSortType.distance_from_near_to_far)
                                .location(latLng)
                                .radius(10000)
                                .pageNum(1);
                        poiSearch.searchNearby(poiNearbySearchOption);
                    }
                }
                // False is returned even after a search has been started, so the editor's default
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void showLocation(Location userLoc) {
        if (locationUtils != null) {
            // Stopping the client after the first fix keeps later fixes from recentering the map
            // and rebuilding the list while the user browses.
            locationUtils.locationClient.stop();
        }

        latLng = new LatLng(userLoc.getLatitude(), userLoc.getLontitude());
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(userLoc.getRadius())
                // 方向信息，顺时针0-360
                .direction(100).latitude(userLoc.getLatitude())
                .longitude(userLoc.getLontitude()).build();
        baiduMap.setMyLocationData(locData);

        MapStatusUpdate mapStatusUpdate;
        mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        // Unlike the POI results, which jump with setMapStatus, the move to the device fix is
        // animated.
        baiduMap.animateMapStatus(mapStatusUpdate);

        L.e("dev-keyword",keyword);
        //逆地址编码
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener =
                new OnGetGeoCoderResultListener() {
                    public void onGetGeoCodeResult(GeoCodeResult result) {}

                    // Follows the same steps as the POI search listener, but guards against a null
                    // or empty POI list before reading its first element.
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        L.e("poi详情 ", "poiResult   = 未找到结果");
                        if (result == null
                                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                            L.e("poi详情 ", "poiResult   = 未找到结果" );
                            ToastUtils.show("未找到结果");
                            poiAdapter.setNewData(new ArrayList<PoiInfo>());
                            return;
                        }
                        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                            if (result != null) {
                                baiduMap.clear();
                                //获取POI检索结果
                                List<PoiInfo> poiInfoList = result.getPoiList();
                                if (poiInfoList == null || poiInfoList.isEmpty()) {
                                    poiAdapter.setNewData(new ArrayList<PoiInfo>());
                                    return;
                                }
                                LatLng mLatLng = poiInfoList.get(0).location;
                                PoiInfo poiInfo = poiInfoList.get(0);
                                poiAdapter.setNewData(poiInfoList);
                                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(mLatLng);
                                baiduMap.setMapStatus(msu);
                            }
                        }

                    }
                };

        geoCoder.setOnGetGeoCodeResultListener(listener);
        // The first lookup covers 10000 metres around the fix, while drag lookups in loadView use
        // 1000.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng)
                .radius(10000));

    }

    @Override
    public void showLocationEmpty() {
        if (locationUtils != null) {
            // No usable location yet, so the request is started again.
            locationUtils.locationClient.start();
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                // Records whether this move was started by a finger gesture, as opposed to code or
                // an animation.
                movedByGesture = i == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE;
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                boolean byGesture = movedByGesture;
                // The flag is cleared once it has been read, so a later programmatic move does not
                // inherit an earlier gesture.
                movedByGesture = false;
                // The list can only be non-empty after a search or a reverse geocode, and both
                // happen only after showLocation has created geoCoder, so geoCoder is non-null
                // here.
                if (byGesture && !poiAdapter.getData().isEmpty()){
                    reverseGeoPending = true;

                    // The result reaches the listener set in showLocation, which replaces the list
                    // and recenters the map on its first POI.
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(mapStatus.target)
                            .radius(1000));
                }
            }
        });
        poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the latest search or
                // geocode result.
                PoiInfo data = poiAdapter.getData().get(position);
                // Type 1 marks a real selection for the caller.
                returnResult(data.city,data.getLocation().latitude,data.getLocation().longitude,data.address,1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((BusinessLocationAction) baseAction).registerEventBus();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BusinessLocationAction) baseAction).unregisterEventBus();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // poiSearch is always created in init, so it needs no null check, unlike geoCoder, which
        // exists only after a fix.
        poiSearch.destroy();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (locationUtils != null) {
            locationUtils.locationClient.stop();
        }
    }

    @Override
    public void onError(String msg, int status_code) {
        if (locationUtils != null) {
            // On an error from the action, the location request is started again instead of
            // showing a message.
            locationUtils.locationClient.start();
        }
    }
}
