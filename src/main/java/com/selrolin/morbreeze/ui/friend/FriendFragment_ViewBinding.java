/*
 * Connects FriendFragment's seventeen @BindView fields to the views inside an inflated layout, and
 * later releases them. The constructor looks up each id under source, casts the view to the
 * field's type and assigns it straight into the target. This works because those fields are
 * package-private and this class shares their package. unbind nulls the same seventeen fields and
 * drops its target reference, so a binding can be released exactly once.
 */
package com.selrolin.morbreeze.ui.friend;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private FriendFragment target;

  /**
   * Marked for the main thread, since it reads views from the layout.
   */
  @UiThread
  public FriendFragment_ViewBinding(FriendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or holds another view
    // type; the quoted field name goes into that error message.
    target.qqLl = Utils.findRequiredViewAsType(source, R.id.qq_ll, "field 'qqLl'", LinearLayout.class);
    target.weiboLl = Utils.findRequiredViewAsType(source, R.id.weibo_ll, "field 'weiboLl'", LinearLayout.class);
    target.friendCircleLl = Utils.findRequiredViewAsType(source, R.id.friend_circle_ll, "field 'friendCircleLl'", LinearLayout.class);
    target.friendLl = Utils.findRequiredViewAsType(source, R.id.friend_ll, "field 'friendLl'", LinearLayout.class);
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
    target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.llNonetwork = Utils.findRequiredViewAsType(source, R.id.ll_nonetwork, "field 'llNonetwork'", LinearLayout.class);
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'codeIv'", ImageView.class);
    target.refreshLayoutGood = Utils.findRequiredViewAsType(source, R.id.refreshLayout_good, "field 'refreshLayoutGood'", SmartRefreshLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.noLoginLL = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'noLoginLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FriendFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, and the fields below are cleared through the local copy.
    this.target = null;

    target.qqLl = null;
    target.weiboLl = null;
    target.friendCircleLl = null;
    target.friendLl = null;
    target.ivPlaceholderImage = null;
    target.tvPlaceholderTip = null;
    target.tvReload = null;
    target.llReload = null;
    target.rlRootView = null;
    target.llNonetwork = null;
    target.codeIv = null;
    target.refreshLayoutGood = null;
    target.tv1 = null;
    target.tv2 = null;
    target.codeTv = null;
    target.cardView = null;
    target.noLoginLL = null;
  }
}
