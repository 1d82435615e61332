/*
 * Connects GuidePageActivity's two annotated fields to views in its inflated layout. The required
 * lookups fail if an id is missing. unbind nulls both fields, and a second call throws.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    // top_view only has to exist, so its type is not checked.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.guidePagerRv = Utils.findRequiredViewAsType(source, R.id.guide_pager_rv, "field 'guidePagerRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.guidePagerRv = null;
  }
}
