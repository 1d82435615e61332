/*
 * Connects a MineFragment's view fields to the views in its inflated layout and sends taps on a
 * set of those views to the fragment's one onclick method, then undoes both. The constructor looks
 * up each view by id in the source view, casts it to the field's type and stores it on the target.
 * Each clickable view is also kept in a private field here, so unbind can detach its listener
 * later. The fragment's own fields can't be used for that, because three clickable views have no
 * fragment field. unbind is meant to be called exactly once after construction; a second call
 * throws.
 */
package com.selrolin.morbreeze.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

/**
 * Holds one fragment and twenty clickable views between construction and unbind; it keeps no other
 * state.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and clicks; unbind sets it to null first, so null here means
   * the bindings are already cleared.
   */
  private MineFragment target;

  /**
   * This field and the other view fields below exist only so unbind can remove the click listener
   * from the same view instance the constructor attached it to.
   */
  private View viewSettingTv;

  private View viewHeaderTv;

  private View viewNameLl;

  private View viewTaskLl;

  private View viewMyWalletLl;

  private View viewIntegralLl;

  private View viewEntryLl;

  private View viewRlOrder;

  private View viewLlState1;

  private View viewLlState2;

  private View viewLlState3;

  private View viewLlState4;

  private View viewLlState5;

  private View viewInvitationRl;

  private View viewRlMyFriend;

  private View viewRlMyCollection;

  private View viewRlContactUs;

  /**
   * This view and the two after it have no matching field on the fragment, so these private
   * references are the only way unbind can reach them.
   */
  private View viewRlKimsSecurities;

  private View viewRlApply;

  private View viewRlSubscribe;

  /**
   * Must run on the main thread, since it reads and changes views. Each required lookup fails with
   * an exception that includes the description string, so a layout missing any of these ids stops
   * binding at the first missing one. Because every lookup is independent, the order only decides
   * which missing id gets reported first.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is stored in the matching private field before the next
    // lookup overwrites it.
    View view;
    // The description names both the field and the method because this one view fills a fragment
    // field and also takes a click listener.
    view = Utils.findRequiredView(source, R.id.setting_tv, "field 'settingTv' and method 'onclick'");
    // castView checks the view against TextView and fails, naming the field, if the layout
    // declares another view type under this id.
    target.settingTv = Utils.castView(view, R.id.setting_tv, "field 'settingTv'", TextView.class);
    viewSettingTv = view;
    // DebouncingOnClickListener shares one static enabled flag across all of its instances and
    // re-enables it with a post to the main thread. So two taps within the same frame, even on two
    // different views here, deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same method, so onclick must tell the views apart
        // by the id of the view it is passed.
        target.onclick(p0);
      }
    });
    // A view that is only displayed, with no listener: findRequiredViewAsType does the lookup and
    // the type check in one step, and nothing is kept here for unbind.
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_tv, "field 'headerTv' and method 'onclick'");
    // headerTv is declared as an ImageView here despite its name, so the layout view with this id
    // must be an ImageView.
    target.headerTv = Utils.castView(view, R.id.header_tv, "field 'headerTv'", ImageView.class);
    viewHeaderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_ll, "field 'nameLl' and method 'onclick'");
    target.nameLl = Utils.castView(view, R.id.name_ll, "field 'nameLl'", LinearLayout.class);
    viewNameLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The scroll container and the refresh layout are only bound, not made clickable.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.task_ll, "field 'taskLl' and method 'onclick'");
    target.taskLl = Utils.castView(view, R.id.task_ll, "field 'taskLl'", LinearLayout.class);
    viewTaskLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_ll, "field 'myWalletLl' and method 'onclick'");
    target.myWalletLl = Utils.castView(view, R.id.my_wallet_ll, "field 'myWalletLl'", LinearLayout.class);
    viewMyWalletLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_ll, "field 'integralLl' and method 'onclick'");
    target.integralLl = Utils.castView(view, R.id.integral_ll, "field 'integralLl'", LinearLayout.class);
    viewIntegralLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.entry_ll, "field 'entryLl' and method 'onclick'");
    target.entryLl = Utils.castView(view, R.id.entry_ll, "field 'entryLl'", LinearLayout.class);
    viewEntryLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'onclick'");
    target.rlOrder = Utils.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    viewRlOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Badge text views are bound between the state rows; their place in this sequence has no
    // effect on behaviour.
    target.tagPayTv = Utils.findRequiredViewAsType(source, R.id.tag_pay_tv, "field 'tagPayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_state_1, "field 'llState1' and method 'onclick'");
    target.llState1 = Utils.castView(view, R.id.ll_state_1, "field 'llState1'", LinearLayout.class);
    viewLlState1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tagSendTv = Utils.findRequiredViewAsType(source, R.id.tag_send_tv, "field 'tagSendTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_state_2, "field 'llState2' and method 'onclick'");
    target.llState2 = Utils.castView(view, R.id.ll_state_2, "field 'llState2'", LinearLayout.class);
    viewLlState2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tagReceiveTv = Utils.findRequiredViewAsType(source, R.id.tag_receive_tv, "field 'tagReceiveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_state_3, "field 'llState3' and method 'onclick'");
    target.llState3 = Utils.castView(view, R.id.ll_state_3, "field 'llState3'", LinearLayout.class);
    viewLlState3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tagEvaluateTv = Utils.findRequiredViewAsType(source, R.id.tag_evaluate_tv, "field 'tagEvaluateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_state_4, "field 'llState4' and method 'onclick'");
    target.llState4 = Utils.castView(view, R.id.ll_state_4, "field 'llState4'", LinearLayout.class);
    viewLlState4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tagSaleTv = Utils.findRequiredViewAsType(source, R.id.tag_sale_tv, "field 'tagSaleTv'", TextView.class);
    target.brickTv = Utils.findRequiredViewAsType(source, R.id.brick_tv, "field 'brickTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
    // The last of the five state rows; like the other four, it is bound as a LinearLayout and is
    // clickable.
    view = Utils.findRequiredView(source, R.id.ll_state_5, "field 'llState5' and method 'onclick'");
    target.llState5 = Utils.castView(view, R.id.ll_state_5, "field 'llState5'", LinearLayout.class);
    viewLlState5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_rl, "field 'invitationRl' and method 'onclick'");
    target.invitationRl = Utils.castView(view, R.id.invitation_rl, "field 'invitationRl'", RelativeLayout.class);
    viewInvitationRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_friend, "field 'rlMyFriend' and method 'onclick'");
    target.rlMyFriend = Utils.castView(view, R.id.rl_my_friend, "field 'rlMyFriend'", RelativeLayout.class);
    viewRlMyFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_collection, "field 'rlMyCollection' and method 'onclick'");
    target.rlMyCollection = Utils.castView(view, R.id.rl_my_collection, "field 'rlMyCollection'", RelativeLayout.class);
    viewRlMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_us, "field 'rlContactUs' and method 'onclick'");
    target.rlContactUs = Utils.castView(view, R.id.rl_contact_us, "field 'rlContactUs'", RelativeLayout.class);
    viewRlContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.walletTv = Utils.findRequiredViewAsType(source, R.id.wallet_tv, "field 'walletTv'", TextView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
    target.entryTv = Utils.findRequiredViewAsType(source, R.id.entry_tv, "field 'entryTv'", TextView.class);
    target.kimsSecuritiesTv = Utils.findRequiredViewAsType(source, R.id.tv_kims_securities, "field 'kimsSecuritiesTv'", TextView.class);
    target.myStoreTv = Utils.findRequiredViewAsType(source, R.id.tv_my_store, "field 'myStoreTv'", TextView.class);
    target.tagmessageTv = Utils.findRequiredViewAsType(source, R.id.tag_message_tv, "field 'tagmessageTv'", TextView.class);
    // The description names only the method because this view gets a listener but has no fragment
    // field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.rl_kims_securities, "method 'onclick'");
    viewRlKimsSecurities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply, "method 'onclick'");
    viewRlApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_subscribe, "method 'onclick'");
    viewRlSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work. A repeated
    // call therefore finds null and throws instead of nulling the fields twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every fragment field bound above, including the three text views that are only
    // displayed, leaves the fragment with no references into the old view hierarchy.
    target.settingTv = null;
    target.messageTv = null;
    target.headerTv = null;
    target.userNameTv = null;
    target.positionTv = null;
    target.nameLl = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.taskLl = null;
    target.myWalletLl = null;
    target.integralLl = null;
    target.entryLl = null;
    target.rlOrder = null;
    target.tagPayTv = null;
    target.llState1 = null;
    target.tagSendTv = null;
    target.llState2 = null;
    target.tagReceiveTv = null;
    target.llState3 = null;
    target.tagEvaluateTv = null;
    target.llState4 = null;
    target.tagSaleTv = null;
    target.brickTv = null;
    target.startTv = null;
    target.llState5 = null;
    target.invitationRl = null;
    target.rlMyFriend = null;
    target.rlMyCollection = null;
    target.rlContactUs = null;
    target.walletTv = null;
    target.integralTv = null;
    target.entryTv = null;
    target.kimsSecuritiesTv = null;
    target.myStoreTv = null;
    target.tagmessageTv = null;

    // Removing the listener first matters: each anonymous listener captures the fragment. Leaving
    // it attached would keep the fragment reachable from the view even after these references are
    // set to null.
    viewSettingTv.setOnClickListener(null);
    viewSettingTv = null;
    viewHeaderTv.setOnClickListener(null);
    viewHeaderTv = null;
    viewNameLl.setOnClickListener(null);
    viewNameLl = null;
    viewTaskLl.setOnClickListener(null);
    viewTaskLl = null;
    viewMyWalletLl.setOnClickListener(null);
    viewMyWalletLl = null;
    viewIntegralLl.setOnClickListener(null);
    viewIntegralLl = null;
    viewEntryLl.setOnClickListener(null);
    viewEntryLl = null;
    viewRlOrder.setOnClickListener(null);
    viewRlOrder = null;
    viewLlState1.setOnClickListener(null);
    viewLlState1 = null;
    viewLlState2.setOnClickListener(null);
    viewLlState2 = null;
    viewLlState3.setOnClickListener(null);
    viewLlState3 = null;
    viewLlState4.setOnClickListener(null);
    viewLlState4 = null;
    viewLlState5.setOnClickListener(null);
    viewLlState5 = null;
    viewInvitationRl.setOnClickListener(null);
    viewInvitationRl = null;
    viewRlMyFriend.setOnClickListener(null);
    viewRlMyFriend = null;
    viewRlMyCollection.setOnClickListener(null);
    viewRlMyCollection = null;
    viewRlContactUs.setOnClickListener(null);
    viewRlContactUs = null;
    // The three views with no fragment field are cleared here too; the private references are the
    // only handles to their listeners.
    viewRlKimsSecurities.setOnClickListener(null);
    viewRlKimsSecurities = null;
    viewRlApply.setOnClickListener(null);
    viewRlApply = null;
    viewRlSubscribe.setOnClickListener(null);
    viewRlSubscribe = null;
  }
}
