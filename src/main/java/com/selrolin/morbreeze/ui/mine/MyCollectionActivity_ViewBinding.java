/*
 * Connects a MyCollectionActivity to the views of its layout using ButterKnife. The constructor
 * looks up each view by resource id and stores it in an activity field, then attaches debounced
 * click listeners to three of those views, all routed to the activity's OnCilck method. unbind
 * reverses this by nulling every field it set and removing the three listeners, and it can succeed
 * only once per binding.
 */
package com.selrolin.morbreeze.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it becomes null afterwards, which is how a second unbind is detected.
   */
  private MyCollectionActivity target;

  /**
   * The three clickable views are kept here as well as in the activity, so unbind can still detach
   * their listeners after the activity fields are nulled.
   */
  private View deleteTvView;

  private View deleteIvView;

  private View rightTvView;

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks the id. The typed lookups
    // also throw if the view has another class, so a layout edit that drops or retypes one of
    // these views breaks binding at creation.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.ll_nonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'll_nonetwork'", LinearLayout.class);
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_my_collection = Utils.findRequiredViewAsType(source, R.id.rv_my_collection, "field 'rv_my_collection'", SwipeMenuRecyclerView.class);
    target.deleteLl = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'deleteLl'", LinearLayout.class);
    target.myCollectionDelete = Utils.findRequiredViewAsType(source, R.id.rv_my_collection_delete, "field 'myCollectionDelete'", RecyclerView.class);
    // A clickable view is found once, cast into the activity field, kept locally, and then given a
    // listener. The description names both the field and the method, so a failure points at either
    // use.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTv' and method 'OnCilck'");
    target.deleteTv = Utils.castView(view, R.id.tv_delete, "field 'deleteTv'", TextView.class);
    deleteTvView = view;
    // Rapid repeat clicks are dropped by the debouncing listener, and the clicked view is passed
    // on so the one OnCilck handler receives which of the three was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkgroup_delete_iv, "field 'deleteIv' and method 'OnCilck'");
    target.deleteIv = Utils.castView(view, R.id.checkgroup_delete_iv, "field 'deleteIv'", ImageView.class);
    deleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_tv_right, "field 'f_tv_right' and method 'OnCilck'");
    target.f_tv_right = Utils.castView(view, R.id.f_tv_right, "field 'f_tv_right'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCilck(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.ivPlaceholderImage = null;
    target.tvPlaceholderTip = null;
    target.rlRootView = null;
    target.ll_nonetwork = null;
    target.llReload = null;
    target.refreshLayout = null;
    target.rv_my_collection = null;
    target.deleteLl = null;
    target.myCollectionDelete = null;
    target.deleteTv = null;
    target.deleteIv = null;
    target.f_tv_right = null;

    // Clearing the listeners drops the anonymous classes' captured reference to the activity.
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
    deleteIvView.setOnClickListener(null);
    deleteIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
