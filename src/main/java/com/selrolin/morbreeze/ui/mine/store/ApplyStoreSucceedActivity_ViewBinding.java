/*
 * Connects ApplyStoreSucceedActivity's fields to views under source and routes clicks on
 * f_tv_right to target.OnClick through a debouncing listener. unbind nulls those fields, detaches
 * the listener and may run only once.
 */
package com.selrolin.morbreeze.ui.mine.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class ApplyStoreSucceedActivity_ViewBinding implements Unbinder {
  private ApplyStoreSucceedActivity target;

  private View fRightView;

  @UiThread
  public ApplyStoreSucceedActivity_ViewBinding(ApplyStoreSucceedActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source,R.id.top_view,"field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source,R.id.f_title_tv,"field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    // The same view fills the fRightIv field and carries the click binding; its reference is kept
    // so unbind can remove the listener.
    View view = Utils.findRequiredView(source, R.id.f_tv_right, "field 'fRightIv' and method 'OnClick'");
    target.fRightIv = Utils.castView(view,R.id.f_tv_right,"field 'fRightIv'",ImageView.class);
    fRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    target.time = Utils.findRequiredViewAsType(source,R.id.time,"field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyStoreSucceedActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.fRightIv = null;
    target.time = null;

    // This is the only listener this binding installed, so it is the only one removed.
    fRightView.setOnClickListener(null);
    fRightView = null;
  }
}
