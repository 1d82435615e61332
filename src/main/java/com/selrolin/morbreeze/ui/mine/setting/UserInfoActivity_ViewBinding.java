/*
 * Connects the activity's layout to its fields and click handler. The constructor looks up each
 * required view by id, fills the ten view fields of UserInfoActivity, and gives each of the seven
 * row views a DebouncingOnClickListener that forwards to onclixk. The row views are kept in fields
 * only so that unbind can remove their listeners later. unbind clears every field on the target
 * and every listener, and a second call throws because the activity reference is already null.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity activity;

  private View rlHeadView;
  private View rlSexView;
  private View rlBirthdayView;
  private View rlCityView;
  private View rlInviteCodeView;
  private View rlSignatureView;
  private View rlNicknameView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout or has
   * another view type, and the quoted text names the field or method in that error.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.activity = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'sexTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'birthdayTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'cityTv'", TextView.class);
    target.inviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'inviteCodeTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'signatureTv'", TextView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nicknameTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onclixk'");
    rlHeadView = view;
    // The debouncing listener drops quick repeated taps, so a double tap does not open two pickers
    // or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclixk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onclixk'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclixk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onclixk'");
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclixk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onclixk'");
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclixk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_code, "method 'onclixk'");
    rlInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclixk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_signature, "method 'onclixk'");
    rlSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclixk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onclixk'");
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclixk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.activity;
    // Null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.headIv = null;
    target.sexTv = null;
    target.birthdayTv = null;
    target.cityTv = null;
    target.inviteCodeTv = null;
    target.signatureTv = null;
    target.nicknameTv = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views no
    // longer hold the activity.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    rlInviteCodeView.setOnClickListener(null);
    rlInviteCodeView = null;
    rlSignatureView.setOnClickListener(null);
    rlSignatureView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
  }
}
