/*
 * Binds RetrieveCheckCodeActivity to its layout. The constructor finds each required view by id,
 * casts it into the activity's package-private field, and gives the code and Next buttons
 * debounced listeners that forward to onclick. It keeps both clickable views so unbind can detach
 * their listeners after the fields are cleared. unbind nulls target first, so calling it twice
 * throws IllegalStateException.
 */
package com.selrolin.morbreeze.ui.login;

import android.support.annotation.CallSuper;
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

public class RetrieveCheckCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks the binding as already used.
   */
  private RetrieveCheckCodeActivity target;

  /**
   * Both references are kept only so unbind can remove their listeners.
   */
  private View viewGetCode;

  private View viewLogin;

  @UiThread
  public RetrieveCheckCodeActivity_ViewBinding(final RetrieveCheckCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, and the quoted text names the field in that error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.rl_account = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rl_account'", RelativeLayout.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onclick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    viewGetCode = view;
    // Repeated fast taps are debounced before reaching onclick.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrieveCheckCodeActivity target = this.target;
    // A second unbind is rejected, not ignored.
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
    target.tv_login = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach the
    // activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
