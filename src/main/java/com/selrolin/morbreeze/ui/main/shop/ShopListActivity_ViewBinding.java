/*
 * Connects ShopListActivity's view fields to the views in its layout. The constructor looks up
 * each id in source and stores the view, casting it to the field's type. ButterKnife's required
 * lookups throw if an id is absent or has another type. unbind nulls those fields once.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.support.annotation.CallSuper;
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

public class ShopListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; null after unbind.
   */
  private ShopListActivity target;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.rv_title = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RecyclerView.class);
    target.myPager = Utils.findRequiredViewAsType(source, R.id.my_pager, "field 'myPager'", CustomViewPager.class);
    target.goodNullLL = Utils.findRequiredViewAsType(source, R.id.ll_good_null, "field 'goodNullLL'", LinearLayout.class);
    target.dataLL = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'dataLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListActivity target = this.target;
    // The target link doubles as the bound flag, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.rv_title = null;
    target.myPager = null;
    target.goodNullLL = null;
    target.dataLL = null;
  }
}
