/*
 * Connects a PublishActivity to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the activity. It also
 * attaches debounced click listeners to the confirm text and the theme row, and both forward to
 * the activity's onClick. unbind is meant to be called once after construction: it nulls the
 * activity's view fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.selrolin.morbreeze.ui.main;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View tvConfirmView;
  private View themRlView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target, View source) {
    this.target = target;

    // Each required lookup throws, with a message naming the field, if the id is absent from
    // source. A layout that drops one of these ids therefore fails at construction instead of
    // leaving a null field.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.etApplyReason = Utils.findRequiredViewAsType(source, R.id.et_apply_reason, "field 'etApplyReason'", EditText.class);
    View view;
    // Looked up once as a plain View so one reference serves the typed field, the listener and
    // unbind. The description names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.themTv = Utils.findRequiredViewAsType(source, R.id.them_tv, "field 'themTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.them_rl, "field 'themRl' and method 'onClick'");
    target.themRl = Utils.castView(view, R.id.them_rl, "field 'themRl'", RelativeLayout.class);
    themRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.pictureRv = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'pictureRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Moves target into a local and clears the field before nulling views, so a repeated unbind
    // hits the null check and throws.
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.frameLayout = null;
    target.etApplyReason = null;
    target.tvConfirm = null;
    target.themTv = null;
    target.themRl = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.pictureRv = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    themRlView.setOnClickListener(null);
    themRlView = null;
  }
}
