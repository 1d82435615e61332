/*
 * Connects a SearchActivity to its layout views. The constructor looks up each view by id, casts
 * it to the matching field's type and stores it on the activity. For seven controls it attaches a
 * debounced click listener that forwards the clicked view to the activity's OnClick, which
 * branches on the id. Five of them (confirm, screening, reset, reload, back) get a listener but no
 * field. unbind nulls every field and detaches each listener, and it throws IllegalStateException
 * if the bindings are already cleared.
 */
package com.selrolin.morbreeze.ui.main;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Views holding a listener are kept here because unbind needs them after the activity's fields
   * are nulled, and five of them have no activity field at all.
   */
  private View synthesisView;
  private View priceView;
  private View sureView;
  private View screeningView;
  private View resetView;
  private View reloadView;
  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source, and the message names the
    // field.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.ll_nonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'll_nonetwork'", LinearLayout.class);
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    View view;
    // Needs both a field and a listener. One lookup, then castView checks the type, and the same
    // View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search_synthesis, "field 'tv_search_synthesis' and method 'OnClick'");
    target.tv_search_synthesis = Utils.castView(view, R.id.tv_search_synthesis, "field 'tv_search_synthesis'", TextView.class);
    synthesisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'll_price' and method 'OnClick'");
    target.ll_price = Utils.castView(view, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_search_price_null = Utils.findRequiredViewAsType(source, R.id.tv_search_price_null, "field 'tv_search_price_null'", TextView.class);
    target.tv_search_price = Utils.findRequiredViewAsType(source, R.id.tv_search_price, "field 'tv_search_price'", TextView.class);
    target.ll_screening = Utils.findRequiredViewAsType(source, R.id.ll_screening, "field 'll_screening'", LinearLayout.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_good = Utils.findRequiredViewAsType(source, R.id.recyclerView_good, "field 'recyclerView_good'", RecyclerView.class);
    target.goodNullLL = Utils.findRequiredViewAsType(source, R.id.ll_good_null, "field 'goodNullLL'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav, "field 'navigationView'", NavigationView.class);
    // Only a listener is needed here, so the lookup description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_search_sure, "method 'OnClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_screening, "method 'OnClick'");
    screeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_reset, "method 'OnClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'OnClick'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Moves target into a local and clears this.target first, so a second unbind hits the check
    // and throws instead of touching views.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.et_search = null;
    target.toolbar = null;
    target.ivPlaceholderImage = null;
    target.tvPlaceholderTip = null;
    target.rlRootView = null;
    target.ll_nonetwork = null;
    target.llReload = null;
    target.tv_search_synthesis = null;
    target.ll_price = null;
    target.tv_search_price_null = null;
    target.tv_search_price = null;
    target.ll_screening = null;
    target.rv_search = null;
    target.refreshLayout = null;
    target.drawerLayout = null;
    target.recyclerView = null;
    target.recyclerView_good = null;
    target.goodNullLL = null;
    target.ll_search = null;
    target.navigationView = null;

    // Each listener captures target, so detaching it releases the listener's hold on the activity.
    synthesisView.setOnClickListener(null);
    synthesisView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    screeningView.setOnClickListener(null);
    screeningView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
