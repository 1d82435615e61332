/*
 * Binds ProductSkuDialog's view fields to views found by id in the inflated layout and routes
 * clicks on four of them to its onClick. The constructor looks up each required view, keeps the
 * clickable ones so unbind can detach them, and installs click listeners that call back into the
 * dialog. unbind nulls the dialog's fields and removes the listeners, and it can run only once.
 */
package com.selrolin.morbreeze.util.sku;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.BabushkaText;

public class ProductSkuDialog_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a second unbind finds it null and throws.
     */
    private ProductSkuDialog target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View closeView;
    private View sureView;
    private View buyView;
    private View spsView;

    @UiThread
    public ProductSkuDialog_ViewBinding(final ProductSkuDialog target, View source) {
        this.target = target;
        // Required lookups throw if the id is absent or the view has another type, and the message
        // names the field.
        target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a rapid double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgGoodIv = Utils.findRequiredViewAsType(source, R.id.good_iv, "field 'imgGoodIv'", ImageView.class);
        target.dialogStockTv = Utils.findRequiredViewAsType(source, R.id.dialog_stock_tv, "field 'dialogStockTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
        target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields with no click handling are only cast and assigned.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sku_rv, "field 'recyclerView'", RecyclerView.class);
        target.storeTv = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'storeTv'", BabushkaText.class);
        view = Utils.findRequiredView(source, R.id.tv_shop_buy, "field 'pop_ok' and method 'onClick'");
        target.pop_ok = Utils.castView(view, R.id.tv_shop_buy, "field 'pop_ok'", TextView.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.specificationsTv = Utils.findRequiredViewAsType(source, R.id.specifications_tv, "field 'specificationsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sps, "field 'sps' and method 'onClick'");
        target.sps = Utils.castView(view, R.id.sps, "field 'sps'", LinearLayout.class);
        spsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProductSkuDialog target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the dialog from holding views after unbinding.
        target.dialogTitleTv = null;
        target.ivClose = null;
        target.imgGoodIv = null;
        target.dialogStockTv = null;
        target.sureTv = null;
        target.recyclerView = null;
        target.storeTv = null;
        target.pop_ok = null;
        target.specificationsTv = null;
        target.sps = null;

        // The listeners capture the dialog as target, so they are removed before the view
        // references are dropped.
        closeView.setOnClickListener(null);
        closeView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        spsView.setOnClickListener(null);
        spsView = null;
    }
}
