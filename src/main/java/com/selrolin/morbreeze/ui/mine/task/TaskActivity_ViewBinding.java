/*
 * Wires a TaskActivity to its layout. The constructor looks up every annotated view field of the
 * activity by id in the source view and assigns it. It also gives the two doubt text views
 * debouncing click listeners that call TaskActivity.onClick, whose switch on the view id picks the
 * dialog variant. Those two views are kept here as well, so unbind can detach their listeners.
 * unbind clears all twenty fields and both listeners and drops the target, so it takes effect only
 * once.
 */
package com.selrolin.morbreeze.ui.mine.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class TaskActivity_ViewBinding implements Unbinder {
    private TaskActivity target;

    /**
     * Held only so unbind can remove the listeners from the same view objects after the activity's
     * fields are nulled.
     */
    private View doubtMasonryView;
    private View doubtStartView;

    @UiThread
    public TaskActivity_ViewBinding(final TaskActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source, with the quoted field name
        // in the message. topView needs no cast because its field is a plain View, while the typed
        // lookups also fail when the view has another class.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);

        target.recyclerMasonry = Utils.findRequiredViewAsType(source, R.id.recycler_masonry, "field 'recyclerMasonry'", RecyclerView.class);
        target.recyclerStar = Utils.findRequiredViewAsType(source, R.id.recycler_star, "field 'recyclerStar'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);
        target.llNonetworkStart = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork_start, "field 'llNonetworkStart'", LinearLayout.class);
        target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", ImageView.class);

        // The view is found once and serves as both the field value and the click source. The
        // message names both the field and the onClick method, since both depend on this id.
        view = Utils.findRequiredView(source, R.id.doubt_masonry_tv, "field 'doubtMasonryTv' and method 'onClick'");
        target.doubtMasonryTv = Utils.castView(view, R.id.doubt_masonry_tv, "field 'doubtMasonryTv'", TextView.class);
        doubtMasonryView = view;
        // Clicks are forwarded with the tapped view so onClick can tell the two doubt views apart
        // by id; repeats arriving before the main thread runs again are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.masonryCountTv = Utils.findRequiredViewAsType(source, R.id.masonry_count_tv, "field 'masonryCountTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.doubt_start_tv, "field 'doubtStartTv' and method 'onClick'");
        target.doubtStartTv = Utils.castView(view, R.id.doubt_start_tv, "field 'doubtStartTv'", TextView.class);
        doubtStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.startCountTv = Utils.findRequiredViewAsType(source, R.id.start_count_tv, "field 'startCountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskActivity target = this.target;
        // A repeated unbind sees a null target and returns at once, so the clearing below never
        // runs twice.
        if (target == null) {
            return;
        }
        // Clearing target first leaves this binding marked as unbound even if a step below fails.
        this.target = null;

        target.topView = null;
        target.fTitleTv = null;
        target.toolbar = null;
        target.frameLayout = null;
        target.userNameTv = null;
        target.positionTv = null;
        target.recyclerMasonry = null;
        target.recyclerStar = null;
        target.scrollView = null;
        target.refreshLayout = null;
        target.ivPlaceholderImage = null;
        target.tvPlaceholderTip = null;
        target.rlRootView = null;
        target.llNonetwork = null;
        target.llNonetworkStart = null;
        target.headerIv = null;
        target.doubtMasonryTv = null;
        target.masonryCountTv = null;
        target.doubtStartTv = null;
        target.startCountTv = null;

        // Detaching the listeners ends their hold on the activity, which they keep through the
        // captured target.
        doubtMasonryView.setOnClickListener(null);
        doubtMasonryView = null;
        doubtStartView.setOnClickListener(null);
        doubtStartView = null;
    }
}
