/*
 * Binds CheckoutSuccessActivity's title bar and its order price and order number text views from
 * the layout, and routes clicks on tv_to_order and tv_to_main to the activity's single OnClick,
 * which tells them apart by view id. unbind clears those fields, detaches both listeners, and
 * throws if called a second time.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class CheckoutSuccessActivity_ViewBinding implements Unbinder {
    private CheckoutSuccessActivity target;

    /**
     * One view reference per listener, kept so unbind can detach each.
     */
    private View toOrderView;
    private View toMainView;

    @UiThread
    public CheckoutSuccessActivity_ViewBinding(final CheckoutSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
        target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        // Both buttons call the same OnClick; the view passed as p0 carries the id its switch
        // tests.
        view = Utils.findRequiredView(source, R.id.tv_to_order, "method 'OnClick'");
        toOrderView = view;
        // The debouncing listener filters rapid repeated taps on each button separately.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_main, "method 'OnClick'");
        toMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CheckoutSuccessActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.f_title_tv = null;
        target.tv_order_price = null;
        target.tv_order_number = null;

        // Listeners are detached before the references are dropped so neither view keeps calling
        // the activity.
        toOrderView.setOnClickListener(null);
        toOrderView = null;
        toMainView.setOnClickListener(null);
        toMainView = null;
    }
}
