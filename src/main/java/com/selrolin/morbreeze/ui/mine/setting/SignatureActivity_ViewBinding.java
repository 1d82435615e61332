/*
 * Connects SignatureActivity's fields to views found by ID under the given root view, and routes
 * clicks on f_tv_right to the activity's onclick through a debouncing listener. Every lookup is
 * required, so a missing view or a view of the wrong type fails during construction. unbind clears
 * those fields and the listener so the views are no longer held.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity boundActivity;

  private View rightClickView;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    boundActivity = target;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.f_tv_right, "field 'f_tv_right' and method 'onclick'");
    target.f_tv_right = Utils.castView(view, R.id.f_tv_right, "field 'f_tv_right'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.et_signature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'et_signature'", EditText.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = boundActivity;
    // A second unbind call finds the reference already cleared and returns without doing anything.
    if (target == null) {
      return;
    }
    boundActivity = null;
    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.f_tv_right = null;
    target.et_signature = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }

}
