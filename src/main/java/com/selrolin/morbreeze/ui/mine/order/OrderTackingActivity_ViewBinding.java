/*
 * Binds the OrderTackingActivity layout to that activity. The constructor finds thirteen required
 * views by id in the source view and stores them in the activity's fields, then wires tv_reload to
 * the activity's Onclick through a debouncing listener. unbind reverses this once: it nulls each
 * of those fields, detaches the listener and drops the target, and it throws IllegalStateException
 * if called again.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderTackingActivity_ViewBinding implements Unbinder {
  private OrderTackingActivity target;

  /**
   * tv_reload has no field in the activity, so this reference is the only way unbind can reach it
   * to remove the listener.
   */
  private View tvReloadView;

  @UiThread
  public OrderTackingActivity_ViewBinding(final OrderTackingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so an id absent from the layout fails at bind time instead of
    // leaving a null field.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_order_shop = Utils.findRequiredViewAsType(source, R.id.iv_order_shop, "field 'iv_order_shop'", ImageView.class);
    target.tv_courier = Utils.findRequiredViewAsType(source, R.id.tv_courier, "field 'tv_courier'", TextView.class);
    target.tv_courier_number = Utils.findRequiredViewAsType(source, R.id.tv_courier_number, "field 'tv_courier_number'", TextView.class);
    target.rv_order_tracking = Utils.findRequiredViewAsType(source, R.id.rv_order_tracking, "field 'rv_order_tracking'", RecyclerView.class);
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.ll_nonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'll_nonetwork'", LinearLayout.class);
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    // The description string only names the Onclick method for the error raised if tv_reload is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'Onclick'");
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderTackingActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.refreshLayout = null;
    target.iv_order_shop = null;
    target.tv_courier = null;
    target.tv_courier_number = null;
    target.rv_order_tracking = null;
    target.ivPlaceholderImage = null;
    target.tvPlaceholderTip = null;
    target.rlRootView = null;
    target.ll_nonetwork = null;
    target.llReload = null;

    // Clearing the listener drops the anonymous class that captured target, so the view no longer
    // holds the activity.
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
