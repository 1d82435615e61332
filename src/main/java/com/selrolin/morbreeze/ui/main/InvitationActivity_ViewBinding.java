/*
 * Links InvitationActivity's fields to views found by id in the given layout, and clears them
 * again in unbind. The constructor fills each field once; findRequiredView and
 * findRequiredViewAsType throw if an id is missing or the view has another type, naming the field
 * in the message. No click listeners are bound here, so unbind only has fields to clear.
 */
package com.selrolin.morbreeze.ui.main;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrolin.morbreeze.R;

/**
 * Binds InvitationActivity's views by id, as the ButterKnife bindings beside it do.
 */
public class InvitationActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are set; it becomes null in unbind, which is how a second unbind
     * is detected.
     */
    private InvitationActivity target;

    @UiThread
    public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
        this.target = target;

        // Bound as a plain View with no cast, so any view type under top_view is accepted.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The quoted text only names the field in the error message when the lookup fails; the
        // class argument is the type the view is cast to.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.fTvRight = Utils.findRequiredViewAsType(source, R.id.f_tv_right, "field 'fTvRight'", ImageView.class);
        target.imgLl = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'imgLl'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
        target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);
        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
        target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
        // Every field bound here must also be nulled in unbind, so the two lists have to change
        // together.
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        InvitationActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the view tree, so the views can be
        // collected while the activity object lives on.
        target.topView = null;
        target.toolbar = null;
        target.fTitleTv = null;
        target.fTvRight = null;
        target.imgLl = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.frameLayout = null;
        target.rvTitle = null;
        target.llNonetwork = null;
        target.ivPlaceholderImage = null;
        target.tvPlaceholderTip = null;
        target.tvReload = null;
        target.llReload = null;
        target.rlRootView = null;
    }
}
