/*
 * Assigns the fragment's introduction text view, map view and scroll view from the inflated layout
 * by id, and fails at once if one is missing or has the wrong type. unbind nulls the fields and
 * throws on a second call.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.selrolin.morbreeze.R;

public class OfflineStoresInfoFragment_ViewBinding implements Unbinder {
    private OfflineStoresInfoFragment target;

    @UiThread
    public OfflineStoresInfoFragment_ViewBinding(OfflineStoresInfoFragment target, View source) {
        this.target = target;

        target.storeInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_store_info, "field 'storeInfoTv'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        OfflineStoresInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.storeInfoTv = null;
        target.mapView = null;
        target.nestedScrollView = null;
    }
}
