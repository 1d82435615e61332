/*
 * Connects EntryActivity's view fields to the views of an inflated layout and releases them later.
 * The constructor looks up each id under source, assigns the matching field, and routes clicks on
 * the reload view to the activity's click method. unbind reverses all of this and may run only
 * once per binding.
 */
package com.selrolin.morbreeze.ui.mine.entry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EntryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private EntryActivity activityTarget;

    /**
     * Kept so unbind can still detach the click listener after the activity's tvReload field has
     * been set to null.
     */
    private View tvReloadView;

    @UiThread
    public EntryActivity_ViewBinding(EntryActivity target, View source) {
        activityTarget = target;
        // findRequiredView throws when the id is absent under source, so a layout missing a view
        // fails here instead of leaving a null field.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The typed lookup also throws when the view found is not of the requested class.
        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        View view;
        // The reload view is looked up once and serves both as the tvReload field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'OnClcik'");
        target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
        tvReloadView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on reload triggers
        // one load.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClcik(p0);
            }
        });
        target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);
        target.entryCountTv = Utils.findRequiredViewAsType(source, R.id.entry_count_tv, "field 'entryCountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntryActivity target = activityTarget;
        // A second unbind throws instead of repeating the work on a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first so the binding no longer refers to the activity.
        activityTarget = null;

        target.topView = null;
        target.fTitleTv = null;
        target.toolbar = null;
        target.frameLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivPlaceholderImage = null;
        target.tvPlaceholderTip = null;
        target.tvReload = null;
        target.llReload = null;
        target.rlRootView = null;
        target.llNonetwork = null;
        target.entryCountTv = null;

        // The listener reaches the activity through target, so removing it stops the view from
        // holding the activity.
        tvReloadView.setOnClickListener(null);
        tvReloadView = null;
    }
}
