/*
 * Lets the user pick a city and hands it back to the calling screen through setResult with code
 * 200 and the extras "city" and "type". Type is 0 when the current or located city is returned by
 * the back arrow or the location header, and 1 when the user taps a hot city, a list entry or a
 * search match. onCreate parses city.json into cityListDto and fills hotCities. The same city
 * groups then feed both the main list and the side index of titles. The located city comes either
 * from the "Location" extra or from a Baidu location request whose result arrives as a sticky
 * EventBus Action in MessageEvent. Typing in the search box scans every city name and shows the
 * matches in a popup below the city bar.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.adapter.CityAdapter;
import com.selrolin.morbreeze.adapter.CityChildAdapter;
import com.selrolin.morbreeze.adapter.CityTitleAdapter;
import com.selrolin.morbreeze.adapter.HotCityAdapter;
import com.selrolin.morbreeze.model.CityListDto;
import com.selrolin.morbreeze.model.Location;
import com.selrolin.morbreeze.util.baidu.BDLocationUtils;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.json.GetJsonDataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.event.EventBusUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 * desc   : 选择城市
 * </pre>
 */
public class SelectCityActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_city)
    RecyclerView cityRv; //城市列表

    @BindView(R.id.rv_type)
    RecyclerView typeRv; //城市选择标签

    /**
     * Not bound by annotation: both come from the header inflated in initView, so they stay null
     * until then, and MessageEvent relies on locationTv being set.
     */
    TextView locationTv; //定位城市
    RecyclerView hotRv; //热门城市

    @BindView(R.id.tv_select_city)
    TextView selectCityTv; //搜索
    @BindView(R.id.ll_editText)
    LinearLayout linearLayout;
    @BindView(R.id.et_select_city)
    EditText selectCityEt; //搜索
    @BindView(R.id.ll_city)
    LinearLayout cityLl;
    /**
     * Created only when fromLocation is false, so onResume and onPause check it for null before
     * starting or stopping the client.
     */
    BDLocationUtils locationUtils; //百度定位

    CityAdapter cityAdapter;
    HotCityAdapter hotCityAdapter; //热门城市
    CityTitleAdapter cityTitleAdapter;
    /**
     * At most one popup is kept: showCityPopup dismisses the previous one before replacing it, and
     * clearing the search text dismisses it.
     */
    PopupWindow popupWindow; //弹出搜索城市
    /**
     * Six fixed names added in loadCityData; the same list is given to hotCityAdapter, so a
     * clicked position indexes straight into it.
     */
    List<String> hotCities = new ArrayList<>();

    CityListDto cityListDto;

    /**
     * Starts as the "city" extra, which may be null, and is replaced by the location result; it is
     * what the back arrow and the location header return with type 0.
     */
    String city;
    /**
     * From the "Location" extra; when true, no location request is made and the passed city is
     * shown as is.
     */
    boolean fromLocation = false;

    @Override
    public int intiLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        // The city list and hot cities must be loaded before afterCreate(), because init() and
        // initView() read cityListDto and hotCities.
        loadCityData();
        afterCreate();
    }

    @Override
    protected BaseAction createAction() {
        // No action is used on this screen, so the base class gets a null action.
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("EntryActivity").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation does not cancel: it returns the current city with type 0 and
                // result code 200.
                returnResult(city, 0);
            }
        });
        fTitleTv.setText(getString(R.string.offline_businesses_tip_28));
    }

    @Override
    protected void init() {
        super.init();
        city = getIntent().getStringExtra("city");
        fromLocation = getIntent().getBooleanExtra("Location", false);

        cityAdapter = new CityAdapter(this);
        cityRv.setLayoutManager(new LinearLayoutManager(this));
        cityRv.setAdapter(cityAdapter);
        // cityListDto is already filled by loadCityData, which onCreate runs before afterCreate.
        cityAdapter.setNewData(cityListDto.getCity());

        cityTitleAdapter = new CityTitleAdapter();
        typeRv.setLayoutManager(new LinearLayoutManager(this));
        typeRv.setAdapter(cityTitleAdapter);
        // Both adapters get the same group list, so title position n is group n; the title click
        // handler adds one for the header.
        cityTitleAdapter.setNewData(cityListDto.getCity());
    }

    @Override
    protected void initView() {
        super.initView();
        View header = getLayoutInflater().inflate(R.layout.layout_header, null);
        locationTv = header.findViewById(R.id.tv_location);
        hotRv = header.findViewById(R.id.rv_hot);
        hotCityAdapter = new HotCityAdapter();
        hotRv.setAdapter(hotCityAdapter);
        hotRv.setLayoutManager(new GridLayoutManager(this, 3));
        hotCityAdapter.setNewData(hotCities);
        // The header takes adapter position 0, shifting every city group down by one.
        cityAdapter.addHeaderView(header);
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnResult(city, 0);
            }
        });
        // The two keys passed to initLocation are the same strings MessageEvent switches on to
        // tell success from failure.
        if (!fromLocation) {
            L.i("BaiduLocationApiDem", "正在定位");
            locationUtils = new BDLocationUtils(this);
            locationUtils.initLocation("KEY_LOCATION_SUCCESS", "KEY_LOCATION_ERROR");
            locationUtils.locationClient.start();
        } else {
            locationTv.setText(city);
        }
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        cityTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.e("cityTitleAdapter", "position  = " + ((CityListDto.CityBean) cityTitleAdapter.getData().get(position)).getTitle());
                // Titles and city groups come from the same cityListDto.getCity() list, so a title
                // position maps to the list position after the one header view. The last call puts
                // that group at the top edge.
                int listPosition = position + 1;
                cityRv.scrollToPosition(listPosition);
                cityRv.smoothScrollToPosition(listPosition);
                ((LinearLayoutManager) cityRv.getLayoutManager()).scrollToPositionWithOffset(listPosition, 0);
            }
        });

        hotCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // hotCities is the adapter's data, so the position matches the list index.
                returnResult(hotCities.get(position), 1);
            }
        });

        cityAdapter.setClickListener(new CityAdapter.OnClickListener() {
            @Override
            public void onCityClick(String city) {
                // A name picked from the grouped list is returned with type 1.
                returnResult(city, 1);
            }
        });

        selectCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The whole current text is re-read and searched on every change; once the box is
                // emptied, the popup is closed instead of searching for an empty string.
                if (!TextUtils.isEmpty(selectCityEt.getText().toString())) {
                    searchCities(selectCityEt.getText().toString());
                } else {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Linear scan over every group and every name, keeping names that contain the text as a
     * case-sensitive substring, in list order; a name listed in two groups appears twice. For
     * example, typing "州" keeps every name that contains that character. With no match, an open
     * popup is dismissed and nothing new is shown.
     */
    private void searchCities(String currText) {
        List<String> values = new ArrayList<>();

        for (int i = 0; i < cityListDto.getCity().size(); i++) {
            CityListDto.CityBean data = cityListDto.getCity().get(i);
            for (int j = 0; j < data.getLists().size(); j++) {
                String city = data.getLists().get(j);
                if (city.contains(currText)) {
                    values.add(city);
                }
            }
        }

        if (values.size() != 0) {
            showCityPopup(values);
        } else if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Result code 200 is used rather than RESULT_OK, so the caller must check for 200. finish() is
     * overridden to also hide the soft keyboard.
     */
    private void returnResult(String city, int type) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        intent.putExtra("type", type);
        setResult(200, intent);
        finish();
    }

    @OnClick({R.id.tv_select_city})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_city:
                // Swaps the search label for the edit box before focusing it.
                selectCityTv.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                //强制获取焦点
                selectCityEt.requestFocus();
                selectCityEt.setFocusable(true);
                selectCityEt.setFocusableInTouchMode(true);
                // The keyboard is shown after a 200 ms delay, once focus has settled. The task
                // runs once on the Timer's own thread, and cancel() then ends that timer.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        showInput(selectCityEt);
                        timer.cancel();
                    }
                }, 200);
                break;
        }
    }


    private void showCityPopup(List<String> values) {
        // The popup content is inflated again on each search, so every keystroke builds a new
        // list.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_city, null);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        // Full screen width, with a height that wraps the match list.
        popupWindow = new PopupWindow(getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        CityChildAdapter cityChildAdapter = new CityChildAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cityChildAdapter);
        cityChildAdapter.setNewData(values);

        cityChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is dismissed before the result is returned, so it does not outlive the
                // finishing activity.
                popupWindow.dismiss();
                returnResult(values.get(position), 1);
            }
        });

        popupWindow.setContentView(view);
        // A transparent background lets outside touches close it. Non-focusable keeps keyboard
        // focus in the search box, so typing keeps updating the matches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setTouchable(true);
        // Anchored below the city bar rather than the edit box.
        popupWindow.showAsDropDown(cityLl);
    }

    private void loadCityData() {
        // The parsed CityListDto holds groups, each with a title and a list of names; init and
        // searchCities index into those lists.
        String json = new GetJsonDataUtil().getJson(this, "city.json");
        cityListDto = new Gson().fromJson(json, new TypeToken<CityListDto>() {
        }.getType());
        hotCities.add("北京");
        hotCities.add("深圳");
        hotCities.add("上海");
        hotCities.add("佛山");
        hotCities.add("杭州");
        hotCities.add("广州");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        action.getMsg(action);
        switch (action.getType()) {
            case "KEY_LOCATION_SUCCESS":
                Location location = new Gson().fromJson(action.getUserData().toString(), new TypeToken<Location>() {
                }.getType());
                city = location.getCity();
                break;
            case "KEY_LOCATION_ERROR":
                city = "广州";
                break;
        }
        locationTv.setText(city);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while in the foreground; pending sticky events arrive on register, and
        // the location client is restarted here if it exists.
        EventBusUtils.register(this);
        if (locationUtils != null) {
            locationUtils.locationClient.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (locationUtils != null) {
            locationUtils.locationClient.stop();
        }
        EventBusUtils.unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Also runs on every returnResult path, so the keyboard opened by the search box is hidden
        // as the screen closes.
        hideInput();
    }
}
