/*
 * Connects OfflineBusinessesSearchActivity's view fields to the views of its layout and routes
 * taps on tv_reload and iv_back to the activity's OnClick, which switches on the view id. Both
 * click listeners are DebouncingOnClickListener instances from ButterKnife, which drop a second
 * click that arrives before the first one has finished being handled. The two clicked views are
 * kept in fields so that unbind can remove their listeners as well as null every bound field. A
 * second unbind throws because the target is cleared first.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class OfflineBusinessesSearchActivity_ViewBinding implements Unbinder {
  private OfflineBusinessesSearchActivity target;

  /**
   * Kept only so that unbind can detach the tv_reload listener.
   */
  private View reloadView;

  /**
   * Kept only so that unbind can detach the iv_back listener.
   */
  private View backView;

  @UiThread
  public OfflineBusinessesSearchActivity_ViewBinding(final OfflineBusinessesSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // topView is a plain View, so it is bound without the typed lookup used for the other fields.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.ll_nonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'll_nonetwork'", LinearLayout.class);
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The "method 'OnClick'" text only labels the exception thrown when tv_reload is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'OnClick'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on so that OnClick can tell reload apart from back by its id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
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
    OfflineBusinessesSearchActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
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
    target.rv_search = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from calling into the activity after unbind; the view
    // references are then dropped.
    reloadView.setOnClickListener(null);
    reloadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
