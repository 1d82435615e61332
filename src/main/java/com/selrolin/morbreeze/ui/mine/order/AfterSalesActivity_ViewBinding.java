/*
 * Wires an AfterSalesActivity to its inflated layout with ButterKnife. The constructor looks up
 * each required view by id and stores it in the activity's fields. It also attaches debounced
 * click listeners that route four views to the activity's single onclick handler, which tells them
 * apart by view id. The four clickable views are kept in this object's own fields so that unbind
 * can detach their listeners. unbind must run once after the constructor; it nulls every field it
 * set, and a second call throws.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.view.FlowLayout;

public class AfterSalesActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private AfterSalesActivity target;

  /**
   * Kept only so unbind can remove the click listener; it is set in the constructor together with
   * the activity field for the same view.
   */
  private View stateTv1View;
  private View stateTv2View;
  private View refundView;
  private View submitView;

  @UiThread
  public AfterSalesActivity_ViewBinding(AfterSalesActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.rv_order_after_sale = Utils.findRequiredViewAsType(source, R.id.rv_order_after_sale, "field 'rv_order_after_sale'", RecyclerView.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    target.picFlow = Utils.findRequiredViewAsType(source, R.id.pic_flow, "field 'picFlow'", FlowLayout.class);
    target.et_descr = Utils.findRequiredViewAsType(source, R.id.et_descr, "field 'et_descr'", EditText.class);
    target.tv_descr_number = Utils.findRequiredViewAsType(source, R.id.tv_descr_number, "field 'tv_descr_number'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_shop_combined_1 = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_combined_1, "field 'tv_order_shop_combined_1'", TextView.class);
    target.tv_order_shop_combined_2 = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_combined_2, "field 'tv_order_shop_combined_2'", TextView.class);
    target.tv_order_shop_combined_3 = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_combined_3, "field 'tv_order_shop_combined_3'", TextView.class);
    target.tv_refundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refundPrice, "field 'tv_refundPrice'", TextView.class);
    View view;
    // Each state label is both a field and a click target, so one lookup serves both:
    // findRequiredView fetches the view, castView types it for the field, and the same reference
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_after_sale_state_1, "field 'stateTv_1' and method 'onclick'");
    target.stateTv_1 = Utils.castView(view, R.id.tv_after_sale_state_1, "field 'stateTv_1'", TextView.class);
    stateTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sale_state_2, "field 'stateTv_2' and method 'onclick'");
    target.stateTv_2 = Utils.castView(view, R.id.tv_after_sale_state_2, "field 'stateTv_2'", TextView.class);
    stateTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The refund row and the submit button are only click targets, so no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.rl_refund, "method 'onclick'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onclick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AfterSalesActivity target = this.target;
    // Checking before clearing makes a second call fail at once instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.rv_order_after_sale = null;
    target.tv_refund = null;
    target.picFlow = null;
    target.et_descr = null;
    target.tv_descr_number = null;
    target.tv_order_number = null;
    target.tv_order_shop_combined_1 = null;
    target.tv_order_shop_combined_2 = null;
    target.tv_order_shop_combined_3 = null;
    target.tv_refundPrice = null;
    target.stateTv_1 = null;
    target.stateTv_2 = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity through
    // the captured target.
    stateTv1View.setOnClickListener(null);
    stateTv1View = null;
    stateTv2View.setOnClickListener(null);
    stateTv2View = null;
    refundView.setOnClickListener(null);
    refundView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
