/*
 * Fills SecondsKillFragment's status views, countdown fields, banner, product list, empty-state
 * container and refresh layout from the root view that onCreateView inflates and passes in, and
 * nulls those fields on unbind.
 */
package com.selrolin.morbreeze.ui.main.secondskill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondsKillFragment_ViewBinding implements Unbinder {
  private SecondsKillFragment target;

  @UiThread
  public SecondsKillFragment_ViewBinding(SecondsKillFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the root lacks that id or holds a view of another
    // type; once binding succeeds, updateStatusView and the list code use these fields without
    // null checks.
    target.tv_seconds_kill_end = Utils.findRequiredViewAsType(source, R.id.tv_seconds_kill_end, "field 'tv_seconds_kill_end'", TextView.class);
    target.tv_seconds_kill_not = Utils.findRequiredViewAsType(source, R.id.tv_seconds_kill_not, "field 'tv_seconds_kill_not'", TextView.class);
    target.rl_seconds_kill_ing = Utils.findRequiredViewAsType(source, R.id.rl_seconds_kill_ing, "field 'rl_seconds_kill_ing'", RelativeLayout.class);
    // These three TextViews receive the zero-padded hour, minute and second strings that the
    // fragment's countdown writes on every tick.
    target.tv_time_h = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tv_time_h'", TextView.class);
    target.tv_time_m = Utils.findRequiredViewAsType(source, R.id.tv_time_m, "field 'tv_time_m'", TextView.class);
    target.tv_time_s = Utils.findRequiredViewAsType(source, R.id.tv_time_s, "field 'tv_time_s'", TextView.class);
    target.ivSecondsKill = Utils.findRequiredViewAsType(source, R.id.iv_seconds_kill, "field 'ivSecondsKill'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SecondsKillFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_seconds_kill_end = null;
    target.tv_seconds_kill_not = null;
    target.rl_seconds_kill_ing = null;
    target.tv_time_h = null;
    target.tv_time_m = null;
    target.tv_time_s = null;
    target.ivSecondsKill = null;
    target.recyclerView = null;
    target.ll_nodata = null;
    target.refreshLayout = null;
  }
}
