/*
 * Wires ShareDialog's layout to its fields and to its single onClick handler. Each of the six
 * clickable ids is looked up as a required view and gets a DebouncingOnClickListener that forwards
 * to onClick, so rapid repeated clicks are skipped before the dialog's own fast-click check. Five
 * of them are also type-checked with castView and stored in the dialog's TextView fields.
 * cancel_action_ll is used only for its click, so it has no field. Every clicked view is also kept
 * in this binder so that unbind can remove its listener. unbind nulls the five fields, clears all
 * six listeners and drops the saved views, and a second call throws.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View shareOneView;

  private View shareTwoView;

  private View shareFourView;

  private View shareThreeView;

  private View shareCancelView;

  private View cancelActionView;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the quoted text names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.share_one, "field 'shareOne' and method 'onClick'");
    target.shareOne = Utils.castView(view, R.id.share_one, "field 'shareOne'", TextView.class);
    shareOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_two, "field 'shareTwo' and method 'onClick'");
    target.shareTwo = Utils.castView(view, R.id.share_two, "field 'shareTwo'", TextView.class);
    shareTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_four, "field 'shareFour' and method 'onClick'");
    target.shareFour = Utils.castView(view, R.id.share_four, "field 'shareFour'", TextView.class);
    shareFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_three, "field 'shareThree' and method 'onClick'");
    target.shareThree = Utils.castView(view, R.id.share_three, "field 'shareThree'", TextView.class);
    shareThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_cancel, "field 'shareCancel' and method 'onClick'");
    target.shareCancel = Utils.castView(view, R.id.share_cancel, "field 'shareCancel'", TextView.class);
    shareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is attached here, and the view is not cast or stored in the dialog.
    view = Utils.findRequiredView(source, R.id.cancel_action_ll, "method 'onClick'");
    cancelActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // Clearing target first makes a second unbind fail at once instead of running into the cleared
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareOne = null;
    target.shareTwo = null;
    target.shareFour = null;
    target.shareThree = null;
    target.shareCancel = null;

    // The listeners hold the dialog, so removing them stops the views from calling a dialog that
    // has been unbound.
    shareOneView.setOnClickListener(null);
    shareOneView = null;
    shareTwoView.setOnClickListener(null);
    shareTwoView = null;
    shareFourView.setOnClickListener(null);
    shareFourView = null;
    shareThreeView.setOnClickListener(null);
    shareThreeView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
    cancelActionView.setOnClickListener(null);
    cancelActionView = null;
  }
}
