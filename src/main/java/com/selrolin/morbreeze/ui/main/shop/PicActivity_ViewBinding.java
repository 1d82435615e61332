/*
 * Connects PicActivity's three annotated fields and its back button to its inflated layout. The
 * iv_back view is wired through a DebouncingOnClickListener that forwards to PicActivity.OnClick,
 * which skips rapid repeated clicks. backView is kept so that unbind can remove that listener.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.view.HackyViewPager;

public class PicActivity_ViewBinding implements Unbinder {
  private PicActivity target;

  private View backView;

  @UiThread
  public PicActivity_ViewBinding(final PicActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.pageTv = Utils.findRequiredViewAsType(source, R.id.page_tv, "field 'pageTv'", TextView.class);
    // iv_back is not stored in any activity field, only in backView, because it is needed only for
    // the click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.topView = null;
    target.pageTv = null;

    // Removing the listener stops the detached view from calling back into the old activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
