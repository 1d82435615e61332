/*
 * Connects OrderDetailsActivity's view fields, including the order state and time, recipient
 * details, product list, amount, freight, payment labels and the refresh layout, to views found by
 * id, and routes clicks on five views to the activity's onclixk(View). The constructor finds and
 * casts every view, keeping the five clickable ones in private fields; the copy view for the order
 * number is bound only for its click and gets no activity field. unbind reverses all of it once
 * and throws if called again.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity activity;

  /**
   * Private copies of the five clickable views; unbind needs them to detach listeners, and
   * orderNumberCopyView is the only reference to its view.
   */
  private View shopView;
  private View afterSaleView;
  private View commentsView;
  private View logisticsView;
  private View orderNumberCopyView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    activity = target;

    // Each required lookup throws with the quoted field name when the layout lacks the id, so
    // every one of these ids must exist in the layout.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_user_name = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tv_order_user_name'", TextView.class);
    target.tv_order_mobile = Utils.findRequiredViewAsType(source, R.id.tv_order_mobile, "field 'tv_order_mobile'", TextView.class);
    target.tv_order_address = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tv_order_address'", TextView.class);
    target.rv_order_shop = Utils.findRequiredViewAsType(source, R.id.rv_order_shop, "field 'rv_order_shop'", RecyclerView.class);
    target.tv_order_combined = Utils.findRequiredViewAsType(source, R.id.tv_order_combined, "field 'tv_order_combined'", TextView.class);
    target.tv_order_freight = Utils.findRequiredViewAsType(source, R.id.tv_order_freight, "field 'tv_order_freight'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_submit_time = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tv_order_submit_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_order_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_amount, "field 'tv_order_pay_amount'", TextView.class);
    target.tv_order_pay_amount_2 = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_amount_2, "field 'tv_order_pay_amount_2'", TextView.class);
    target.ll_order_pay_amount_2 = Utils.findRequiredViewAsType(source, R.id.ll_order_pay_amount_2, "field 'll_order_pay_amount_2'", LinearLayout.class);
    target.tv_order_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tv_order_pay_time'", TextView.class);
    // One lookup gives both the field and the click source, so tv_order_shop and shopView are the
    // same view, and onclixk has to branch on the view id.
    View view = Utils.findRequiredView(source, R.id.tv_order_shop, "field 'tv_order_shop' and method 'onclixk'");
    target.tv_order_shop = Utils.castView(view, R.id.tv_order_shop, "field 'tv_order_shop'", TextView.class);
    shopView = view;
    // The debouncing listener lets the first click through and drops more clicks until its
    // re-enable runs on the main thread, so a quick double tap calls onclixk only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclixk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_after_sale, "field 'tv_order_after_sale' and method 'onclixk'");
    target.tv_order_after_sale = Utils.castView(view, R.id.tv_order_after_sale, "field 'tv_order_after_sale'", TextView.class);
    afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclixk(p0);
      }
    });
    // ll_order_logistics and ll_payment are plain lookups with no listener, while the clickable
    // tv_order_logistics is a different view.
    target.ll_order_logistics = Utils.findRequiredViewAsType(source, R.id.ll_order_logistics, "field 'll_order_logistics'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_comments, "field 'tv_order_comments' and method 'onclixk'");
    target.tv_order_comments = Utils.castView(view, R.id.tv_order_comments, "field 'tv_order_comments'", TextView.class);
    commentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclixk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_logistics, "field 'tv_order_logistics' and method 'onclixk'");
    target.tv_order_logistics = Utils.castView(view, R.id.tv_order_logistics, "field 'tv_order_logistics'", TextView.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclixk(p0);
      }
    });
    target.ll_payment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'll_payment'", LinearLayout.class);
    // The description names only the method, because this view has no activity field; the click
    // still reaches onclixk with the copy view as its argument.
    view = Utils.findRequiredView(source, R.id.tv_order_number_copy, "method 'onclixk'");
    orderNumberCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclixk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.activity;
    // A second unbind throws, since the first already cleared the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.refreshLayout = null;
    target.tv_order_state = null;
    target.tv_order_time = null;
    target.tv_order_user_name = null;
    target.tv_order_mobile = null;
    target.tv_order_address = null;
    target.rv_order_shop = null;
    target.tv_order_combined = null;
    target.tv_order_freight = null;
    target.tv_order_number = null;
    target.tv_order_submit_time = null;
    target.tv_pay_type = null;
    target.tv_order_pay_amount = null;
    target.tv_order_pay_amount_2 = null;
    target.ll_order_pay_amount_2 = null;
    target.tv_order_pay_time = null;
    target.tv_order_shop = null;
    target.tv_order_after_sale = null;
    target.ll_order_logistics = null;
    target.tv_order_comments = null;
    target.tv_order_logistics = null;
    target.ll_payment = null;

    // Removing the listeners drops the inner classes that hold the final target, so these views no
    // longer keep the activity reachable after unbind.
    shopView.setOnClickListener(null);
    shopView = null;
    afterSaleView.setOnClickListener(null);
    afterSaleView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    // Needed here in particular, because this view was never stored in an activity field and is
    // reachable only through this binding.
    orderNumberCopyView.setOnClickListener(null);
    orderNumberCopyView = null;
  }
}
