/*
 * Binds the settings screen's views from a root view into SettingActivity's fields and routes taps
 * on nine views to its onclick. Six fields are filled, and tv_logout serves as both a field and a
 * click source. The other eight clickable rows are kept here only so unbind can detach their
 * listeners. Calling unbind a second time throws.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * These rows are not stored on the activity, so this class keeps the only references needed to
   * clear their listeners.
   */
  private View userInfoView;
  private View logoutView;
  private View aboutView;
  private View wechatView;
  private View feedbackView;
  private View addressView;
  private View payPasswordView;
  private View loginPasswordView;
  private View updateView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the id is missing, so the layout
    // must contain all fifteen ids used here.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);

    View view;
    // One lookup serves both the field cast and the listener registration.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onclick'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    logoutView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, and every registered view calls the
    // same onclick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    target.wechatBundTv = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind, "field 'wechatBundTv'", TextView.class);

    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTv'", TextView.class);

    // The description names only the method because this row is bound for clicks alone.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onclick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onclick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onclick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onclick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onclick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_pay_password, "method 'onclick'");
    payPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_login_password, "method 'onclick'");
    loginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onclick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The null check comes before anything is cleared, so a repeated unbind throws instead of
    // failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.tv_logout = null;
    target.wechatBundTv = null;
    target.versionTv = null;

    // Detaching each listener drops the anonymous classes' references to the activity.
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    payPasswordView.setOnClickListener(null);
    payPasswordView = null;
    loginPasswordView.setOnClickListener(null);
    loginPasswordView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
