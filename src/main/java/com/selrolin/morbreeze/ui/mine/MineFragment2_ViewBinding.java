/*
 * Connects MineFragment2's annotated fields and its onclick handler to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each id in the source view, casts it
 * to the field's type and assigns it to the target. For clickable ids it also installs a
 * DebouncingOnClickListener that forwards to target.onclick. References to the clickable views
 * stay in this object so unbind can detach their listeners after the target's fields are nulled.
 * unbind may run only once; a second call throws.
 */
package com.selrolin.morbreeze.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment2_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets this to null, which also marks the binding as cleared.
     */
    private MineFragment2 target;

    /**
     * Views that carry a click listener. financialRlView has no matching field on the target, so
     * this object holds the only reference unbind can use to detach its listener.
     */
    private View settingTvView;
    private View headerTvView;
    private View userNameTvView;
    private View rlOrderView;
    private View llState1View;
    private View llState2View;
    private View llState3View;
    private View llState4View;
    private View llState5View;
    private View rlMyCollectionView;
    private View rlContactUsView;
    private View financialRlView;

    /**
     * Must run on the UI thread. A missing id makes findRequiredView throw with the description
     * string naming the field and method, and a view of the wrong type makes castView throw.
     */
    @UiThread
    public MineFragment2_ViewBinding(MineFragment2 target, View source) {
        this.target = target;

        // Clickable ids use findRequiredView and then castView, so the same View instance serves
        // both the field and the listener. Ids that are not clickable use findRequiredViewAsType
        // in one step.
        View view = Utils.findRequiredView(source, R.id.setting_tv, "field 'settingTv' and method 'onclick'");
        target.settingTv = Utils.castView(view, R.id.setting_tv, "field 'settingTv'", TextView.class);
        settingTvView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // posted back, so a fast double tap fires onclick once. The view passed on carries the id
        // that onclick switches on.
        settingTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_tv, "field 'headerTv' and method 'onclick'");
        target.headerTv = Utils.castView(view, R.id.header_tv, "field 'headerTv'", ImageView.class);
        headerTvView = view;
        headerTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv' and method 'onclick'");
        target.userNameTv = Utils.castView(view, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        userNameTvView = view;
        userNameTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // scrollView and refreshLayout are bound as fields only, with no listener.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'onclick'");
        target.rlOrder = Utils.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
        rlOrderView = view;
        rlOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.tagPayTv = Utils.findRequiredViewAsType(source, R.id.tag_pay_tv, "field 'tagPayTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_state_1, "field 'llState1' and method 'onclick'");
        target.llState1 = Utils.castView(view, R.id.ll_state_1, "field 'llState1'", LinearLayout.class);
        llState1View = view;
        llState1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.tagSendTv = Utils.findRequiredViewAsType(source, R.id.tag_send_tv, "field 'tagSendTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_state_2, "field 'llState2' and method 'onclick'");
        target.llState2 = Utils.castView(view, R.id.ll_state_2, "field 'llState2'", LinearLayout.class);
        llState2View = view;
        llState2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.tagReceiveTv = Utils.findRequiredViewAsType(source, R.id.tag_receive_tv, "field 'tagReceiveTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_state_3, "field 'llState3' and method 'onclick'");
        target.llState3 = Utils.castView(view, R.id.ll_state_3, "field 'llState3'", LinearLayout.class);
        llState3View = view;
        llState3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.tagEvaluateTv = Utils.findRequiredViewAsType(source, R.id.tag_evaluate_tv, "field 'tagEvaluateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_state_4, "field 'llState4' and method 'onclick'");
        target.llState4 = Utils.castView(view, R.id.ll_state_4, "field 'llState4'", LinearLayout.class);
        llState4View = view;
        llState4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.tagSaleTv = Utils.findRequiredViewAsType(source, R.id.tag_sale_tv, "field 'tagSaleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_state_5, "field 'llState5' and method 'onclick'");
        target.llState5 = Utils.castView(view, R.id.ll_state_5, "field 'llState5'", LinearLayout.class);
        llState5View = view;
        llState5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_collection, "field 'rlMyCollection' and method 'onclick'");
        target.rlMyCollection = Utils.castView(view, R.id.rl_my_collection, "field 'rlMyCollection'", RelativeLayout.class);
        rlMyCollectionView = view;
        rlMyCollectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contact_us, "field 'rlContactUs' and method 'onclick'");
        target.rlContactUs = Utils.castView(view, R.id.rl_contact_us, "field 'rlContactUs'", RelativeLayout.class);
        rlContactUsView = view;
        rlContactUsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.tagmessageTv = Utils.findRequiredViewAsType(source, R.id.tag_message_tv, "field 'tagmessageTv'", TextView.class);
        // financial_rl is bound only for its click, so no target field is set, and its description
        // names only the method.
        view = Utils.findRequiredView(source, R.id.financial_rl, "method 'onclick'");
        financialRlView = view;
        financialRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    /**
     * Subclasses that override this must call super. The target reference is read and cleared
     * first, so a second call sees null and throws.
     */
    @CallSuper
    public void unbind() {
        MineFragment2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields releases the fragment's hold on the view tree. After this, any code
        // in MineFragment2 that touches these fields gets null.
        target.settingTv = null;
        target.messageTv = null;
        target.headerTv = null;
        target.userNameTv = null;
        target.scrollView = null;
        target.refreshLayout = null;
        target.rlOrder = null;
        target.tagPayTv = null;
        target.llState1 = null;
        target.tagSendTv = null;
        target.llState2 = null;
        target.tagReceiveTv = null;
        target.llState3 = null;
        target.tagEvaluateTv = null;
        target.llState4 = null;
        target.tagSaleTv = null;
        target.llState5 = null;
        target.rlMyCollection = null;
        target.rlContactUs = null;
        target.tagmessageTv = null;

        // Each stored view has its listener removed, so the view no longer holds an anonymous
        // listener that refers to the target.
        settingTvView.setOnClickListener(null);
        settingTvView = null;

        headerTvView.setOnClickListener(null);
        headerTvView = null;

        userNameTvView.setOnClickListener(null);
        userNameTvView = null;

        rlOrderView.setOnClickListener(null);
        rlOrderView = null;

        llState1View.setOnClickListener(null);
        llState1View = null;

        llState2View.setOnClickListener(null);
        llState2View = null;

        llState3View.setOnClickListener(null);
        llState3View = null;

        llState4View.setOnClickListener(null);
        llState4View = null;

        llState5View.setOnClickListener(null);
        llState5View = null;

        rlMyCollectionView.setOnClickListener(null);
        rlMyCollectionView = null;

        rlContactUsView.setOnClickListener(null);
        rlContactUsView = null;

        financialRlView.setOnClickListener(null);
        financialRlView = null;
    }
}
