/*
 * Connects ClassifyFragment's view fields to the views in its inflated layout and sends clicks on
 * tv_reload and search_ll to the fragment's OnClick. The constructor looks up each view by id,
 * failing if a view is missing or of the wrong type, and keeps the two clickable views. unbind
 * clears every field the constructor set and detaches both listeners, and it may run only once per
 * binding.
 */
package com.selrolin.morbreeze.ui.classify;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ClassifyFragment_ViewBinding
  implements Unbinder
{
  /**
   * A null value marks the bindings as cleared.
   */
  private ClassifyFragment fragment;
  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View tvReloadView;
  private View searchLlView;

  /**
   * target is final because the click listeners below capture it.
   */
  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source)
  {
    this.fragment = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);

    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    target.classifyTv = Utils.findRequiredViewAsType(source, R.id.classify_tv, "field 'classifyTv'", TextView.class);

    target.recyclerViewGood = Utils.findRequiredViewAsType(source, R.id.recyclerView_good, "field 'recyclerViewGood'", RecyclerView.class);

    target.refreshLayoutGood = Utils.findRequiredViewAsType(source, R.id.refreshLayout_good, "field 'refreshLayoutGood'", SmartRefreshLayout.class);

    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);

    // Looked up as a plain View first, because it both fills a field and gets a listener.
    View view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'OnClick'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    this.tvReloadView = view;
    // Rapid repeat clicks are filtered out before OnClick runs.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.OnClick(v);
      }
    });
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);

    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);

    target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);

    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);

    // search_ll gets a click listener only; no fragment field holds it.
    View view1 = Utils.findRequiredView(source, R.id.search_ll, "method 'OnClick'");
    this.searchLlView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind()
  {
    ClassifyFragment target = this.fragment;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment = null;

    target.tvSearch = null;
    target.llSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.classifyTv = null;
    target.recyclerViewGood = null;
    target.refreshLayoutGood = null;
    target.tvPlaceholderTip = null;
    target.tvReload = null;
    target.llReload = null;
    target.rlRootView = null;
    target.llNonetwork = null;
    target.ivPlaceholderImage = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    this.tvReloadView.setOnClickListener(null);
    this.tvReloadView = null;
    this.searchLlView.setOnClickListener(null);
    this.searchLlView = null;
  }
}
