/*
 * Binds ContactUsActivity's fields to the views in its layout with ButterKnife and sends taps on
 * the phone label to the activity's onClick. unbind clears the fields, detaches the listener and
 * refuses a second call.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;

public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View phoneView;

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    // The phone label is both a field and a click target. It is looked up once and cast to
    // TextView for the field, and the same view gets the listener and is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_contact_phone, "field 'tv_contact_phone' and method 'onClick'");
    target.tv_contact_phone = Utils.castView(view, R.id.tv_contact_phone, "field 'tv_contact_phone'", TextView.class);
    phoneView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // runs, so a quick double tap does not open the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.xrichTxt = Utils.findRequiredViewAsType(source, R.id.xrich_txt, "field 'xrichTxt'", XRichText.class);
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.tv_contact_phone = null;
    target.xrichTxt = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
