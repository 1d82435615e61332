/*
 * Binds the seven view fields of BusinessLocationActivity from a root view by resource id and
 * clears them on unbind. Each lookup is a required one, so a missing id or a wrong view type
 * throws as the binding is built. unbind drops the activity reference first and then nulls each
 * field, and a second call throws.
 */
package com.selrolin.morbreeze.ui.mine.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.selrolin.morbreeze.R;

/**
 * Holds the activity only between construction and unbind.
 */
public class BusinessLocationActivity_ViewBinding implements Unbinder {
  private BusinessLocationActivity target;

  @UiThread
  public BusinessLocationActivity_ViewBinding(BusinessLocationActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.poiRv = Utils.findRequiredViewAsType(source, R.id.rv_poi, "field 'poiRv'", RecyclerView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessLocationActivity target = this.target;
    // The cleared target doubles as the "already unbound" flag, so calling unbind twice fails
    // loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.poiRv = null;
    target.topView = null;
    target.ivBack = null;
    target.etSearch = null;
    target.toolbar = null;
    target.frameLayout = null;
  }
}
