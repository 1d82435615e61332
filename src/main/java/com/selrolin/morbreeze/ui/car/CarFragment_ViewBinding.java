/*
 * Binds the views of a CarFragment layout to the fragment's fields and sends clicks on five of
 * those views to the fragment's single onClick method. The constructor looks up every id in the
 * given source view through ButterKnife's Utils, which throws if a required id is absent or the
 * view has another type. Each clickable view is also kept in a private field here so that unbind
 * can later remove its listener. unbind first clears the fragment's view fields and then detaches
 * those listeners, and it can succeed only once per binding.
 */
package com.selrolin.morbreeze.ui.car;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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

public class CarFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; a null value marks the binding as already released.
     */
    private CarFragment fragment;
    /**
     * Each of these view fields exists only so unbind can reach the same view and remove the click
     * listener set on it.
     */
    private View fTvRightView;
    private View shopDeleteView;
    private View checkgroupLlView;
    private View storePayView;
    private View loginView;

    /**
     * source must be the view hierarchy that holds all the ids below. Every lookup and listener
     * assignment is done here, on the UI thread.
     */
    @UiThread
    public CarFragment_ViewBinding(final CarFragment target, View source) {
        this.fragment = target;

        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        // The description string goes into the exception message if the lookup fails, which is why
        // it names both the field and the click method.
        View view = Utils.findRequiredView(source, R.id.f_tv_right, "field 'fTvRight' and method 'onClick'");
        target.fTvRight = Utils.castView(view, R.id.f_tv_right, "field 'fTvRight'", TextView.class);
        fTvRightView = view;
        // DebouncingOnClickListener drops a repeat tap that comes before the previous click has
        // been reset on the main thread, so one quick double tap reaches onClick once.
        fTvRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views call the same onClick, so the fragment must tell them
                // apart by the view it is passed.
                target.onClick(p0);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.checkgroupDeleteIv = Utils.findRequiredViewAsType(source, R.id.checkgroup_delete_iv, "field 'checkgroupDeleteIv'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.shop_delete_tv, "field 'shopDeleteTv' and method 'onClick'");
        target.shopDeleteTv = Utils.castView(view, R.id.shop_delete_tv, "field 'shopDeleteTv'", TextView.class);
        shopDeleteView = view;
        shopDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.deleteLl = Utils.findRequiredViewAsType(source, R.id.delete_ll, "field 'deleteLl'", RelativeLayout.class);
        target.rootCarRl = Utils.findRequiredViewAsType(source, R.id.root_car_rl, "field 'rootCarRl'", RelativeLayout.class);
        target.checkgroupIv = Utils.findRequiredViewAsType(source, R.id.checkgroup_iv, "field 'checkgroupIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.checkgroup_ll, "field 'checkgroupLl' and method 'onClick'");
        target.checkgroupLl = Utils.castView(view, R.id.checkgroup_ll, "field 'checkgroupLl'", LinearLayout.class);
        checkgroupLlView = view;
        checkgroupLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.storeTv = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'storeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.store_pay_tv, "field 'storePayTv' and method 'onClick'");
        // castView throws if the view at store_pay_tv is not a BabushkaText, so the layout must
        // use that custom view there.
        target.storePayTv = Utils.castView(view, R.id.store_pay_tv, "field 'storePayTv'", BabushkaText.class);
        storePayView = view;
        storePayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.itemPayLl = Utils.findRequiredViewAsType(source, R.id.item_pay_ll, "field 'itemPayLl'", LinearLayout.class);
        target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
        target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);
        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        target.noLoginLL = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'noLoginLL'", LinearLayout.class);
        // tv_login has no fragment field; the only reference to it is loginView, which is kept so
        // its listener can be removed.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        loginView = view;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        CarFragment target = this.fragment;
        // A second unbind call ends here with an exception, because the first call set fragment to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // fragment is cleared before the fields below, so the binding no longer holds the fragment
        // once unbind has started.
        this.fragment = null;

        // Setting these fields to null keeps the fragment from holding views after the layout is
        // gone, so the fragment must not use them after unbind.
        target.fTitleTv = null;
        target.fTvRight = null;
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
        target.noLoginLL = null;

        // These views were all set in the constructor, so none is null here on the first unbind.
        // Clearing the listeners removes the anonymous classes that keep a reference to the
        // fragment.
        fTvRightView.setOnClickListener(null);
        fTvRightView = null;
        shopDeleteView.setOnClickListener(null);
        shopDeleteView = null;
        checkgroupLlView.setOnClickListener(null);
        checkgroupLlView = null;
        storePayView.setOnClickListener(null);
        storePayView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
