/*
 * Binds OrderPayDialog's five view fields and routes clicks on the close button and the three
 * payment views to the dialog's Onclick. It keeps each clickable view so unbind can detach its
 * listener; the total view is bound as a field only and gets no listener.
 */
package com.selrolin.morbreeze.util.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

/**
 * Describe: 订单支付
 */

public class OrderPayDialog_ViewBinding implements Unbinder {

    private OrderPayDialog dialog;
    /**
     * Held only so unbind can clear these four click listeners; the dialog's own fields are nulled
     * separately.
     */
    private View closeView;
    private View balanceView;
    private View wechatView;
    private View aliView;

    @UiThread
    public OrderPayDialog_ViewBinding(OrderPayDialog target, View source){
        this.dialog = target;
        // Lookup and cast are split so one view serves both the field and the click route; either
        // step throws, with the quoted text, if the id is missing or the type differs.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'Onclick'");
        target.iv_close = Utils.castView(view,R.id.iv_close, "field 'iv_close'",ImageView.class);
        closeView = view;
        // The debouncing listener drops any click that arrives before its posted re-enable runs on
        // the main thread, and that flag is shared by all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });

        target.tv_order_total = Utils.findRequiredViewAsType(source,R.id.tv_order_total, "field 'tv_order_total'",TextView.class);

        // The local view is reused for each clickable lookup, so its value is saved to its own
        // field before being overwritten.
        view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tv_balance' and method 'Onclick'");
        target.tv_balance = Utils.castView(view,R.id.tv_balance, "field 'tv_balance'",TextView.class);
        balanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tv_wechat' and method 'Onclick'");
        target.tv_wechat = Utils.castView(view,R.id.tv_wechat, "field 'tv_wechat'",TextView.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_ali, "field 'tv_ali' and method 'Onclick'");
        target.tv_ali = Utils.castView(view,R.id.tv_ali, "field 'tv_ali'",TextView.class);
        aliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderPayDialog target = this.dialog;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.dialog = null;

        target.iv_close = null;
        target.tv_order_total = null;
        target.tv_balance = null;
        target.tv_wechat = null;
        target.tv_ali = null;

        // Listeners are removed as well as fields nulled, because each anonymous listener holds
        // target and would keep the dialog reachable from its views.
        closeView.setOnClickListener(null);
        closeView = null;
        balanceView.setOnClickListener(null);
        balanceView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        aliView.setOnClickListener(null);
        aliView = null;
    }
}
