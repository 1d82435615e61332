/*
 * Connects MainFragment's fields and click handler to the views of its layout, and undoes both in
 * unbind. Five views get a DebouncingOnClickListener that forwards to target.onclick; three of
 * them are also set as fields, while message_tv and tv_reload are held only here so their
 * listeners can be removed later. All other views are plain typed lookups into fields. unbind may
 * run once, after which target is null.
 */
package com.selrolin.morbreeze.ui.main;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrolin.morbreeze.R;

/**
 * Binds MainFragment's views by id, as the ButterKnife bindings beside it do.
 */
public class MainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; cleared in unbind so a second call can be detected.
     */
    private MainFragment target;

    /**
     * The clickable views, kept so unbind can detach their listeners; messageTvView and
     * tvReloadView have no field on the fragment, so these are their only references.
     */
    private View messageTvView;
    private View llSearchView;
    private View ivSecondsKillView;
    private View llSecondsKillView;
    private View tvReloadView;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup before it is stored in its own field.
        View view;
        // Looked up as a plain View because it only needs a listener, not a typed field; the
        // quoted text names the method in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.message_tv, "method 'onclick'");
        messageTvView = view;
        // ButterKnife's debouncer ignores further clicks on any debounced view until a runnable
        // posted after the first click has run, so a quick double tap calls onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onclick with the clicked view, so onclick must
                // tell the views apart itself.
                target.onclick(p0);
            }
        });
        // Found once as a View, then cast, so the same object is both the fragment's field and the
        // listener's host.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onclick'");
        // castView throws, naming the field, if the view under ll_search is not a LinearLayout.
        target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_seconds_kill, "field 'secondsKillIv' and method 'onclick'");
        // Cast to ImageView; a different view type under iv_seconds_kill throws here.
        target.secondsKillIv = Utils.castView(view, R.id.iv_seconds_kill, "field 'secondsKillIv'", ImageView.class);
        ivSecondsKillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_seconds_kill, "field 'll_seconds_kill' and method 'onclick'");
        target.ll_seconds_kill = Utils.castView(view, R.id.ll_seconds_kill, "field 'll_seconds_kill'", LinearLayout.class);
        llSecondsKillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // tv_reload gets no field on the fragment; its click still goes to onclick.
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
        tvReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Views without click handling are found and cast in one call.
        target.banner_main = Utils.findRequiredViewAsType(source, R.id.banner_main, "field 'banner_main'", BGABanner.class);
        target.messageNumTv = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'messageNumTv'", TextView.class);
        target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
        target.rv_seconds_kill = Utils.findRequiredViewAsType(source, R.id.rv_seconds_kill, "field 'rv_seconds_kill'", RecyclerView.class);
        target.rv_advertising = Utils.findRequiredViewAsType(source, R.id.rv_advertising, "field 'rv_advertising'", RecyclerView.class);
        target.ll_first_shop = Utils.findRequiredViewAsType(source, R.id.ll_first_shop, "field 'll_first_shop'", LinearLayout.class);
        target.ll_second_shop = Utils.findRequiredViewAsType(source, R.id.ll_second_shop, "field 'll_second_shop'", LinearLayout.class);
        target.ll_third_shop = Utils.findRequiredViewAsType(source, R.id.ll_third_shop, "field 'll_third_shop'", LinearLayout.class);
        target.rv_first_shop = Utils.findRequiredViewAsType(source, R.id.rv_first_shop, "field 'rv_first_shop'", RecyclerView.class);
        target.rv_second_shop = Utils.findRequiredViewAsType(source, R.id.rv_second_shop, "field 'rv_second_shop'", RecyclerView.class);
        target.rv_third_shop = Utils.findRequiredViewAsType(source, R.id.rv_third_shop, "field 'rv_third_shop'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.ll_nonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'll_nonetwork'", LinearLayout.class);
        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
        target.timeLL = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'timeLL'", LinearLayout.class);
        target.tv_time_h = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tv_time_h'", TextView.class);
        target.tv_time_m = Utils.findRequiredViewAsType(source, R.id.tv_time_m, "field 'tv_time_m'", TextView.class);
        target.tv_time_s = Utils.findRequiredViewAsType(source, R.id.tv_time_s, "field 'tv_time_s'", TextView.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is cleared, the three clickable ones included; the
        // order of these assignments does not matter.
        target.banner_main = null;
        target.messageNumTv = null;
        target.rv_type = null;
        target.rv_seconds_kill = null;
        target.rv_advertising = null;
        target.ll_first_shop = null;
        target.ll_second_shop = null;
        target.ll_third_shop = null;
        target.ll_seconds_kill = null;
        target.rv_first_shop = null;
        target.rv_second_shop = null;
        target.rv_third_shop = null;
        target.refreshLayout = null;
        target.secondsKillIv = null;
        target.rlRootView = null;
        target.ll_nonetwork = null;
        target.ivPlaceholderImage = null;
        target.tvPlaceholderTip = null;
        target.llReload = null;
        target.timeLL = null;
        target.ll_search = null;
        target.tv_time_h = null;
        target.tv_time_m = null;
        target.tv_time_s = null;

        // The anonymous listeners capture target, so removing them stops the detached views from
        // keeping the fragment reachable; each stored view is then dropped.
        messageTvView.setOnClickListener(null);
        messageTvView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        ivSecondsKillView.setOnClickListener(null);
        ivSecondsKillView = null;
        llSecondsKillView.setOnClickListener(null);
        llSecondsKillView = null;
        tvReloadView.setOnClickListener(null);
        tvReloadView = null;
    }
}
