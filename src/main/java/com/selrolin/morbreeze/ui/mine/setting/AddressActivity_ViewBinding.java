/*
 * Connects AddressActivity to its layout with ButterKnife. The constructor looks up each bound id
 * in the given root view and stores it in the activity's field. It also sends taps on
 * tv_add_address to the activity's onClick. unbind undoes all of this and may run only once.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View addAddressView;

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent, and the quoted text names the field in the
    // message; the typed variant also checks the view's class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
    target.tv_address_empty = Utils.findRequiredViewAsType(source, R.id.tv_address_empty, "field 'tv_address_empty'", TextView.class);
    // The add button has no field in the activity, so it is kept here only so that unbind can
    // remove its listener.
    addAddressView = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onClick'");
    addAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.rv_address = null;
    target.tv_address_empty = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
