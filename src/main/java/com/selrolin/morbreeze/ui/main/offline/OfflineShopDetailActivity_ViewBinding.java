/*
 * Connects OfflineShopDetailActivity's annotated fields to the views with matching ids in the
 * source view. It fails at once with a message naming the field when a required view is missing or
 * has the wrong type. Taps on the reload and subscribe views are routed to the activity's OnClick.
 * unbind reverses all of this exactly once.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineShopDetailActivity_ViewBinding implements Unbinder {
    private OfflineShopDetailActivity target;

    /**
     * These views are kept so that unbind can detach the click listeners it installed.
     */
    private View reloadClickView;
    private View subscribeClickView;

    @UiThread
    public OfflineShopDetailActivity_ViewBinding(final OfflineShopDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception message when the view is missing or
        // has the wrong type.
        target.bannerDetail = Utils.findRequiredViewAsType(source, R.id.banner_detail, "field 'bannerDetail'", BGABanner.class);
        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'priceTv'", TextView.class);
        target.xRichText = Utils.findRequiredViewAsType(source, R.id.xRichText, "field 'xRichText'", XRichText.class);
        target.choseRlLoadingMusic = Utils.findRequiredViewAsType(source, R.id.chose_rl_loading_music, "field 'choseRlLoadingMusic'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);
        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        // This view serves both as a field and as a click source, so it is found once and then
        // cast, instead of being looked up again.
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'OnClick'");
        target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
        reloadClickView = view;
        // DebouncingOnClickListener drops further taps until it re-enables itself on the next
        // main-thread post, so a double tap triggers only one reload or dialog.
        reloadClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'subscribeTv' and method 'OnClick'");
        target.subscribeTv = Utils.castView(view, R.id.tv_subscribe, "field 'subscribeTv'", TextView.class);
        subscribeClickView = view;
        subscribeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OfflineShopDetailActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerDetail = null;
        target.fTitleTv = null;
        target.toolbar = null;
        target.nameTv = null;
        target.priceTv = null;
        target.xRichText = null;
        target.choseRlLoadingMusic = null;
        target.refreshLayout = null;
        target.llNonetwork = null;
        target.ivPlaceholderImage = null;
        target.tvPlaceholderTip = null;
        target.tvReload = null;
        target.llReload = null;
        target.subscribeTv = null;

        // Detaching the listeners drops their references to the activity held through target.
        reloadClickView.setOnClickListener(null);
        reloadClickView = null;
        subscribeClickView.setOnClickListener(null);
        subscribeClickView = null;
    }
}
