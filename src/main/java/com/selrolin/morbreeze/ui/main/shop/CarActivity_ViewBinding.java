/*
 * Connects CarActivity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each id in source, casts the view to the field's type and stores it on
 * target. Each description string names the field or method in the error raised when a required
 * view is missing or has the wrong type. Five views, four with fields and iv_back without one, get
 * a DebouncingOnClickListener that forwards to target.onClick, which dispatches by view id. unbind
 * clears every field and listener and drops the target, so a second call throws.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.BabushkaText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a repeated unbind.
     */
    private CarActivity target;
    /**
     * The click views are kept here so unbind can remove their listeners.
     */
    private View fTvRightView;
    private View shopDeleteView;
    private View checkgroupView;
    private View storePayView;
    private View backView;

    @UiThread
    public CarActivity_ViewBinding(CarActivity target, View source) {
        this.target = target;

        // findRequiredView throws if source has no view with the id; the AsType variant also
        // checks that the view is of the given class.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both.
        View view = Utils.findRequiredView(source, R.id.f_tv_right, "field 'fTvRight' and method 'onClick'");
        target.fTvRight = Utils.castView(view, R.id.f_tv_right, "field 'fTvRight'", TextView.class);
        fTvRightView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap reaches onClick once.
        fTvRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.checkgroupDeleteIv = Utils.findRequiredViewAsType(source, R.id.checkgroup_delete_iv, "field 'checkgroupDeleteIv'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.shop_delete_tv, "field 'shopDeleteTv' and method 'onClick'");
        target.shopDeleteTv = Utils.castView(view, R.id.shop_delete_tv, "field 'shopDeleteTv'", TextView.class);
        shopDeleteView = view;
        shopDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.deleteLl = Utils.findRequiredViewAsType(source, R.id.delete_ll, "field 'deleteLl'", RelativeLayout.class);
        target.rootCarRl = Utils.findRequiredViewAsType(source, R.id.root_car_rl, "field 'rootCarRl'", RelativeLayout.class);
        target.checkgroupIv = Utils.findRequiredViewAsType(source, R.id.checkgroup_iv, "field 'checkgroupIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.checkgroup_ll, "field 'checkgroupLl' and method 'onClick'");
        target.checkgroupLl = Utils.castView(view, R.id.checkgroup_ll, "field 'checkgroupLl'", LinearLayout.class);
        checkgroupView = view;
        checkgroupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.storeTv = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'storeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.store_pay_tv, "field 'storePayTv' and method 'onClick'");
        target.storePayTv = Utils.castView(view, R.id.store_pay_tv, "field 'storePayTv'", BabushkaText.class);
        storePayView = view;
        storePayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.itemPayLl = Utils.findRequiredViewAsType(source, R.id.item_pay_ll, "field 'itemPayLl'", LinearLayout.class);
        target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
        target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);
        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        // iv_back has no field; its view is kept only in backView, for its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CarActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer holds the views after unbind.
        target.topView = null;
        target.fTitleTv = null;
        target.fTvRight = null;
        target.toolbar = null;
        target.frameLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.checkgroupDeleteIv = null;
        target.shopDeleteTv = null;
        target.deleteLl = null;
        target.rootCarRl = null;
        target.checkgroupIv = null;
        target.checkgroupLl = null;
        target.storeTv = null;
        target.storePayTv = null;
        target.itemPayLl = null;
        target.tvReload = null;
        target.llReload = null;
        target.rlRootView = null;
        target.llNonetwork = null;
        target.ivPlaceholderImage = null;
        target.tvPlaceholderTip = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the old activity.
        fTvRightView.setOnClickListener(null);
        fTvRightView = null;
        shopDeleteView.setOnClickListener(null);
        shopDeleteView = null;
        checkgroupView.setOnClickListener(null);
        checkgroupView = null;
        storePayView.setOnClickListener(null);
        storePayView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
