/*
 * Binds sixteen view fields of a PayPasswordDialog under the given root and routes clicks on
 * iv_close and tv_forgot_pwd to its OnClick method; unbind reverses both. Only those two views get
 * listeners, so they alone are kept in fields here for later detachment.
 */
package com.selrolin.morbreeze.util.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.view.VirtualKeyboardView;

public class PayPasswordDialog_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by the first unbind, which is how a repeat unbind is
     * detected.
     */
    private PayPasswordDialog dialog;
    private View closeView;
    private View forgotPwdView;

    @UiThread
    public PayPasswordDialog_ViewBinding(PayPasswordDialog target, View source){
        this.dialog = target;

        // Lookup and cast are separate so the same view is stored in iv_close and also given the
        // click listener; a missing id or a view that is not an ImageView throws with the quoted
        // description.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'OnClick'");
        target.iv_close = Utils.castView(view,R.id.iv_close, "field 'iv_close'", ImageView.class);
        closeView = view;
        // Debounced: a click arriving before the shared re-enable runs on the main thread is
        // dropped instead of reaching OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        // Same lookup, cast and debounced routing as the close button, passing the tapped view to
        // the same OnClick method.
        view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tv_forgot_pwd' and method 'OnClick'");
        target.tv_forgot_pwd = Utils.castView(view,R.id.tv_forgot_pwd, "field 'tv_forgot_pwd'", TextView.class);
        forgotPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        // Six numbered TextView and ImageView pairs follow, bound in order from one to six; each
        // is required, so the layout must define all twelve ids.
        target.tvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tvPass1'",TextView.class);
        target.imgPass1 = Utils.findRequiredViewAsType(source, R.id.img_pass1, "field 'imgPass1'",ImageView.class);
        target.tvPass2 = Utils.findRequiredViewAsType(source,R.id.tv_pass2, "field 'tvPass2'",TextView.class);
        target.imgPass2 = Utils.findRequiredViewAsType(source, R.id.img_pass2, "field 'imgPass2'",ImageView.class);
        target.tvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tvPass3'",TextView.class);
        target.imgPass3 = Utils.findRequiredViewAsType(source, R.id.img_pass3, "field 'imgPass3'", ImageView.class);
        target.tvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tvPass4'",TextView.class);
        target.imgPass4 = Utils.findRequiredViewAsType(source, R.id.img_pass4, "field 'imgPass4'",ImageView.class);
        target.tvPass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'tvPass5'",TextView.class);
        target.imgPass5 = Utils.findRequiredViewAsType(source, R.id.img_pass5, "field 'imgPass5'",ImageView.class);
        target.tvPass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'tvPass6'",TextView.class);
        target.imgPass6 = Utils.findRequiredViewAsType(source,R.id.img_pass6, "field 'imgPass6'",ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'",TextView.class);
        // The view must be a VirtualKeyboardView, or the type check throws.
        target.virtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'",VirtualKeyboardView.class);
    }

    @Override
    public void unbind() {
        PayPasswordDialog target = this.dialog;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.dialog = null;

        // Nulls all sixteen fields in the same order they were bound, so the dialog drops its view
        // references.
        target.iv_close = null;
        target.tv_forgot_pwd = null;
        target.tvPass1 = null;
        target.imgPass1 = null;
        target.tvPass2 = null;
        target.imgPass2 = null;
        target.tvPass3 = null;
        target.imgPass3 = null;
        target.tvPass4 = null;
        target.imgPass4 = null;
        target.tvPass5 = null;
        target.imgPass5 = null;
        target.tvPass6 = null;
        target.imgPass6 = null;
        target.title = null;
        target.virtualKeyboardView = null;

        // Detaching the listeners ends their hold on target; closeView and forgotPwdView are
        // non-null here because the constructor set both.
        closeView.setOnClickListener(null);
        closeView = null;
        forgotPwdView.setOnClickListener(null);
        forgotPwdView = null;
    }
}
