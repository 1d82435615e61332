/*
 * Connects WithdrawActivity to its layout: the constructor finds each view by id in the given
 * root, stores it in the activity's field, and routes the clicks of five views to the activity's
 * onclick. The five clickable views are also kept here, so that unbind() can take their listeners
 * off again. unbind() clears every field it set. It must be called at most once, after the
 * constructor.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selrolin.morbreeze.R;

/**
 * Binds WithdrawActivity's views by id, as the ButterKnife bindings beside it do.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), and so serves as the marker that the bindings are
     * still live.
     */
    private WithdrawActivity target;

    /**
     * Kept only so unbind() can remove the click listeners. Each listener captures target, so a
     * view left with its listener would still reach the activity.
     */
    private View addRlView;
    private View jumpRlView;
    private View allWithdrawTvView;
    private View withdrawTvView;
    private View bankRlView;

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and puts the description
        // string in the message. castView throws when the view is not of the given class.
        view = Utils.findRequiredView(source, R.id.add_rl, "field 'addRl' and method 'onclick'");
        target.addRl = Utils.castView(view, R.id.add_rl, "field 'addRl'", RelativeLayout.class);
        addRlView = view;
        // ButterKnife's debouncing listener drops repeat clicks that come in quick succession. All
        // five clickable views end in the same onclick and pass the clicked view along.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jump_rl, "field 'jumpRl' and method 'onclick'");
        target.jumpRl = Utils.castView(view, R.id.jump_rl, "field 'jumpRl'", RelativeLayout.class);
        jumpRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_withdraw_tv, "field 'allWithdrawTv' and method 'onclick'");
        target.allWithdrawTv = Utils.castView(view, R.id.all_withdraw_tv, "field 'allWithdrawTv'", TextView.class);
        allWithdrawTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.withdraw_tv, "field 'withdrawTv' and method 'onclick'");
        target.withdrawTv = Utils.castView(view, R.id.withdraw_tv, "field 'withdrawTv'", TextView.class);
        withdrawTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // bank_rl gets a click listener but no field in the activity, so only this class keeps a
        // reference to it.
        view = Utils.findRequiredView(source, R.id.bank_rl, "method 'onclick'");
        bankRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step. These views get fields
        // but no listeners.
        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.iconDollarTv = Utils.findRequiredViewAsType(source, R.id.icon_dollar_tv, "field 'iconDollarTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", EditText.class);
        target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        // topView is stored as a plain View, so no cast is done.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind() fails here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so the guard above trips even if a later step throws.
        this.target = null;

        target.fTitleTv = null;
        target.toolbar = null;
        target.headerIv = null;
        target.nameTv = null;
        target.iconDollarTv = null;
        target.moneyTv = null;
        target.cardNumber = null;
        target.tvAmount = null;
        target.allWithdrawTv = null;
        target.jumpRl = null;
        target.addRl = null;
        target.withdrawTv = null;
        target.topView = null;
        target.frameLayout = null;

        // The listeners are detached from the views kept in this object, not from the activity's
        // fields, which are already null at this point.
        addRlView.setOnClickListener(null);
        addRlView = null;
        jumpRlView.setOnClickListener(null);
        jumpRlView = null;
        allWithdrawTvView.setOnClickListener(null);
        allWithdrawTvView = null;
        withdrawTvView.setOnClickListener(null);
        withdrawTvView = null;
        bankRlView.setOnClickListener(null);
        bankRlView = null;
    }
}
