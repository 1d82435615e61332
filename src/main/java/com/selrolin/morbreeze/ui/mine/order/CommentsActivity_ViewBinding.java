/*
 * Fills CommentsActivity's title bar and comment list fields from the layout and sends tv_submit
 * clicks through a debouncing listener to Onclick. unbind nulls those fields, detaches the
 * listener, and throws if called a second time.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class CommentsActivity_ViewBinding implements Unbinder {
    private CommentsActivity target;

    /**
     * Kept only so unbind can detach the submit listener.
     */
    private View submitView;

    @UiThread
    public CommentsActivity_ViewBinding(final CommentsActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
        target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
        // Throws at bind time, naming Onclick, if the layout lacks tv_submit.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'Onclick'");
        submitView = view;
        // Rapid repeated taps are filtered here, before Onclick applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommentsActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.f_title_tv = null;
        target.rv_comments = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
