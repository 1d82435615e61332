/*
 * Generated binder for LoginActivity. It looks up the annotated views in source and stores them in
 * the activity's fields. It also gives five views debounced click listeners that all call onclick,
 * which then switches on the view id. unbind clears the fields and listeners and can run only
 * once.
 */
package com.selrolin.morbreeze.ui.login;

import android.support.annotation.CallSuper;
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These five references exist only so unbind can detach the listeners. iv_wechat has one here
   * even though the activity has no field for it.
   */
  private View viewPasswordShow;

  private View viewLoginForgot;

  private View viewLogin;

  private View viewLoginRegistered;

  private View viewWechat;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Every findRequired call throws if the id is missing from source, and the description string
    // names the field and method in that message.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.rl_account = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rl_account'", RelativeLayout.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.rl_password = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rl_password'", RelativeLayout.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // For a view with both a field and a click method, the view is found once, cast into the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_password_show, "field 'iv_password_show' and method 'onclick'");
    target.iv_password_show = Utils.castView(view, R.id.iv_password_show, "field 'iv_password_show'", ImageView.class);
    viewPasswordShow = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled, so a
    // quick double tap on any of these views calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forgot, "field 'tv_login_forgot' and method 'onclick'");
    target.tv_login_forgot = Utils.castView(view, R.id.tv_login_forgot, "field 'tv_login_forgot'", TextView.class);
    viewLoginForgot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onclick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_registered, "field 'tv_login_registered' and method 'onclick'");
    target.tv_login_registered = Utils.castView(view, R.id.tv_login_registered, "field 'tv_login_registered'", TextView.class);
    viewLoginRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // iv_wechat is still required, so a layout without it fails here even though no field receives
    // it.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onclick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of touching cleared views.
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
    target.tv_login_forgot = null;
    target.tv_login = null;
    target.tv_login_registered = null;

    // Removing each listener releases the anonymous class's reference to target along with the
    // view reference.
    viewPasswordShow.setOnClickListener(null);
    viewPasswordShow = null;
    viewLoginForgot.setOnClickListener(null);
    viewLoginForgot = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLoginRegistered.setOnClickListener(null);
    viewLoginRegistered = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
  }
}
