/*
 * Binds the pay-password code screen's views from a root view into the fields of
 * PayPasswordCodeActivity and routes taps on tv_code to the activity's onclick. The constructor
 * fills all twelve fields, and unbind later clears them along with the single click listener. The
 * activity field is non-null only between construction and unbind, which is how a repeated unbind
 * is detected.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.view.VirtualKeyboardView;

public class PayPasswordCodeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private PayPasswordCodeActivity activity;

  /**
   * Kept only so unbind can detach the click listener from tv_code.
   */
  private View tvCodeView;

  @UiThread
  public PayPasswordCodeActivity_ViewBinding(final PayPasswordCodeActivity target, View source) {
    activity = target;

    // Each required lookup fails with the quoted description if the id is missing from source, so
    // the layout must contain every id bound here.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");

    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    // tv_code is looked up once as a plain View, so the same instance is cast into the field and
    // also holds the listener.
    View view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onclick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call to onclick.
    tvCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);

    target.pwdTitleTv = Utils.findRequiredViewAsType(source, R.id.pwd_title_tv, "field 'pwdTitleTv'", TextView.class);

    target.pwdTipTv = Utils.findRequiredViewAsType(source, R.id.pwd_tip_tv, "field 'pwdTipTv'", TextView.class);

    target.tvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tvPass1'", TextView.class);

    target.tvPass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'tvPass2'", TextView.class);

    target.tvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tvPass3'", TextView.class);

    target.tvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tvPass4'", TextView.class);

    target.virtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'", VirtualKeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordCodeActivity target = activity;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.topView = null;
    target.f_title_tv = null;
    target.toolbar = null;
    target.tv_code = null;
    target.frameLayout = null;
    target.pwdTitleTv = null;
    target.pwdTipTv = null;
    target.tvPass1 = null;
    target.tvPass2 = null;
    target.tvPass3 = null;
    target.tvPass4 = null;
    target.virtualKeyboardView = null;

    // Detaching the listener drops the anonymous class's reference to the activity held in target.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
  }
}
