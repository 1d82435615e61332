/*
 * Connects AddAddressActivity's view fields to views found under a source view and routes clicks
 * on iv_isdefault, tv_sure and ll_address to the same OnClcik handler, which tells them apart by
 * view id. The constructor fails if a required view is missing or has the wrong type. unbind nulls
 * every field, detaches all three listeners and may be called only once.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * The three clicked views are kept only so unbind can detach their listeners.
   */
  private View isDefaultView;

  private View sureView;

  private View addressView;

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.et_consignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'et_consignee'", EditText.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_detailed_address = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'et_detailed_address'", EditText.class);
    View view;
    // iv_isdefault is both a bound field and a click source, so it is looked up once and then cast
    // to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_isdefault, "field 'iv_isdefault' and method 'OnClcik'");
    target.iv_isdefault = Utils.castView(view, R.id.iv_isdefault, "field 'iv_isdefault'", ImageView.class);
    isDefaultView = view;
    // Each click source gets its own debouncing listener, and every one of them forwards the
    // clicked view to OnClcik.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClcik'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'OnClcik'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.et_consignee = null;
    target.et_phone_number = null;
    target.tv_address = null;
    target.et_detailed_address = null;
    target.iv_isdefault = null;

    // Each listener is removed before its saved view reference is dropped.
    isDefaultView.setOnClickListener(null);
    isDefaultView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
