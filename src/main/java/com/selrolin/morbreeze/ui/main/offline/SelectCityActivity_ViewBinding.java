/*
 * Binds SelectCityActivity's annotated view fields from the source view and attaches a debounced
 * click listener on tv_select_city that calls the activity's OnClick. unbind() reverses this: it
 * nulls every bound field and removes the click listener. The header views locationTv and hotRv
 * are not handled here, because the activity looks them up itself.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity bindingTarget;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View selectCityView;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.bindingTarget = target;
    // Each required lookup fails with an exception naming the field if the layout lacks that id.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cityRv = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'cityRv'", RecyclerView.class);
    target.typeRv = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'typeRv'", RecyclerView.class);
    // One lookup serves both the selectCityTv field and the OnClick handler, and the description
    // string names both.
    View view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'selectCityTv' and method 'OnClick'");
    target.selectCityTv = Utils.castView(view, R.id.tv_select_city, "field 'selectCityTv'", TextView.class);
    selectCityView = view;
    // The debouncing listener drops repeat clicks that arrive too quickly, so the keyboard timer
    // is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_editText, "field 'linearLayout'", LinearLayout.class);
    target.selectCityEt = Utils.findRequiredViewAsType(source, R.id.et_select_city, "field 'selectCityEt'", EditText.class);
    target.cityLl = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'cityLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.bindingTarget;
    // A second unbind call returns here because bindingTarget was already cleared.
    if (target == null) {
      return;
    }
    this.bindingTarget = null;
    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.cityRv = null;
    target.typeRv = null;
    target.selectCityTv = null;
    target.linearLayout = null;
    target.selectCityEt = null;
    target.cityLl = null;

    // The listener must be removed before the reference is dropped, or the view would keep calling
    // into the activity.
    selectCityView.setOnClickListener(null);
    selectCityView = null;
  }
}
