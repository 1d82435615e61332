/*
 * Connects SubscribeSuccessfulActivity's top view, title TextView and Toolbar to the views with
 * matching ids inside the given root, and clears those fields again on unbind.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class SubscribeSuccessfulActivity_ViewBinding implements Unbinder {
  private SubscribeSuccessfulActivity target;

  @UiThread
  public SubscribeSuccessfulActivity_ViewBinding(SubscribeSuccessfulActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SubscribeSuccessfulActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
  }
}
