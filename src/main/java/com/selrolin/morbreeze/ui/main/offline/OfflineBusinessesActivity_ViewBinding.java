/*
 * Binds the activity's views and sends clicks on tv_search, iv_back and ll_address to its OnClick.
 * unbind clears every field and detaches those three listeners.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.CustomViewPager;

public class OfflineBusinessesActivity_ViewBinding implements Unbinder {
  private OfflineBusinessesActivity target;

  /**
   * searchView, backView and addressView are kept only so unbind can detach their listeners.
   */
  private View searchView;

  private View backView;

  private View addressView;

  @UiThread
  public OfflineBusinessesActivity_ViewBinding(final OfflineBusinessesActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // tv_search is both a field and a click target, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'OnClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    searchView = view;
    // DebouncingOnClickListener drops a quick repeat click, so one tap cannot, for example, start
    // SelectCityActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'searchLl'", LinearLayout.class);
    target.rv_title = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RecyclerView.class);
    target.myPager = Utils.findRequiredViewAsType(source, R.id.my_pager, "field 'myPager'", CustomViewPager.class);
    target.locationIv = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'locationIv'", ImageView.class);
    // iv_back and ll_address have no fields; they are found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'OnClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineBusinessesActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tv_search = null;
    target.tv_address = null;
    target.toolbar = null;
    target.searchLl = null;
    target.rv_title = null;
    target.myPager = null;
    target.locationIv = null;

    // Detaching the listeners stops a late click from reaching the released activity through
    // OnClick.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
