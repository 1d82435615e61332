/*
 * Connects an AftersaleListActivity to its inflated layout: the constructor looks up each required
 * view under the given root, stores it in the matching activity field, and routes clicks on the
 * iv_to_main icon to the activity's onclick. unbind reverses this by nulling those fields and
 * detaching that listener. Each binding can be unbound once; a second call finds target already
 * null and throws.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class AftersaleListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private AftersaleListActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View toMainView;

    @UiThread
    public AftersaleListActivity_ViewBinding(final AftersaleListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source, naming the quoted field, so
        // a layout missing any of these ids fails here instead of leaving a null field.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.ll_nonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'll_nonetwork'", LinearLayout.class);
        target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_aftersale_list = Utils.findRequiredViewAsType(source, R.id.rv_aftersale_list, "field 'rv_aftersale_list'", RecyclerView.class);
        // The quoted text names the target method for the error raised if iv_to_main is missing.
        view = Utils.findRequiredView(source, R.id.iv_to_main, "method 'onclick'");
        toMainView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
        // reach onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the null check and the clearing below act on the same reference
        // after the field is nulled.
        AftersaleListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.f_title_tv = null;
        target.ivPlaceholderImage = null;
        target.tvPlaceholderTip = null;
        target.rlRootView = null;
        target.ll_nonetwork = null;
        target.llReload = null;
        target.refreshLayout = null;
        target.rv_aftersale_list = null;

        // Listener is removed before the reference is dropped, so the view no longer calls back
        // into the activity.
        toMainView.setOnClickListener(null);
        toMainView = null;
    }
}
