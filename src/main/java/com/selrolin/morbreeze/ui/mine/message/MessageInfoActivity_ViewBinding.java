/*
 * Binds MessageInfoActivity's view fields by resource id from the inflated source view and routes
 * clicks on tv_reload to the activity's OnClick. The constructor fills the fields; unbind clears
 * them and removes the click listener, and it may run only once.
 */
package com.selrolin.morbreeze.ui.mine.message;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which marks the binding as cleared.
   */
  private MessageInfoActivity target;

  /**
   * Kept so unbind can remove the click listener. tv_reload has no field of its own in the
   * activity.
   */
  private View reloadView;

  @UiThread
  public MessageInfoActivity_ViewBinding(final MessageInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout. The quoted name is only
    // used in that error message.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.ll_nonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'll_nonetwork'", LinearLayout.class);
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.xrichTxt = Utils.findRequiredViewAsType(source, R.id.xrich_txt, "field 'xrichTxt'", XRichText.class);
    // tv_reload is bound for its click handler, not for a field.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'OnClick'");
    reloadView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // processed, so a fast double tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageInfoActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.ivPlaceholderImage = null;
    target.tvPlaceholderTip = null;
    target.rlRootView = null;
    target.ll_nonetwork = null;
    target.llReload = null;
    target.refreshLayout = null;
    target.xrichTxt = null;

    // Removing the listener drops the listener's reference to the activity.
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
