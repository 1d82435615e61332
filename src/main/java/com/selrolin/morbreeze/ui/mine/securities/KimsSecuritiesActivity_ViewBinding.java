/*
 * Binds the KimsSecuritiesActivity layout to that activity. The constructor finds each required
 * view by id in the source view, stores twelve of them in the activity's fields, and attaches a
 * debouncing click listener to tv_reload that calls the activity's OnClcik. unbind can run once:
 * it nulls those fields, detaches the listener and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.selrolin.morbreeze.ui.mine.securities;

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

public class KimsSecuritiesActivity_ViewBinding implements Unbinder {
  private KimsSecuritiesActivity target;

  /**
   * Held apart from target.tvReload because unbind nulls the target and its fields before it
   * removes the listener.
   */
  private View tvReloadView;

  @UiThread
  public KimsSecuritiesActivity_ViewBinding(final KimsSecuritiesActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    // tv_reload is both a field and a click target, so one lookup serves both: castView checks it
    // is a TextView before storing it in tvReload, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'OnClcik'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClcik(p0);
      }
    });
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);
    target.entryCountTv = Utils.findRequiredViewAsType(source, R.id.entry_count_tv, "field 'entryCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    KimsSecuritiesActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivPlaceholderImage = null;
    target.tvPlaceholderTip = null;
    target.tvReload = null;
    target.llReload = null;
    target.rlRootView = null;
    target.llNonetwork = null;
    target.entryCountTv = null;

    // Removing the listener drops the anonymous class that captured target, so the view stops
    // referring to the activity.
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
