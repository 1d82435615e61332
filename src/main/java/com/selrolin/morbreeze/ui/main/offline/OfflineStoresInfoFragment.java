/*
 * Shows a store's introduction and a Baidu map inside a scroll view, as a page hosted by
 * OfflineBusinessesDetailActivity. Setup runs in order: init obtains the map and zooms it, then
 * loadView adds a touch listener that stops the host's refresh layout and the scroll view from
 * taking map drags. Each time the page becomes visible, it asks the host to refresh the store
 * info. showStoreInfo places the user's location, centres the map and adds a store marker; a map
 * tap asks the host to open navigation. The map view's resume, pause and destroy follow the
 * fragment's own lifecycle.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.model.BusinessesDetailDto;
import com.selrolin.morbreeze.model.Location;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.syrator.garylianglib.util.L;

public class OfflineStoresInfoFragment extends UserBaseFragment {
    private View rootView;

    @BindView(R.id.tv_store_info)
    TextView storeInfoTv;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    BaiduMap baiduMap;

    /**
     * mActivity is later cast to OfflineBusinessesDetailActivity in several places, so hosting
     * this fragment in any other activity throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offline_stores_info, container, false);
        // Binding must come before initViews, because init and loadView use mapView and
        // nestedScrollView.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("xx", "消息 onFragmentFirstVisible");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        L.e("OfflineStoresInfoFragment", "消息 onFragmentVisibleChange" + isVisible);
        // The host is asked to refresh on every change to visible, not just the first one.
        if (isVisible) ((OfflineBusinessesDetailActivity) mActivity).refreshStoresInfo();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected BaseAction createAction() {
        return null;
    }

    /**
     * init must run first, because loadView sets a listener on the baiduMap obtained in init.
     */
    @Override
    protected void initialize() {
        init();
        loadView();
    }

    @Override
    protected void init() {
        super.init();
        baiduMap = mapView.getMap();      //初始化BaiduMap
        mapView.showZoomControls(false);   //不显示缩放空间
        mapView.showScaleControl(false);   //不显示比例尺控件
        baiduMap.setMyLocationEnabled(true);
        // Zoom level 17 is only the starting view; showStoreInfo later moves the map to zoom 10
        // around the user.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(17.0f);//地图缩放
        baiduMap.setMapStatus(u);
    }

    /**
     * Takes the store's data and the user's location. Store coordinates arrive as strings and go
     * through Double.parseDouble, so a non-numeric value throws NumberFormatException. The user's
     * position is set as location data with a fixed direction of 100, the map is animated to it at
     * zoom 10, and then recentred there at once with setMapStatus.
     */
    public void showStoreInfo(BusinessesDetailDto.DataBean data, Location location) {
        L.e("lgh",data.toString());
        L.e("lgh",location.toString());
        storeInfoTv.setText(data.getIntroduct());

        // 先设置定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLontitude()).build();
        baiduMap.setMyLocationData(locData);
        LatLng ll = new LatLng(location.getLatitude(),
                location.getLontitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(10.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //改变地图状态
        MapStatusUpdate mapstatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
        baiduMap.setMapStatus(mapstatusUpdate);


        //门店位置
        LatLng point = new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.location);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);


        // A POI tap returns false and does nothing. A tap anywhere else on the map asks the host
        // activity to open navigation.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                ((OfflineBusinessesDetailActivity) mActivity).openMapNavigation();
            }
        });
    }

    /**
     * 百度地图滑动监听
     */
    @Override
    protected void loadView() {
        super.loadView();
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // While a finger is down or moving, both parents are told not to intercept
                // touches, so the map gets the drag instead of scrolling or refreshing the page.
                // ACTION_UP gives interception back to them.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ((OfflineBusinessesDetailActivity) mActivity).refreshLayout.requestDisallowInterceptTouchEvent(false);
                    nestedScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    ((OfflineBusinessesDetailActivity) mActivity).refreshLayout.requestDisallowInterceptTouchEvent(true);
                    nestedScrollView.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }


    /**
     * Baidu's MapView needs its own onResume, onPause and onDestroy calls, so each is forwarded
     * from the fragment's matching callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
