/*
 * Connects WalletActivity's annotated fields to the views of its layout and sends taps to its
 * onclick method. The constructor looks up each view by ID in the given root and assigns it to the
 * target's field. For wallet_rl, record_wallet_rl, tv_reload and bank_rl it also installs a
 * debouncing click listener. unbind reverses this: it clears the fields and detaches the
 * listeners, and it may be called only once per binding.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.support.annotation.UiThread;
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

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and set to null there, which is how a second unbind is detected.
     */
    private WalletActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them. bank_rl has no field in
     * the activity, so this is the only reference to it.
     */
    private View walletRlView;
    private View recordWalletRlView;
    private View tvReloadView;
    private View bankRlView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
        // One local is reused for each clickable view: it is found as a plain View, cast to the
        // field's type, then given the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.wallet_rl, "field 'walletRl' and method 'onclick'");
        target.walletRl = Utils.castView(view, R.id.wallet_rl, "field 'walletRl'", RelativeLayout.class);
        walletRlView = view;
        // The debouncing listener suppresses taps that arrive in quick succession, so a double tap
        // cannot open the withdraw screen twice.
        walletRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onclick, which switches on the view ID.
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.record_wallet_rl, "field 'recordWalletRl' and method 'onclick'");
        target.recordWalletRl = Utils.castView(view, R.id.record_wallet_rl, "field 'recordWalletRl'", RelativeLayout.class);
        recordWalletRlView = view;
        recordWalletRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onclick'");
        target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
        tvReloadView = view;
        tvReloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);

        // Bound for its click only; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.bank_rl, "method 'onclick'");
        bankRlView = view;
        bankRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // A second call throws instead of working on an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer points at the activity.
        this.target = null;

        // Every field the constructor set is set to null, so the activity holds no views after
        // unbinding.
        target.topView = null;
        target.fTitleTv = null;
        target.toolbar = null;
        target.frameLayout = null;
        target.balanceTv = null;
        target.walletRl = null;
        target.recordWalletRl = null;
        target.ivPlaceholderImage = null;
        target.tvPlaceholderTip = null;
        target.tvReload = null;
        target.llReload = null;
        target.rlRootView = null;
        target.llNonetwork = null;
        target.contentLl = null;

        // Each listener is removed before its view reference is dropped, so the views stop calling
        // back into the activity.
        walletRlView.setOnClickListener(null);
        walletRlView = null;
        recordWalletRlView.setOnClickListener(null);
        recordWalletRlView = null;
        tvReloadView.setOnClickListener(null);
        tvReloadView = null;
        bankRlView.setOnClickListener(null);
        bankRlView = null;
    }
}
