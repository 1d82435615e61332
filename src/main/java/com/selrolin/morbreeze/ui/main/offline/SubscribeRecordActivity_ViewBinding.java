/*
 * Binds SubscribeRecordActivity's list, refresh layout and placeholder views from the source view.
 * It also gives the tv_reload button a debounced click that calls the activity's OnClick. The
 * button has no field of its own, so only the listener links it to the activity. unbind() nulls
 * each bound field, removes that listener and drops the button reference, and a repeated call does
 * nothing.
 */
package com.selrolin.morbreeze.ui.main.offline;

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

public class SubscribeRecordActivity_ViewBinding implements Unbinder {
  private SubscribeRecordActivity bindingTarget;

  /**
   * Kept only so unbind can detach the reload button's listener.
   */
  private View reloadView;

  @UiThread
  public SubscribeRecordActivity_ViewBinding(SubscribeRecordActivity target, View source) {
    this.bindingTarget = target;
    // Each required lookup fails with an exception naming the field if the layout lacks that id.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.ll_nonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'll_nonetwork'", LinearLayout.class);
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    // Bound for its click only: the description names just the method, and no field receives the
    // view.
    View view = Utils.findRequiredView(source, R.id.tv_reload, "method 'OnClick'");
    reloadView = view;
    // Debouncing drops rapid repeat taps, so a double tap on reload does not send two page-1
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeRecordActivity target = this.bindingTarget;
    if (target == null) {
      // Returning early makes a second unbind call harmless.
      return;
    }
    // The target is cleared first, so any later unbind sees null and stops.
    this.bindingTarget = null;
    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivPlaceholderImage = null;
    target.tvPlaceholderTip = null;
    target.rlRootView = null;
    target.ll_nonetwork = null;
    target.llReload = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // a destroyed activity.
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
