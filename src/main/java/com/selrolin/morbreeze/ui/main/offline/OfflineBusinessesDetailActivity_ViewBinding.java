/*
 * Binds the detail activity's views from a root view into its fields and routes clicks on five
 * views to OnClick and touches on the two tab labels to onTouch. The constructor looks up each
 * view by id, checks its type, stores it on the activity and keeps every view that got a listener.
 * unbind() later clears those fields and removes the listeners, and it may run only once per
 * binding.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.CustomViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineBusinessesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OfflineBusinessesDetailActivity target;

  /**
   * These seven views carry listeners, including iv_title_back and iv_call, which have no field on
   * the activity, so unbind can detach each of them.
   */
  private View viewLeftBack;

  private View viewType1;

  private View viewType2;

  private View viewDetailLocation;

  private View viewReload;

  private View viewTitleBack;

  private View viewCall;

  @UiThread
  public OfflineBusinessesDetailActivity_ViewBinding(final OfflineBusinessesDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws when the id is missing from the layout, naming the
    // field in the message.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topLl = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'topLl'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'titleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'leftBackIv' and method 'OnClick'");
    // castView throws when the found view is not of the expected type.
    target.leftBackIv = Utils.castView(view, R.id.iv_left_back, "field 'leftBackIv'", ImageView.class);
    viewLeftBack = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_type_1, "field 'typeTv_1' and method 'onTouch'");
    target.typeTv_1 = Utils.castView(view, R.id.tv_type_1, "field 'typeTv_1'", TextView.class);
    viewType1 = view;
    // Returns the activity's result, which is false, so the touch is not consumed here.
    view.setOnTouchListener(new View.OnTouchListener() {
      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_2, "field 'typeTv_2' and method 'onTouch'");
    target.typeTv_2 = Utils.castView(view, R.id.tv_type_2, "field 'typeTv_2'", TextView.class);
    viewType2 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    target.offlineBusinessesiV = Utils.findRequiredViewAsType(source, R.id.iv_offline_businesses, "field 'offlineBusinessesiV'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.businessNoticeTv = Utils.findRequiredViewAsType(source, R.id.tv_businessNotice, "field 'businessNoticeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_location, "field 'detailLocationTv' and method 'OnClick'");
    target.detailLocationTv = Utils.castView(view, R.id.tv_detail_location, "field 'detailLocationTv'", TextView.class);
    viewDetailLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.titleNmaeTv = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'titleNmaeTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'OnClick'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'OnClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'OnClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineBusinessesDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference from the activity so it no longer holds the layout.
    target.topView = null;
    target.toolbar = null;
    target.topLl = null;
    target.appBarLayout = null;
    target.titleLl = null;
    target.leftBackIv = null;
    target.view_1 = null;
    target.viewPager = null;
    target.typeTv_1 = null;
    target.typeTv_2 = null;
    target.offlineBusinessesiV = null;
    target.nameTv = null;
    target.timeTv = null;
    target.businessNoticeTv = null;
    target.detailLocationTv = null;
    target.titleNmaeTv = null;
    target.refreshLayout = null;
    target.llNonetwork = null;
    target.ivPlaceholderImage = null;
    target.tvPlaceholderTip = null;
    target.tvReload = null;
    target.llReload = null;

    // Removing the listeners ends the views' references to the activity through the listener
    // objects.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewType1.setOnTouchListener(null);
    viewType1 = null;
    viewType2.setOnTouchListener(null);
    viewType2 = null;
    viewDetailLocation.setOnClickListener(null);
    viewDetailLocation = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
