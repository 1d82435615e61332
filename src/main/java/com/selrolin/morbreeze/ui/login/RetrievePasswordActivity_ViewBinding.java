/*
 * Connects RetrievePasswordActivity's @BindView fields and its onclick method to views found under
 * a source view. The constructor looks up each id, and the Utils lookups throw if an id is missing
 * or has the wrong type. The eye icon and the confirm button get debouncing listeners that forward
 * to target.onclick. Those two views are kept so unbind can detach their listeners.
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

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private RetrievePasswordActivity target;

  /**
   * The eye icon view, kept only so unbind can remove its click listener.
   */
  private View view2131297124;

  /**
   * The confirm button view, kept for the same reason.
   */
  private View view2131296598;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.rl_password = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rl_password'", RelativeLayout.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The text names both the field and the method, so a failed lookup message shows what depends
    // on this id.
    view = Utils.findRequiredView(source, R.id.iv_password_show, "field 'iv_password_show' and method 'onclick'");
    target.iv_password_show = Utils.castView(view, R.id.iv_password_show, "field 'iv_password_show'", ImageView.class);
    view2131297124 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot send two reset
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onclick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view2131296598 = view;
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
    RetrievePasswordActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.rl_password = null;
    target.et_password = null;
    target.iv_password_show = null;
    target.tv_login = null;

    // Detaching the listeners drops the views' references to the target, which was captured by the
    // anonymous listeners.
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
