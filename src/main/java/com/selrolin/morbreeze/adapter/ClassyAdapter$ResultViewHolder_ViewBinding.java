/*
 * Butter Knife view binding for ClassyAdapter.ResultViewHolder: the constructor finds classify_tv
 * and item_classmsg_ll in the row view and stores them in the holder, and unbind sets both fields
 * back to null.
 */
package com.selrolin.morbreeze.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class ClassyAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private ClassyAdapter.ResultViewHolder target;

  @UiThread
  public ClassyAdapter$ResultViewHolder_ViewBinding(ClassyAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.classifyTv = Utils.findRequiredViewAsType(source, R.id.classify_tv, "field 'classifyTv'", TextView.class);
    target.itemClassmsgLl = Utils.findRequiredViewAsType(source, R.id.item_classmsg_ll, "field 'itemClassmsgLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassyAdapter.ResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyTv = null;
    target.itemClassmsgLl = null;
  }
}
