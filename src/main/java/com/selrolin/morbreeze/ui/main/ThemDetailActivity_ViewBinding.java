/*
 * Connects ThemDetailActivity's annotated fields to views looked up by id in a given root view,
 * and sends clicks on write_tv and send_tv to target.onClick through a debouncing listener. Each
 * lookup is required: a missing id or a view of the wrong type throws, and the message names the
 * field. unbind reverses the work. It nulls every field and removes both click listeners, and it
 * can succeed only once.
 */
package com.selrolin.morbreeze.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ThemDetailActivity target;

  /**
   * The two clickable views are kept because unbind must remove their listeners.
   */
  private View writeTvView;

  private View sendTvView;

  @UiThread
  public ThemDetailActivity_ViewBinding(final ThemDetailActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.fTvRight = Utils.findRequiredViewAsType(source, R.id.f_tv_right, "field 'fTvRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.specialNameTv = Utils.findRequiredViewAsType(source, R.id.special_name_tv, "field 'specialNameTv'", TextView.class);
    target.flIco = Utils.findRequiredViewAsType(source, R.id.fl_ico, "field 'flIco'", RecyclerView.class);
    target.evaluteRv = Utils.findRequiredViewAsType(source, R.id.evalute_rv, "field 'evaluteRv'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.write_tv, "field 'writeTv' and method 'onClick'");
    target.writeTv = Utils.castView(view, R.id.write_tv, "field 'writeTv'", TextView.class);
    writeTvView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so one tap
    // does not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.replyLl = Utils.findRequiredViewAsType(source, R.id.reply_ll, "field 'replyLl'", LinearLayout.class);
    target.imgLl = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'imgLl'", LinearLayout.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", TextView.class);
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, so any later call to unbind fails with
    // IllegalStateException instead of clearing twice.
    ThemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.fTvRight = null;
    target.toolbar = null;
    target.frameLayout = null;
    target.headerIv = null;
    target.nameTv = null;
    target.tvContent = null;
    target.specialNameTv = null;
    target.flIco = null;
    target.evaluteRv = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.writeTv = null;
    target.replyLl = null;
    target.imgLl = null;
    target.contentEt = null;
    target.sendTv = null;
    target.ivPlaceholderImage = null;
    target.tvPlaceholderTip = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvReload = null;
    target.llReload = null;
    target.rlRootView = null;
    target.llNonetwork = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity, so the
    // views no longer keep it reachable.
    writeTvView.setOnClickListener(null);
    writeTvView = null;
    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
