/*
 * Connects FeedbackActivity to its layout with ButterKnife. Five fields are filled from the root
 * view, and taps on the picture and the submit button both go to the activity's single onClick,
 * which tells them apart by view id. unbind clears the fields, removes both listeners and throws
 * if it is called again.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View pictureView;
  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    // The picture view is both a field and a click target, so one lookup serves both. The cast
    // checks that it is an ImageView, and the view is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.iv_feedback_picture, "field 'iv_feedback_picture' and method 'onClick'");
    target.iv_feedback_picture = Utils.castView(view, R.id.iv_feedback_picture, "field 'iv_feedback_picture'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button has no field in the activity; it is found only to attach the listener and
    // is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_feedback_submit, "method 'onClick'");
    submitView = view;
    // Each listener ignores repeat clicks until its re-enable runs. Submit is also gated by
    // IsFastClick inside the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call fails at the check above instead of touching views
    // already set to null.
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.et_feedback = null;
    target.iv_feedback_picture = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    pictureView.setOnClickListener(null);
    pictureView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
