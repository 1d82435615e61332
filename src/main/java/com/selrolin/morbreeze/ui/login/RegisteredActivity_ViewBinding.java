/*
 * Binds RegisteredActivity to its inflated layout. The constructor finds each required view in
 * source by id, casts it to the field's type and stores it in the activity's package-private
 * field, then attaches debounced click listeners to the five clickable views, and every one of
 * those listeners forwards to onclick. The binding also keeps its own reference to each clickable
 * view, so unbind can detach the listeners after the activity's fields are cleared. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.selrolin.morbreeze.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound marker.
   */
  private RegisteredActivity target;

  /**
   * These five view references exist only so unbind can remove their click listeners.
   */
  private View viewPasswordShow;

  private View viewGetCode;

  private View viewLogin;

  private View viewUserAgreementIcon;

  private View viewUserAgreementText;

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into the field, and kept for unbind.
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.rl_account = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rl_account'", RelativeLayout.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.rl_password = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rl_password'", RelativeLayout.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The lookup description names both the field and the click method, because this view has
    // both.
    view = Utils.findRequiredView(source, R.id.iv_password_show, "field 'iv_password_show' and method 'onclick'");
    target.iv_password_show = Utils.castView(view, R.id.iv_password_show, "field 'iv_password_show'", ImageView.class);
    viewPasswordShow = view;
    // The debouncing listener drops rapid repeat clicks before calling onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onclick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rl_invite_code = Utils.findRequiredViewAsType(source, R.id.rl_invite_code, "field 'rl_invite_code'", RelativeLayout.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onclick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_user_agreement = Utils.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'll_user_agreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_agreement, "field 'iv_user_agreement' and method 'onclick'");
    target.iv_user_agreement = Utils.castView(view, R.id.iv_user_agreement, "field 'iv_user_agreement'", ImageView.class);
    viewUserAgreementIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_user_agreement has no field in the activity, so it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onclick'");
    viewUserAgreementText = view;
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
    RegisteredActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no views after unbinding.
    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.rl_account = null;
    target.et_account = null;
    target.rl_password = null;
    target.et_password = null;
    target.iv_password_show = null;
    target.rl_code = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.rl_invite_code = null;
    target.et_invite_code = null;
    target.tv_login = null;
    target.ll_user_agreement = null;
    target.iv_user_agreement = null;

    // Detaches each listener before dropping its reference, so later clicks no longer reach the
    // activity.
    viewPasswordShow.setOnClickListener(null);
    viewPasswordShow = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewUserAgreementIcon.setOnClickListener(null);
    viewUserAgreementIcon = null;
    viewUserAgreementText.setOnClickListener(null);
    viewUserAgreementText = null;
  }
}
