/*
 * Connects six UserAgreementActivity fields to views under a source view: the title bar views and
 * three XRichText views. Each lookup throws if its id is missing or has the wrong type. No click
 * listeners are set, so unbind only nulls the fields after checking that it has not already run.
 */
package com.selrolin.morbreeze.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
    this.target = target;

    // findRequiredView throws with the quoted field name if top_view is absent.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.xRichText = Utils.findRequiredViewAsType(source, R.id.xRichText, "field 'xRichText'", XRichText.class);
    // The ids xRichText_1 and xRichText_2 map to fields without the underscore.
    target.xRichText1 = Utils.findRequiredViewAsType(source, R.id.xRichText_1, "field 'xRichText1'", XRichText.class);
    target.xRichText2 = Utils.findRequiredViewAsType(source, R.id.xRichText_2, "field 'xRichText2'", XRichText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.xRichText = null;
    target.xRichText1 = null;
    target.xRichText2 = null;
  }
}
