/*
 * Connects RetrieveSuccessfulActivity's three @BindView fields and wires its two buttons to
 * Onclick through debouncing listeners. The buttons have no fields on the target. Their views are
 * kept here only so unbind can detach the listeners. unbind clears the fields and listeners and
 * throws if it is called twice.
 */
package com.selrolin.morbreeze.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class RetrieveSuccessfulActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RetrieveSuccessfulActivity target;

  private View view2131297242;

  private View view2131297243;

  @UiThread
  public RetrieveSuccessfulActivity_ViewBinding(final RetrieveSuccessfulActivity target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    // tv_to_login is not stored on the target; only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.tv_to_login, "method 'Onclick'");
    view2131297242 = view;
    // Debouncing drops a quick second tap, so finish is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // tv_to_main goes to the same Onclick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_to_main, "method 'Onclick'");
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrieveSuccessfulActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;

    // Removing the listeners releases the references they capture to the target.
    view2131297242.setOnClickListener(null);
    view2131297242 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
  }
}
