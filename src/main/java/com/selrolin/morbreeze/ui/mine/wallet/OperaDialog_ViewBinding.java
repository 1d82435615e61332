/*
 * Binds OperaDialog's views and wires its close control to the dialog's OnClick method. close_ll
 * is both stored in a field and given a DebouncingOnClickListener, which forwards to the dialog.
 * That ButterKnife listener drops a click that arrives too soon after another. unbind nulls the
 * fields and removes the listener, and clickView is kept only so that listener can be cleared.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class OperaDialog_ViewBinding implements Unbinder {
    private OperaDialog target;
    private View clickView;

    @UiThread
    public OperaDialog_ViewBinding(final OperaDialog target, View source) {
        this.target = target;

        // One lookup serves both the field and the click target, so the listener and the field
        // always refer to the same view.
        View view = Utils.findRequiredView(source, R.id.close_ll, "field 'closeLl' and method 'OnClick'");
        target.closeLl = Utils.castView(view, R.id.close_ll, "field 'closeLl'", LinearLayout.class);
        clickView = view;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });


        target.replyLl = Utils.findRequiredViewAsType(source, R.id.reply_ll, "field 'replyLl'", RelativeLayout.class);
        target.tittleTv = Utils.findRequiredViewAsType(source, R.id.tittle_tv, "field 'tittleTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        OperaDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeLl = null;
        target.replyLl = null;
        target.tittleTv = null;
        target.recyclerView = null;

        // Removing the listener drops the anonymous listener's hold on the dialog.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
