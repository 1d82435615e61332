/*
 * Shows monthly growing-condition charts for a shop item: temperature, air humidity and soil
 * humidity, each as a maximum and a minimum series. The records come from ShopDetailActivity's
 * sources list, read when the view is created. init loads the month names from resources and calls
 * setData; it runs from initialize and again each time the fragment becomes visible. setData fills
 * seven parallel lists with one entry per record. drawChart then turns each max/min pair into
 * month-keyed maps, axis ticks and averages for a ChartView, and with no records the no-data panel
 * is shown instead.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.model.ShopDetailsDto;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.selrolin.morbreeze.util.view.ChartView;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @Description 种植信息
 */

public class TraceabliltyInfoFragment extends UserBaseFragment {

    private View rootView;

    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.chart_humidity)
    ChartView humidityChart;
    @BindView(R.id.chart_temperature)
    ChartView temperatureChart;
    @BindView(R.id.chart_soil)
    ChartView soilChart;

    /**
     * Looked up by each record's statusMonth, so that value must parse as an integer index inside
     * this array.
     */
    List<String> monthNames = new ArrayList<>();
    /**
     * These lists are parallel: entry i in each comes from record i, and drawChart reads max and
     * min at every index of statusMonths.
     */
    private List<String> statusMonths = new ArrayList<>();

    private List<Double> maxTemperatures = new ArrayList<>();
    private List<Double> minTemperatures = new ArrayList<>();
    boolean temperatureEnabled = true;
    private List<Double> maxHumidities = new ArrayList<>();
    private List<Double> minHumidities = new ArrayList<>();
    boolean humidityEnabled = true;
    private List<Double> maxSoilHumidities = new ArrayList<>();
    private List<Double> minSoilHumidities = new ArrayList<>();
    boolean soilEnabled = true;

    /**
     * Replaced by the activity's list when that list is non-empty, so the fragment then reads the
     * same list object the activity holds; otherwise it stays empty and setData shows the empty
     * state.
     */
    List<ShopDetailsDto.DataBean.SourcesBean> sources = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = getContext();
        this.mActivity = activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_traceability_info, container, false);
        ButterKnife.bind(this, rootView);
        if (((ShopDetailActivity) mActivity).sources.size() != 0) {
            sources = ((ShopDetailActivity) mActivity).sources;
        }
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

        if (isVisible) {
            // Redraws from the current contents of sources on every visible change.
            init();
        }
    }

    @Override
    protected BaseAction createAction() {
        return null;
    }


    @Override
    protected void initialize() {
        initTitleBar();
        // init runs before loadView and uses context, which onAttach has already set.
        init();
        loadView();
    }

    @Override
    protected void init() {
        super.init();
        monthNames = Arrays.asList(context.getResources().getStringArray(R.array.month));
        setData(sources);
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    public void setData(List<ShopDetailsDto.DataBean.SourcesBean> sources) {
        // Only a non-empty list reaches drawChart, which divides by the entry count to get the
        // averages.
        if (sources.size() != 0) {
            llNodata.setVisibility(View.GONE);
            llData.setVisibility(View.VISIBLE);
            // Cleared first, as setData runs again on each visible change.
            for (List<?> list : Arrays.<List<?>>asList(maxTemperatures, minTemperatures, maxHumidities, minHumidities, maxSoilHumidities, minSoilHumidities, statusMonths))
                list.clear();
            for (int i = 0; i < sources.size(); i++) {
                ShopDetailsDto.DataBean.SourcesBean sourcesBean = sources.get(i);
                maxTemperatures.add(Double.valueOf(sourcesBean.getMaxTemperature()));
                minTemperatures.add(Double.valueOf(sourcesBean.getMinTemperature()));
                maxHumidities.add(Double.valueOf(sourcesBean.getMaxHumidity()));
                minHumidities.add(Double.valueOf(sourcesBean.getMinHumidity()));
                maxSoilHumidities.add(Double.valueOf(sourcesBean.getMaxSoilHumidity()));
                minSoilHumidities.add(Double.valueOf(sourcesBean.getMinSoilHumidity()));
                statusMonths.add(sourcesBean.getStatusMonth());//月份下标
            }

            // All three charts share the same month list as their x axis; the humidity and soil
            // charts share the RH unit.
            drawChart(temperatureChart, maxTemperatures, minTemperatures, statusMonths, "℃");
            drawChart(humidityChart, maxHumidities, minHumidities, statusMonths, "RH");
            drawChart(soilChart, maxSoilHumidities, minSoilHumidities, statusMonths, "RH");
        } else {
            showEmptyState();
        }
    }

    /**
     * @param max 最大值
     * @param min 最小值
     */
    private void drawChart(ChartView chartView, List<Double> max, List<Double> min, List<String> statusMonth, String unit) {

        // Builds one chart's input: month labels in record order, max and min values keyed by
        // month name, six y-axis ticks, the two averages, and flags that are true when every max
        // value (isMax) or every min value (isMin) is zero.
        List<String> xValue = new ArrayList<>();
        // Starts at 0, so the top tick is the larger of 0 and the highest max; when every max is
        // zero or negative, all ticks are 0.
        double temperatureMax = 0;
        double temperatureMin = 0;
        List<Float> maxTemperature = new ArrayList<>();
        Map<String, Float> minTemperatureValue = new HashMap<>();
        Map<String, Float> maxTemperatureValue = new HashMap<>();
        float totalMaxTemperature = 0;
        float totalMinTemperature = 0;
        boolean isMax = true;
        boolean isMin = true;
        for (int i = 0; i < statusMonth.size(); i++) {
            totalMaxTemperature += max.get(i);
            totalMinTemperature += min.get(i);
            if (temperatureMax < max.get(i))
                temperatureMax = max.get(i);
            if (temperatureMin > min.get(i))
                temperatureMin = min.get(i);
            // Keyed by month name, so two records with the same statusMonth leave only the later
            // value in each map while xValue lists that name twice; the Double goes through its
            // text form to a float, for example 23.5 becomes "23.5" and then 23.5f.
            maxTemperatureValue.put(monthNames.get(Integer.parseInt(statusMonth.get(i))),
                    Float.parseFloat("" + String.valueOf(max.get(i))));
            minTemperatureValue.put(monthNames.get(Integer.parseInt(statusMonth.get(i))),
                    Float.parseFloat("" + String.valueOf(min.get(i))));
            xValue.add(monthNames.get(Integer.parseInt(statusMonth.get(i))));
            if (isMax && max.get(i) != 0)
                isMax = false;
            if (isMin && min.get(i) != 0)
                isMin = false;
        }
        // Builds six axis ticks from 0 to temperatureMax in fifths. For example,
        // max 30 gives step 6 and ticks 0, 6, 12, 18, 24, 30.
        for (int i = 0; i <= 5; i++) {
            maxTemperature.add(roundToTwoDecimals(temperatureMax / 5 * i));
        }
        // Averages the raw sums over the number of months, for example max values 20 and 30 give
        // 50 / 2 = 25.0; the same tick list is passed as the y axis for both series.
        float aveMaxTemperature = roundToTwoDecimals(totalMaxTemperature / statusMonth.size());
        float aveMinTemperature = roundToTwoDecimals(totalMinTemperature / statusMonth.size());
        chartView.setValue(maxTemperatureValue, xValue, maxTemperature, minTemperatureValue, xValue, maxTemperature,
                aveMaxTemperature, aveMinTemperature, unit, isMax, isMin);
    }

    /**
     * 保留两位小数
     */
    private float roundToTwoDecimals(double value) {
        // Locale.US makes the decimal separator a dot, the form Float.parseFloat reads; at most
        // two fraction digits are kept, so 3.14159 formats as "3.14" and returns 3.14f.
        NumberFormat ddf1 = NumberFormat.getNumberInstance(Locale.US);
        ddf1.setMaximumFractionDigits(2);
        String s = ddf1.format(value);
        return Float.parseFloat(s);
    }

    /**
     * 显示空页面
     */
    private void showEmptyState() {
        // The charts keep whatever they last drew; only the data panel is hidden.
        llNodata.setVisibility(View.VISIBLE);
        llData.setVisibility(View.GONE);
        tvPlaceholderTip.setVisibility(View.VISIBLE);
        ivPlaceholderImage.setVisibility(View.VISIBLE);
        llReload.setVisibility(View.GONE);
        ivPlaceholderImage.setImageResource(R.drawable.icon_order_null);
        tvPlaceholderTip.setText(ResUtil.getString(R.string.main_shop_tip_8));
    }
}
