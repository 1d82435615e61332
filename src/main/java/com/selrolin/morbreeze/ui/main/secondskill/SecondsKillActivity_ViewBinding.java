/*
 * Looks up each view that SecondsKillActivity uses (top view, toolbar, title, content and no-data
 * containers, the paging ViewPager and the session RecyclerView) by id in the given root, and
 * stores it in the matching field; unbind nulls those fields again.
 */
package com.selrolin.morbreeze.ui.main.secondskill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.CustomViewPager;

public class SecondsKillActivity_ViewBinding implements Unbinder {
  private SecondsKillActivity target;

  @UiThread
  public SecondsKillActivity_ViewBinding(SecondsKillActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, if the id is absent or the view has
    // another type, so every id must exist in the activity's layout.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.myPager = Utils.findRequiredViewAsType(source, R.id.my_pager, "field 'myPager'", CustomViewPager.class);
    target.rv_session = Utils.findRequiredViewAsType(source, R.id.rv_session, "field 'rv_session'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SecondsKillActivity target = this.target;
    // The target reference is cleared before the fields, so calling unbind a second time throws
    // instead of succeeding quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.contentLl = null;
    target.llNodata = null;
    target.myPager = null;
    target.rv_session = null;
  }
}
