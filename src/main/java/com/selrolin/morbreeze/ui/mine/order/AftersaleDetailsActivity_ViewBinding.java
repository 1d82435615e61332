/*
 * Wires an AftersaleDetailsActivity to its layout with ButterKnife. The constructor finds each
 * required view by id and stores it in the matching activity field. It also routes clicks on the
 * home button through a debounced listener to the activity's onclick. unbind reverses this once,
 * clearing every field and the listener, and a second call throws.
 */
package com.selrolin.morbreeze.ui.mine.order;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AftersaleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private AftersaleDetailsActivity target;

  /**
   * Holds the home button only so unbind can detach its listener, since the activity has no field
   * for it.
   */
  private View backToMainView;

  @UiThread
  public AftersaleDetailsActivity_ViewBinding(AftersaleDetailsActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.ll_nonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'll_nonetwork'", LinearLayout.class);
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.aftersaleStateTv = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_state, "field 'aftersaleStateTv'", TextView.class);
    target.refundSuccessLL = Utils.findRequiredViewAsType(source, R.id.ll_refund_success, "field 'refundSuccessLL'", LinearLayout.class);
    target.refundAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'refundAmountTv'", TextView.class);
    target.refundTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'refundTimeTv'", TextView.class);
    target.refundAuditTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_audit, "field 'refundAuditTv'", TextView.class);
    target.refundSendLL = Utils.findRequiredViewAsType(source, R.id.ll_refund_send, "field 'refundSendLL'", LinearLayout.class);
    target.refundAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_address, "field 'refundAddressTv'", TextView.class);
    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_refind_apply_time, "field 'applyTimeTv'", TextView.class);
    target.refundWayTv = Utils.findRequiredViewAsType(source, R.id.tv_refind_way, "field 'refundWayTv'", TextView.class);
    target.refundToAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_refind_to_amount, "field 'refundToAmountTv'", TextView.class);
    target.refundReason = Utils.findRequiredViewAsType(source, R.id.tv_refind_reason, "field 'refundReason'", TextView.class);
    View view;
    // The description names only the method because this view feeds no field.
    view = Utils.findRequiredView(source, R.id.iv_to_main, "method 'onclick'");
    backToMainView = view;
    // The debounced listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a burst of taps runs the home action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AftersaleDetailsActivity target = this.target;
    // A null target means unbind already ran.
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
    target.aftersaleStateTv = null;
    target.refundSuccessLL = null;
    target.refundAmountTv = null;
    target.refundTimeTv = null;
    target.refundAuditTv = null;
    target.refundSendLL = null;
    target.refundAddressTv = null;
    target.applyTimeTv = null;
    target.refundWayTv = null;
    target.refundToAmountTv = null;
    target.refundReason = null;

    // Detaching the listener drops the anonymous class that holds the activity.
    backToMainView.setOnClickListener(null);
    backToMainView = null;
  }
}
