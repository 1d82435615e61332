/*
 * Connects OrderConfirmActivity's view fields, such as the recipient name, phone and address, the
 * product list, the message box, the price and freight labels and the refresh layout, to views
 * found by id, and routes clicks on five of them to the activity's single OnClick(View). The
 * constructor looks up every view, casts it to the declared type and keeps the five clickable
 * views in its own fields so their listeners can be removed. unbind nulls the activity's fields
 * and detaches those listeners, and it can run only once.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity activity;

  /**
   * Private copies of the five clickable views; unbind uses them to detach listeners after the
   * activity's fields are nulled.
   */
  private View addressView;
  private View noAddressView;
  private View messageDeleteView;
  private View submitView;
  private View kimsView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    activity = target;

    // Each required lookup throws an exception naming the quoted field when the id is missing from
    // the layout, so layout and field names must be kept in step.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.tvOrderConfirmName = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_name, "field 'tvOrderConfirmName'", TextView.class);
    target.tvOrderConfirmPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_phone, "field 'tvOrderConfirmPhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    // The same view is stored in rlAddress and in addressView and is also wired to OnClick, so
    // OnClick must tell the five sources apart by view id.
    View view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'OnClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", LinearLayout.class);
    addressView = view;
    // DebouncingOnClickListener passes on the first click and drops further clicks until its
    // re-enable runs on the main thread, so a fast double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_address, "field 'tvNoAddress' and method 'OnClick'");
    target.tvNoAddress = Utils.castView(view, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    noAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Plain lookups with no listener; the activity fills and reads these views itself.
    target.rvOrderConfirmShop = Utils.findRequiredViewAsType(source, R.id.rv_order_confirm_shop, "field 'rvOrderConfirmShop'", RecyclerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_message_delete, "field 'ivMessageDelete' and method 'OnClick'");
    target.ivMessageDelete = Utils.castView(view, R.id.iv_message_delete, "field 'ivMessageDelete'", ImageView.class);
    messageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvOrderShopNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_number, "field 'tvOrderShopNumber'", TextView.class);
    target.tvOrderShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_price, "field 'tvOrderShopPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_freight, "field 'tvOrderFreight'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The submit button uses the same debouncing path, so a rapid second tap does not call OnClick
    // a second time.
    view = Utils.findRequiredView(source, R.id.tv_order_submit, "field 'tvOrderSubmit' and method 'OnClick'");
    target.tvOrderSubmit = Utils.castView(view, R.id.tv_order_submit, "field 'tvOrderSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvOrderCombined = Utils.findRequiredViewAsType(source, R.id.tv_order_combined, "field 'tvOrderCombined'", TextView.class);
    target.kimsSecuritiesLl = Utils.findRequiredViewAsType(source, R.id.ll_kims_securities, "field 'kimsSecuritiesLl'", LinearLayout.class);
    // The field is named kimsTv but bound to R.id.tv_selector_kims; the quoted names appear in the
    // error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_selector_kims, "field 'kimsTv' and method 'OnClick'");
    target.kimsTv = Utils.castView(view, R.id.tv_selector_kims, "field 'kimsTv'", TextView.class);
    kimsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.activity;
    // Throws on a second call, because the first call set the activity reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.frameLayout = null;
    target.tvOrderConfirmName = null;
    target.tvOrderConfirmPhone = null;
    target.tvOrderAddress = null;
    target.rlAddress = null;
    target.tvNoAddress = null;
    target.rvOrderConfirmShop = null;
    target.etMessage = null;
    target.ivMessageDelete = null;
    target.tvOrderShopNumber = null;
    target.tvOrderShopPrice = null;
    target.llPrice = null;
    target.tvOrderFreight = null;
    target.refreshLayout = null;
    target.tvOrderSubmit = null;
    target.tvOrderCombined = null;
    target.kimsSecuritiesLl = null;
    target.kimsTv = null;

    // Each listener holds the final target, so detaching them stops the views from keeping the
    // activity reachable.
    addressView.setOnClickListener(null);
    addressView = null;
    noAddressView.setOnClickListener(null);
    noAddressView = null;
    messageDeleteView.setOnClickListener(null);
    messageDeleteView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    kimsView.setOnClickListener(null);
    kimsView = null;
  }
}
