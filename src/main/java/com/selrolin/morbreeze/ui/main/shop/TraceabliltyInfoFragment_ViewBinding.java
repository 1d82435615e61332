/*
 * Binds TraceabliltyInfoFragment's annotated fields to views in its inflated layout when the
 * fragment calls ButterKnife.bind in onCreateView. There are no click handlers here, only field
 * assignments. unbind clears each field so the fragment drops its view references, and it may run
 * only once. The fields are package-private so this class, in the same package, can assign them.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.view.ChartView;

public class TraceabliltyInfoFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind finds null and throws IllegalStateException.
     */
    private TraceabliltyInfoFragment target;

    @UiThread
    public TraceabliltyInfoFragment_ViewBinding(TraceabliltyInfoFragment target, View source) {
        this.target = target;

        // Every lookup throws when the id is missing or the view has another type, so the three
        // chart ids must be ChartView instances in the layout.
        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.humidityChart = Utils.findRequiredViewAsType(source, R.id.chart_humidity, "field 'humidityChart'", ChartView.class);
        target.temperatureChart = Utils.findRequiredViewAsType(source, R.id.chart_temperature, "field 'temperatureChart'", ChartView.class);
        target.soilChart = Utils.findRequiredViewAsType(source, R.id.chart_soil, "field 'soilChart'", ChartView.class);
    }

    @Override
    public void unbind() {
        TraceabliltyInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPlaceholderImage = null;
        target.tvPlaceholderTip = null;
        target.rlRootView = null;
        target.llReload = null;
        target.llNodata = null;
        target.llData = null;
        target.humidityChart = null;
        target.temperatureChart = null;
        target.soilChart = null;
    }
}
