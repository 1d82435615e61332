/*
 * Connects OfflineBusinessesFragment's view fields to the views in its inflated layout and clears
 * them again. ButterKnife.bind in the fragment's onCreateView constructs this class. Each
 * findRequiredViewAsType call finds a view by id and casts it, and throws an exception naming the
 * field when the view is missing or has the wrong type. unbind nulls the same fields, so the
 * fragment must not touch them after that call.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineBusinessesFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value here marks this binding as already released.
   */
  private OfflineBusinessesFragment target;

  @UiThread
  public OfflineBusinessesFragment_ViewBinding(OfflineBusinessesFragment target, View source) {
    this.target = target;

    // The string argument is only used in the exception message to say which field could not be
    // bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.banner_main = Utils.findRequiredViewAsType(source, R.id.banner_main, "field 'banner_main'", BGABanner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.ll_nonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'll_nonetwork'", LinearLayout.class);
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.nullLL = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'nullLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineBusinessesFragment target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, so the fragment no longer holds the views of its
    // old layout.
    target.recyclerView = null;
    target.banner_main = null;
    target.refreshLayout = null;
    target.ivPlaceholderImage = null;
    target.tvPlaceholderTip = null;
    target.rlRootView = null;
    target.ll_nonetwork = null;
    target.llReload = null;
    target.nestedScrollView = null;
    target.nullLL = null;
  }
}
