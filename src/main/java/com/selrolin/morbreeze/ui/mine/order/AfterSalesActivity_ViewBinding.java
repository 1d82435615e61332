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

/**
 * Binds AfterSalesActivity's fields to the views under source. Clicks on the two state labels, the
 * refund row and the submit button all go to the activity's onclick.
 */
public class AfterSalesActivity_ViewBinding implements Unbinder {
  private AfterSalesActivity target;

  private View stateTv1View;
  private View stateTv2View;
  private View refundView;
  private View submitView;

  @UiThread
  public AfterSalesActivity_ViewBinding(AfterSalesActivity target, View source) {
    this.target = target;

    target.topView = Utils.a(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.a(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.rv_order_after_sale = Utils.a(source, R.id.rv_order_after_sale, "field 'rv_order_after_sale'", RecyclerView.class);
    target.tv_refund = Utils.a(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    target.picFlow = Utils.a(source, R.id.pic_flow, "field 'picFlow'", FlowLayout.class);
    target.et_descr = Utils.a(source, R.id.et_descr, "field 'et_descr'", EditText.class);
    target.tv_descr_number = Utils.a(source, R.id.tv_descr_number, "field 'tv_descr_number'", TextView.class);
    target.tv_order_number = Utils.a(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_shop_combined_1 = Utils.a(source, R.id.tv_order_shop_combined_1, "field 'tv_order_shop_combined_1'", TextView.class);
    target.tv_order_shop_combined_2 = Utils.a(source, R.id.tv_order_shop_combined_2, "field 'tv_order_shop_combined_2'", TextView.class);
    target.tv_order_shop_combined_3 = Utils.a(source, R.id.tv_order_shop_combined_3, "field 'tv_order_shop_combined_3'", TextView.class);
    target.tv_refundPrice = Utils.a(source, R.id.tv_refundPrice, "field 'tv_refundPrice'", TextView.class);
    View view;
    // This view is both a field and a click target, so it is looked up once from source and then
    // passed to Utils.b for the typed field. The description string names both uses.
    view = Utils.a(source, R.id.tv_after_sale_state_1, "field 'stateTv_1' and method 'onclick'");
    target.stateTv_1 = Utils.b(view, R.id.tv_after_sale_state_1, "field 'stateTv_1'", TextView.class);
    // Keeps the view that receives the listener.
    stateTv1View = view;
    // All four listeners call the same target.onclick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.a(source, R.id.tv_after_sale_state_2, "field 'stateTv_2' and method 'onclick'");
    target.stateTv_2 = Utils.b(view, R.id.tv_after_sale_state_2, "field 'stateTv_2'", TextView.class);
    stateTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rl_refund has no field in the activity. It is bound only for its click.
    view = Utils.a(source, R.id.rl_refund, "method 'onclick'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.a(source, R.id.tv_submit, "method 'onclick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

}
