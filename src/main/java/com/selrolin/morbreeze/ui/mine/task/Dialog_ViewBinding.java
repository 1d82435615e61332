/*
 * Wires a Dialog to its inflated layout. The constructor finds the title, rule and content text
 * views and the cancel icon in the source view by id, stores them in the dialog's package-private
 * fields, and forwards icon clicks to Dialog.onClick. ButterKnife.bind in the dialog locates this
 * class by name, and unbind undoes the wiring once.
 */
package com.selrolin.morbreeze.ui.mine.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class Dialog_ViewBinding implements Unbinder {
    private com.selrolin.morbreeze.ui.mine.task.Dialog target;

    /**
     * Held so unbind can remove the listener from the same view after the dialog's fields are
     * nulled.
     */
    private View cancelView;

    @UiThread
    public Dialog_ViewBinding(final com.selrolin.morbreeze.ui.mine.task.Dialog target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        // The icon is looked up once and reused both as the field value and as the click source; a
        // missing id makes the lookup throw, with the field and method named in the message.
        view = Utils.findRequiredView(source, R.id.btn_cancel_iv, "field 'btnCancelIv' and method 'onClick'");
        target.btnCancelIv = Utils.castView(view, R.id.btn_cancel_iv, "field 'btnCancelIv'", ImageView.class);
        cancelView = view;
        // The debouncing listener drops repeat taps that arrive before the main thread has run
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        com.selrolin.morbreeze.ui.mine.task.Dialog target = this.target;
        // A second unbind finds target null and returns at once, so the fields and listener are
        // cleared only once.
        if (target == null) {
            return;
        }
        this.target = null;

        target.titleTv = null;
        target.ruleTv = null;
        target.contentTv = null;
        target.btnCancelIv = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
