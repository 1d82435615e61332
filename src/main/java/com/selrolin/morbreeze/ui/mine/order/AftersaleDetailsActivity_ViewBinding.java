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

/**
 * Binds AftersaleDetailsActivity's fields to the views under source and routes clicks on
 * iv_to_main to its onclick.
 */
public class AftersaleDetailsActivity_ViewBinding implements Unbinder {
  private AftersaleDetailsActivity target;

  private View backToMainView;

  @UiThread
  public AftersaleDetailsActivity_ViewBinding(AftersaleDetailsActivity target, View source) {
    this.target = target;

    // Each id here must match the @BindView id on the same field in the activity.
    target.topView = Utils.a(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.a(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.ivPlaceholderImage = Utils.a(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.a(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    target.rlRootView = Utils.a(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.ll_nonetwork = Utils.a(source, R.id.ll_nonetwork, "field 'll_nonetwork'", LinearLayout.class);
    target.llReload = Utils.a(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    target.refreshLayout = Utils.a(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.aftersaleStateTv = Utils.a(source, R.id.tv_aftersale_state, "field 'aftersaleStateTv'", TextView.class);
    target.refundSuccessLL = Utils.a(source, R.id.ll_refund_success, "field 'refundSuccessLL'", LinearLayout.class);
    target.refundAmountTv = Utils.a(source, R.id.tv_refund_amount, "field 'refundAmountTv'", TextView.class);
    target.refundTimeTv = Utils.a(source, R.id.tv_refund_time, "field 'refundTimeTv'", TextView.class);
    target.refundAuditTv = Utils.a(source, R.id.tv_refund_audit, "field 'refundAuditTv'", TextView.class);
    target.refundSendLL = Utils.a(source, R.id.ll_refund_send, "field 'refundSendLL'", LinearLayout.class);
    target.refundAddressTv = Utils.a(source, R.id.tv_refund_address, "field 'refundAddressTv'", TextView.class);
    target.applyTimeTv = Utils.a(source, R.id.tv_refind_apply_time, "field 'applyTimeTv'", TextView.class);
    target.refundWayTv = Utils.a(source, R.id.tv_refind_way, "field 'refundWayTv'", TextView.class);
    target.refundToAmountTv = Utils.a(source, R.id.tv_refind_to_amount, "field 'refundToAmountTv'", TextView.class);
    target.refundReason = Utils.a(source, R.id.tv_refind_reason, "field 'refundReason'", TextView.class);
    View view;
    // iv_to_main has no field, so it is bound only for its click. onclick switches on the view id
    // to recognize it.
    view = Utils.a(source, R.id.iv_to_main, "method 'onclick'");
    // Keeps the view that holds the listener.
    backToMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

}
