/*
 * Connects the ChangePasswordActivity fields to views found by id under source and sends clicks on
 * the two eye icons, tv_get_code and tv_login to target.onclick, which switches on the view id.
 * Each lookup throws with its quoted field description if the view is missing or not of the stated
 * type. The four clickable views are held in fields so unbind can detach their listeners after
 * nulling every bound field. unbind may run only once; a second call throws IllegalStateException.
 */
package com.selrolin.morbreeze.ui.login;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private ChangePasswordActivity target;
    /**
     * The four clickable views are kept only so unbind can remove their click listeners.
     */
    private View passwordShowView;
    private View againPasswordShowView;
    private View getCodeView;
    private View loginView;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
        target.rl_account = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rl_account'", RelativeLayout.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.rl_password = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rl_password'", RelativeLayout.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        // Found as a plain View first because the same instance becomes both the iv_password_show
        // field, through castView, and the click source kept in passwordShowView.
        View view = Utils.findRequiredView(source, R.id.iv_password_show, "field 'iv_password_show' and method 'onclick'");
        target.iv_password_show = Utils.castView(view, R.id.iv_password_show, "field 'iv_password_show'", ImageView.class);
        passwordShowView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to
        // target.onclick; the same wrapper is used for each of the four clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        target.rl_again_password = Utils.findRequiredViewAsType(source, R.id.rl_again_password, "field 'rl_again_password'", RelativeLayout.class);
        target.et_again_password = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'et_again_password'", EditText.class);
        // view is reused for each later clickable view, so each reference is saved in its own
        // field before the next lookup.
        view = Utils.findRequiredView(source, R.id.iv_again_password_show, "field 'iv_again_password_show' and method 'onclick'");
        target.iv_again_password_show = Utils.castView(view, R.id.iv_again_password_show, "field 'iv_again_password_show'", ImageView.class);
        againPasswordShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onclick'");
        target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        // tv_login is bound after tv_get_code; both click handlers end in the same onclick switch.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onclick'");
        target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // Reading target into a local first lets the null check reject a second unbind before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.f_title_tv = null;
        target.rl_account = null;
        target.et_account = null;
        target.rl_password = null;
        target.et_password = null;
        target.iv_password_show = null;
        target.rl_again_password = null;
        target.et_again_password = null;
        target.iv_again_password_show = null;
        target.rl_code = null;
        target.et_code = null;
        target.tv_get_code = null;
        target.tv_login = null;

        // The anonymous listeners capture target, so removing them stops the views from
        // referencing the activity.
        passwordShowView.setOnClickListener(null);
        passwordShowView = null;
        againPasswordShowView.setOnClickListener(null);
        againPasswordShowView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
