/*
 * Connects IntegralActivity's view fields to the views under an inflated layout and clears them
 * again on unbind. The constructor assigns each field by id and type. It attaches no listeners, so
 * unbind only has to null the fields and drop its reference to the activity.
 */
package com.selrolin.morbreeze.ui.mine.integral;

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
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards signals that the bindings were already
     * cleared.
     */
    private IntegralActivity activityTarget;

    @UiThread
    public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
        activityTarget = target;
        // Each lookup throws when its id is missing, and the typed lookups also throw when the
        // view is of another class. Binding therefore fails at once instead of leaving null or
        // wrongly typed fields.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // tv_point is bound as pointTv, the view that initView fills with the cached point total.
        target.pointTv = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'pointTv'", TextView.class);
        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
        target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralActivity target = activityTarget;
        // Calling unbind a second time throws instead of clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activityTarget = null;

        // After these assignments, any later call on these fields from the activity throws a
        // NullPointerException.
        target.topView = null;
        target.fTitleTv = null;
        target.toolbar = null;
        target.frameLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.pointTv = null;
        target.ivPlaceholderImage = null;
        target.tvPlaceholderTip = null;
        target.tvReload = null;
        target.llReload = null;
        target.rlRootView = null;
        target.llNonetwork = null;
    }
}
