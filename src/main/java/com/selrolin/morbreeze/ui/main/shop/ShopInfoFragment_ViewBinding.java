/*
 * Binds the nine views that ShopInfoFragment declares with BindView from a source view tree into
 * its fields. It also routes clicks on the review header row to the fragment's OnClick through a
 * debouncing listener. unbind reverses this once, nulling the fields and removing the listener.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;

public class ShopInfoFragment_ViewBinding implements Unbinder {
  private ShopInfoFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own evaluteRl field has been
   * nulled.
   */
  private View evaluteRlView;

  /**
   * Each lookup throws, quoting the description, if the id is missing from source or has the wrong
   * type, so an incomplete layout fails during binding.
   */
  @UiThread
  public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
    this.target = target;

    target.xRichText = Utils.findRequiredViewAsType(source, R.id.xRichText, "field 'xRichText'", XRichText.class);
    target.shaopDetailRl = Utils.findRequiredViewAsType(source, R.id.rl_shop_detail, "field 'shaopDetailRl'", RelativeLayout.class);
    target.choseRlLoadingMusic = Utils.findRequiredViewAsType(source, R.id.chose_rl_loading_music, "field 'choseRlLoadingMusic'", RelativeLayout.class);
    target.choseProgressBar = Utils.findRequiredViewAsType(source, R.id.chose_progress_bar, "field 'choseProgressBar'", ProgressBar.class);
    target.evaluteTv = Utils.findRequiredViewAsType(source, R.id.evalute_tv, "field 'evaluteTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.evalute_rl, "field 'evaluteRl' and method 'OnClick'");
    target.evaluteRl = Utils.castView(view, R.id.evalute_rl, "field 'evaluteRl'", RelativeLayout.class);
    evaluteRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recyclerViewEvaluate = Utils.findRequiredViewAsType(source, R.id.recyclerView_evaluate, "field 'recyclerViewEvaluate'", RecyclerView.class);
    target.evaluteLL = Utils.findRequiredViewAsType(source, R.id.ll_evalute, "field 'evaluteLL'", LinearLayout.class);
    target.notDataLl = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'notDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRichText = null;
    target.shaopDetailRl = null;
    target.choseRlLoadingMusic = null;
    target.choseProgressBar = null;
    target.evaluteTv = null;
    target.evaluteRl = null;
    target.recyclerViewEvaluate = null;
    target.evaluteLL = null;
    target.notDataLl = null;

    // The anonymous listener holds the fragment, so it is removed before the view reference is
    // dropped. A second unbind throws above and never reaches here.
    evaluteRlView.setOnClickListener(null);
    evaluteRlView = null;
  }
}
