/*
 * Connects the BindingActivcity fields to views found by id under source and routes clicks on
 * tv_get_code and tv_login to target.onclick, which switches on the view id.
 * Utils.findRequiredView and findRequiredViewAsType throw with the quoted field description when a
 * view is missing or of the wrong type. The two clickable views are kept in fields so unbind can
 * detach their listeners; unbind also nulls every bound field and may run only once.
 */
package com.selrolin.morbreeze.ui.login;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class BindingActivcity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private BindingActivcity target;
    private View getCodeView;
    private View loginView;

    @UiThread
    public BindingActivcity_ViewBinding(BindingActivcity target, View source) {
        this.target = target;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
        target.rl_account = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rl_account'", RelativeLayout.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // Found as a plain View first because the same instance becomes both the tv_get_code
        // field, through castView, and the click source kept in getCodeView.
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onclick'");
        target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        getCodeView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to
        // target.onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        target.tv_binding = Utils.findRequiredViewAsType(source, R.id.tv_binding, "field 'tv_binding'", TextView.class);
        // view is reused for the second clickable view, so its reference is saved in loginView for
        // unbind.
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
        BindingActivcity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.f_title_tv = null;
        target.rl_account = null;
        target.et_account = null;
        target.rl_code = null;
        target.et_code = null;
        target.tv_get_code = null;
        target.tv_binding = null;
        target.tv_login = null;

        // The anonymous listeners capture target, so removing them stops the views from
        // referencing the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
