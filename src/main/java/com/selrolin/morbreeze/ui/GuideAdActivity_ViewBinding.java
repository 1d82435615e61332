/*
 * Connects GuideAdActivity's banner, enter text and toolbar fields to views under a root view by
 * id, and nulls them on unbind.
 */
package com.selrolin.morbreeze.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrolin.morbreeze.R;

public class GuideAdActivity_ViewBinding implements Unbinder {
  private GuideAdActivity target;

  @UiThread
  public GuideAdActivity_ViewBinding(GuideAdActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or holds a different view type, so all three must be
    // in the layout.
    target.mBackgroundBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mBackgroundBanner'", BGABanner.class);
    target.pageTv = Utils.findRequiredViewAsType(source, R.id.page_tv, "field 'pageTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideAdActivity target = this.target;
    // The target is cleared first, so calling unbind twice throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundBanner = null;
    target.pageTv = null;
    target.toolbar = null;
  }
}
