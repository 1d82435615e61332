/*
 * Binds the fragment's list, empty view and refresh layout from the inflated layout when
 * ButterKnife.bind runs in onCreateView, and clears those fields on unbind.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineAllShopFragment_ViewBinding implements Unbinder {
  private OfflineAllShopFragment target;

  @UiThread
  public OfflineAllShopFragment_ViewBinding(OfflineAllShopFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'nullLl'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineAllShopFragment target = this.target;
    // A second unbind throws, because the target is dropped on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setData or updateLoadMoreState would hit null views; only showLoadError checks
    // refreshLayout for null.
    target.recyclerView = null;
    target.nullLl = null;
    target.refreshLayout = null;
  }
}
