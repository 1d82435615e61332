/*
 * Shows the user's profile page. When the page becomes visible or resumes, it asks MineAction for
 * user info and order counts. The action answers through showUser, showMineOrderCount,
 * showMineMessage, showMineEmpty or onError, and these fill the views. The static needRefresh flag
 * controls reloads: init sets it, starting a reload clears it, and onError sets it again so the
 * next visit retries. Taps in onclick usually check login through MySp, send guests to
 * LoginActivity and often check the network first; the apply entry also reads type and
 * businessReview, which showUser sets. Event bus registration follows visibility, pause and
 * resume.
 */
package com.selrolin.morbreeze.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.MineAction;
import com.selrolin.morbreeze.model.OrderCountDto;
import com.selrolin.morbreeze.model.UserDto;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.impl.MineView;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.main.offline.SubscribeRecordActivity;
import com.selrolin.morbreeze.ui.mine.entry.EntryActivity;
import com.selrolin.morbreeze.ui.mine.integral.IntegralActivity;
import com.selrolin.morbreeze.ui.mine.message.MessageMainActivity;
import com.selrolin.morbreeze.ui.mine.mypost.MyPostActivity;
import com.selrolin.morbreeze.ui.mine.order.AftersaleListActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderActivity;
import com.selrolin.morbreeze.ui.mine.securities.KimsSecuritiesActivity;
import com.selrolin.morbreeze.ui.mine.setting.ContactUsActivity;
import com.selrolin.morbreeze.ui.mine.setting.SettingActivity;
import com.selrolin.morbreeze.ui.mine.setting.UserInfoActivity;
import com.selrolin.morbreeze.ui.mine.store.ApplyStoreActivity;
import com.selrolin.morbreeze.ui.mine.store.ApplyStoreSucceedActivity;
import com.selrolin.morbreeze.ui.mine.store.MyStoreActivity;
import com.selrolin.morbreeze.ui.mine.task.TaskActivity;
import com.selrolin.morbreeze.ui.mine.wallet.WalletActivity;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.cusview.ClassicsHeader;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Arrays;
import java.util.List;

/**
 * The baseAction, context and mActivity fields used below are inherited from UserBaseFragment.
 * Implementing MineView lets MineAction hand its results back to this page.
 */
public class MineFragment extends UserBaseFragment implements MineView
{
   private View rootView;
   @BindView(R.id.scrollView)
   NestedScrollView                 scrollView;
   @BindView(R.id.user_name_tv)
   TextView                         userNameTv;
   @BindView(R.id.position_tv)
   TextView                         positionTv;
   @BindView(R.id.header_tv)
   ImageView                        headerTv;
   @BindView(R.id.tag_pay_tv)
   TextView                         tagPayTv;
   @BindView(R.id.tag_send_tv)
   TextView                         tagSendTv;
   @BindView(R.id.tag_receive_tv)
   TextView                         tagReceiveTv;
   @BindView(R.id.tag_evaluate_tv)
   TextView                         tagEvaluateTv;
   @BindView(R.id.tag_sale_tv)
   TextView                         tagSaleTv;
   @BindView(R.id.entry_tv)
   TextView                         entryTv;
   @BindView(R.id.setting_tv)
   TextView                         settingTv;
   @BindView(R.id.tv_my_store)
   TextView                         myStoreTv;
   @BindView(R.id.message_tv)
   TextView                         messageTv;
   @BindView(R.id.wallet_tv)
   TextView                         walletTv;
   @BindView(R.id.integral_tv)
   TextView                         integralTv;
   @BindView(R.id.task_ll)
   LinearLayout                     taskLl;
   @BindView(R.id.entry_ll)
   LinearLayout                     entryLl;
   @BindView(R.id.my_wallet_ll)
   LinearLayout                     myWalletLl;
   @BindView(R.id.integral_ll)
   LinearLayout                     integralLl;

   @BindView(R.id.start_tv)
   TextView                         startTv;
   @BindView(R.id.brick_tv)
   TextView                         brickTv;
   /**
    * Holds the last avatar address drawn. showUser redraws the image only when the new address
    * differs, and the logout branch of onResume empties it so the next login draws the avatar
    * again.
    */
   private String avatarUrl = "";
   @BindView(R.id.name_ll)
   LinearLayout nameLl;
   @BindView(R.id.refreshLayout)
   SmartRefreshLayout               refreshLayout;
   @BindView(R.id.invitation_rl)
   RelativeLayout invitationRl;
   /**
    * Copies the latest onFragmentVisibleChange value. onResume loads only when it is true, and
    * onError shows a toast only when it is true.
    */
   boolean fragmentVisible;
   /**
    * Set in onPause and never cleared here, so onResume re-registers the event bus only once a
    * pause has happened. Before that, registration comes from onFragmentVisibleChange.
    */
   boolean paused = false;
   /**
    * Holds the latest user record from showUser and is null until a load succeeds. It is passed as
    * an extra to UserInfoActivity, SettingActivity and TaskActivity.
    */
   UserDto.DataBean data;
   @BindView(R.id.tag_message_tv)
   TextView tagmessageTv;
   @BindView(R.id.tv_kims_securities)
    TextView kimsSecuritiesTv;
   /**
    * Overwritten by every setBadgeNum call, so it holds whichever count was set last. Its value
    * decides the isShow extra sent to MessageMainActivity.
    */
   int messageNum = 0;
   /**
    * Wallet amount copied in showUser and forwarded to WalletActivity as the balance extra.
    */
   double                           balance;
   /**
    * Static, so every instance shares it and other classes can set it. True means the next visible
    * or resumed state should reload user info.
    */
   public static boolean                          needRefresh    = false;
   /**
    * 商家评审 0-未申请 1-已通过，2-待评审 3-未通过
    */
   public static int businessReview = 0;
   /**
    * 用户等级
    */
   int  type        = 0;
   @BindView(R.id.rl_my_friend)
   RelativeLayout rlMyFriend;
   @BindView(R.id.rl_my_collection)
   RelativeLayout rlMyCollection;
   @BindView(R.id.rl_order)
   RelativeLayout rlOrder;
   @BindView(R.id.ll_state_1)
   LinearLayout llState1;
   @BindView(R.id.ll_state_2)
   LinearLayout llState2;
   @BindView(R.id.ll_state_3)
   LinearLayout llState3;
   @BindView(R.id.ll_state_4)
   LinearLayout llState4;
   @BindView(R.id.ll_state_5)
   LinearLayout llState5;
   @BindView(R.id.rl_contact_us)
   RelativeLayout rlContactUs;
   /**
    * Address given by showMineMessage and emptied by showMineEmpty. The pending-review branch of
    * rl_apply opens it, or asks for it again when it is empty.
    */
   String url = "";
   /**
    * Every (MineAction) cast on baseAction in this class assumes the object is the MineAction
    * returned here.
    */
   @Override
   protected BaseAction createAction()
   {
      return createMineAction();
   }

   /**
    * Caches the context and host activity before any view exists. The logout branch of onResume
    * later casts mActivity to MainActivity, so the page must be hosted by that activity.
    */
   @Override
   public void onAttach(Activity activity)
   {
      super.onAttach(activity);
      context = getContext();
      mActivity = activity;
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
   }

   /**
    * ButterKnife.bind must run before initViews so that any view setup reached from it finds the
    * bound fields already filled.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      rootView = inflater.inflate(R.layout.fragment_mine, container, false);
      ButterKnife.bind(this, rootView);
       initViews();
      return rootView;
   }

   @Override
   protected void onFragmentFirstVisible()
   {
      super.onFragmentFirstVisible();
      L.e("xx", "消息 onFragmentFirstVisible");
   }

   /**
    * The event bus is registered while visible and unregistered when hidden. A reload starts only
    * if needRefresh is set and the network check passes. needRefresh is cleared before the two
    * requests, so repeated visibility changes do not start duplicates; onError sets it back on
    * failure.
    */
   @Override
   protected void onFragmentVisibleChange(boolean isVisible)
   {
      super.onFragmentVisibleChange(isVisible);
      fragmentVisible = isVisible;
      L.e("xxmine", "mine 消息 onFragmentVisibleChange  " + isVisible + needRefresh);
      if (isVisible) {
         ((MineAction) baseAction).registerEventBus();
         if (needRefresh) {
            if (CheckNetwork.checkNetwork2(getActivity())) {
               needRefresh = false;
               ((MineAction) baseAction).loadUserInfo();
               ((MineAction) baseAction).loadOrderCount();
            }
         }
      } else {
         ((MineAction) baseAction).unregisterEventBus();
      }
   }


   /**
    * One handler covers all listed ids. setting_tv and rl_contact_us are the only ones opened
    * without a login check; every other branch returns early to LoginActivity for guests.
    */
   @OnClick({R.id.entry_ll,  R.id.rl_subscribe, R.id.setting_tv,  R.id.integral_ll, R.id.rl_kims_securities,R.id.rl_my_friend, R.id.rl_my_collection, R.id.rl_order,R.id.my_wallet_ll,R.id.header_tv, R.id.name_ll, R.id.invitation_rl, R.id.rl_apply,R.id.ll_state_1,R.id.ll_state_2,R.id.ll_state_3,R.id.ll_state_4,R.id.ll_state_5,R.id.rl_contact_us,R.id.task_ll })
   void onclick(View v)
   {
      switch (v.getId()) {
         case R.id.entry_ll:
            if(!MySp.isLogin(context)){
               jumpActivityNotFinish(context,LoginActivity.class);
               return;
            }
            jumpActivityNotFinish(context, EntryActivity.class);
            break;
         // The avatar and the name row both open UserInfoActivity only when the user is logged in
         // and data has loaded. A logged-in user whose profile has not yet arrived is also sent to
         // LoginActivity.
         case R.id.header_tv:
         case R.id.name_ll:
            if(MySp.isLogin(context)&&data!=null){
               Intent intent = new Intent(context, UserInfoActivity.class);
               intent.putExtra("userInfo",data);
               context.startActivity(intent);
               return;
            }
            jumpActivityNotFinish(context, LoginActivity.class);
            break;

         case R.id.integral_ll:
            if(!MySp.isLogin(context)){
               jumpActivityNotFinish(context,LoginActivity.class);
               return;
            }
            jumpActivityNotFinish(context, IntegralActivity.class);
            break;
         case R.id.rl_kims_securities:
                 if(!MySp.isLogin(context)){
                    jumpActivityNotFinish(context,LoginActivity.class);
                    return;
                 }
                   if (CheckNetwork.checkNetwork2(getActivity())){
                      jumpActivityNotFinish(context, KimsSecuritiesActivity.class);
                   }else {
                      showToast(getString(R.string.car_tip_12));
                   }
            break;
         case    R.id.my_wallet_ll:
            if(!MySp.isLogin(context)){
               jumpActivityNotFinish(context,LoginActivity.class);
               return;
            }
            // Passes the cached balance, the avatar address and the displayed name as extras. The
            // name is read from the TextView, so it is whatever showUser or onResume last wrote
            // there.
            Intent intent = new Intent(context, WalletActivity.class);
            intent.putExtra("balance",balance);
            intent.putExtra("avatar", avatarUrl);
            intent.putExtra("name",userNameTv.getText().toString());
            context.startActivity(intent);
            break;
         case R.id.invitation_rl:
            if(!MySp.isLogin(context)){
               jumpActivityNotFinish(context,LoginActivity.class);
               return;
            }
            jumpActivityNotFinish(context, MyPostActivity.class);
            break;

         case R.id.setting_tv://设置
            // No login check here, so data may still be null and SettingActivity then receives a
            // null userInfo extra.
            Intent intent1 = new Intent(getActivity(), SettingActivity.class);
            intent1.putExtra("userInfo",data);
            context.startActivity(intent1);
            break;
         case R.id.task_ll:
                 // 任务
            if(!MySp.isLogin(context)){
               jumpActivityNotFinish(context,LoginActivity.class);
               return;
            }
            if (CheckNetwork.checkNetwork(context)) {
               Intent intent2 = new Intent(context, TaskActivity.class);
               intent2.putExtra("data",data);
               context.startActivity(intent2);
            }
            else {
               showToast(getString(R.string.car_tip_12));
            }
            break;

          case R.id.rl_contact_us://联系我们
            jumpActivityNotFinish(context, ContactUsActivity.class);
            break;
          // ll_state_1 to ll_state_4 open OrderActivity with state 1 to 4 through
          // jumpOrderActivity. ll_state_5 opens AftersaleListActivity instead.
          case R.id.ll_state_1://待支付
              if(!MySp.isLogin(context)){
                 jumpActivityNotFinish(context,LoginActivity.class);
                 return;
              }
              jumpOrderActivity(1);
              break;
          case R.id.ll_state_2://待发货
              if(!MySp.isLogin(context)){
                 jumpActivityNotFinish(context,LoginActivity.class);
                 return;
              }
              jumpOrderActivity(2);
              break;
          case R.id.ll_state_3://待收货
              if(!MySp.isLogin(context)){
                 jumpActivityNotFinish(context,LoginActivity.class);
                 return;
              }
              jumpOrderActivity(3);
              break;
          case R.id.ll_state_4:
              if(!MySp.isLogin(context)){
                 jumpActivityNotFinish(context,LoginActivity.class);
                 return;
              }
              jumpOrderActivity(4);
              break;
          case R.id.ll_state_5://售后
              if(!MySp.isLogin(context)){
                 jumpActivityNotFinish(context,LoginActivity.class);
                 return;
              }
              jumpActivityNotFinish(context, AftersaleListActivity.class);
              break;
         case R.id.rl_apply://我的商家
              if(!MySp.isLogin(context)){
                 jumpActivityNotFinish(context,LoginActivity.class);
                 return;
              }
            if (CheckNetwork.checkNetwork2(getActivity())) {
                // Only user types above 1 reach the store screens. For example, type 1 gets the
                // mine_tab_104 toast, while type 2 goes on to the businessReview switch.
                if (type>1){
                   // businessReview comes from the last showUser call. Values outside 0 to 3 match
                   // no case, so the tap then does nothing.
                   switch (businessReview){
                      case 0://未申请
                      case 3://未通过
                         jumpActivityNotFinish(context, ApplyStoreActivity.class);
                         break;
                      case 1://已通过
                         jumpActivityNotFinish(context, ApplyStoreSucceedActivity.class);
                         break;
                      case 2://待审核
                         // The token is appended as a query parameter and the address is opened
                         // in MyStoreActivity.
                         if (TextUtils.isEmpty(url)) {
                            ((MineAction) baseAction).loadBusinessH5Url();
                            // With no cached address, the tap only requests it. A later tap, after
                            // showMineMessage has stored url, opens the store page.
                            break;
                         }
                         Uri uri = Uri.parse(url+"?token="+ MySp.getToken(context));
                         Intent intent5 = new Intent(context, MyStoreActivity.class).setData(uri);
                         startActivity(intent5);
                         break;
                   }
                }else {
                   showToast(ResUtil.getString(R.string.mine_tab_104));
                }

            }
            else {
               showToast(getString(R.string.car_tip_12));
            }
            break;
          case R.id.rl_my_collection://我的收藏
              if(!MySp.isLogin(context)){
                 jumpActivityNotFinish(context,LoginActivity.class);
                 return;
              }
              if (CheckNetwork.checkNetwork(context))
              {
                 jumpActivityNotFinish(context, MyCollectionActivity.class);
              }else
              {
                 showToast(getString(R.string.car_tip_12));
              }
              break;
          case R.id.rl_order://订单管理
              if(!MySp.isLogin(context)){
                 jumpActivityNotFinish(context,LoginActivity.class);
                 return;
              }
              jumpActivityNotFinish(context, OrderActivity.class);
              break;
         case R.id.rl_my_friend://我的好友
            if(!MySp.isLogin(context)){
               jumpActivityNotFinish(context,LoginActivity.class);
               return;
            }
              if (CheckNetwork.checkNetwork2(getActivity()))
              {
                 jumpActivityNotFinish(context, MyFriendActivity.class);
              }else
              {
                 showToast(getString(R.string.car_tip_12));
              }
              break;
          case R.id.rl_subscribe://预约预售
              if(!MySp.isLogin(context)){
                 jumpActivityNotFinish(context,LoginActivity.class);
                 return;
              }
              if (CheckNetwork.checkNetwork2(getActivity()))
              {
                 jumpActivityNotFinish(context, SubscribeRecordActivity.class);
              }else
              {
                 showToast(getString(R.string.car_tip_12));
              }
              break;
      }
   }

   /**
    * Builds the intent from getActivity() rather than the cached context. The state extra carries
    * the number chosen by the tapped row, from 1 to 4.
    */
   private void jumpOrderActivity(int i) {
      Intent intent = new Intent(getActivity(), OrderActivity.class);
      intent.putExtra("state", i);
      getActivity().startActivity(intent);
   }

   @Override
   public void onDestroyView()
   {

      super.onDestroyView();
   }

   /**
    * Protected, so a subclass can return a different MineAction. It hands this fragment, as the
    * MineView, to the action.
    */
   protected MineAction createMineAction()
   {
      return new MineAction(this, getContext());
   }

   @Override
   protected void initialize()
   {
      initTitleBar();
      init();
   }

   /**
    * Setting needRefresh here makes the first visible or resumed state load data. The refresh
    * header gets a white background and white text. Load-more is disabled, so only onRefresh in
    * loadView ever fires.
    */
   @Override
   protected void init()
   {
      super.init();
      needRefresh = true;
      ClassicsHeader mClassicsHeader = new ClassicsHeader(context);
      mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.white));
      mClassicsHeader.mHeaderText.setTextColor(ResUtil.getColor(R.color.white));
      refreshLayout.setRefreshHeader(mClassicsHeader);
      refreshLayout.setEnableRefresh(true);
      refreshLayout.setEnableLoadMore(false);

      loadView();
   }

   @Override
   protected void initTitleBar()
   {
      super.initTitleBar();

      messageTv.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            if (CheckNetwork.checkNetwork2(getActivity())) {
               if(!MySp.isLogin(context)){
                  jumpActivityNotFinish(context,LoginActivity.class);
               }else {
                  Intent intent = new Intent(context, MessageMainActivity.class);
                  // messageNum 3 sends true and messageNum 0 sends false.
                  intent.putExtra("isShow",messageNum == 0?false:true);
                  startActivity(intent);
               }
            }
            else {
               showToast(getString(R.string.car_tip_12));
            }
         }
      });
   }

   /**
    * Pull-to-refresh reloads user info and order counts. The empty onLoadMore is never reached
    * because init disables load-more.
    */
   @Override
   protected void loadView()
   {
      super.loadView();
      refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
      {
         @Override
         public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

         }
         @Override
         public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            // With no network, the refresh is ended at once. Otherwise it is ended later, by
            // finishRefresh in showUser or in onError.
            if (CheckNetwork.checkNetwork2(getActivity())) {
               ((MineAction) baseAction).loadUserInfo();
               ((MineAction) baseAction).loadOrderCount();
            }
            else {
               refreshlayout.finishRefreshWithNoMoreData();
            }
         }
      });
   }

   /**
    * First ends the pull-to-refresh, then copies the user record into the views, the static
    * businessReview and the field type that onclick reads. Any exception is caught and printed,
    * which leaves the views after the failing line unchanged. A null data, for example, fails at
    * the first getAvatar call.
    */
   @Override
   public void showUser(UserDto userDto)
   {
      refreshLayout.finishRefresh();
      try {
         data = userDto.getData();
         String avatar = data.getAvatar();
         businessReview = userDto.getData().getBusinessReview();
         // Review state 2 shows mine_tab_75 and also requests the store address, so url can be
         // ready before the user taps rl_apply.
         myStoreTv.setText(businessReview == 2 ?
                 ResUtil.getString(R.string.mine_tab_75) :ResUtil.getString(R.string.mine_tab_76));
         if (businessReview == 2) {
            if (CheckNetwork.checkNetwork2(mActivity)) {
               ((MineAction) baseAction).loadBusinessH5Url();
            }
         }
         // avatarUrl starts empty. A null avatar therefore makes equals false and calls
         // setAvatar(null), which shows the default image.
         if(!avatarUrl.equals(avatar)) {
            avatarUrl = avatar;
            setAvatar(avatar);
         }
         String nickname = data.getNickname();
         // Falls back to the mobile number only when the nickname is null; an empty nickname is
         // shown as empty.
         userNameTv.setText(nickname == null ? data.getMobile(): nickname);

         // type_level is indexed by type minus one: type 1 shows the first role name and type 3
         // the third. A type of 0, or one beyond the array, throws. The catch below then skips
         // every later field, although type and MySp are already updated.
         List<String> roles = Arrays.asList(getResources().getStringArray(R.array.type_level));// 角色名
         type = data.getType();
         MySp.setUserType(getActivity(),type);
         positionTv.setText(roles.get(data.getType() - 1));

         // Joining the count with an empty string always produces a non-null String; a count of 5
         // shows "5".
         setTextOrEmpty(data.getMissionStartCount() + "", startTv);
         setTextOrEmpty(data.getMissionMasonryCount() + "", brickTv);
         // Kept in a field because the wallet tap forwards it, while the view shows only the
         // formatted text.
         balance = data.getAmount();
         walletTv.setText(PriceUtils.formatPrice(data.getAmount()));
         integralTv.setText(data.getPoint() + "");
         entryTv.setText(PriceUtils.formatPrice(data.getFrozenAmount()));
         MySp.setVoucher(getActivity(),data.getVoucher());
         // The voucher count is also saved through MySp and shown with the 个 suffix, so 3 becomes
         // "3个".
         kimsSecuritiesTv.setText(data.getVoucher()+"个");
      }
      catch(Exception e){
         e.printStackTrace();
      }

   }
   /**
    * Maps each server count to its badge.
    */
   @Override
   public void showMineOrderCount(OrderCountDto dto)
   {
      OrderCountDto.DataBean order = dto.getData();
      setBadgeNum(tagPayTv, order.getUnPayNum());
      setBadgeNum(tagSendTv, order.getUnSendNum());
      setBadgeNum(tagReceiveTv, order.getUnTakeNum());
      setBadgeNum(tagEvaluateTv, order.getUnAssessNum());
      setBadgeNum(tagSaleTv, order.getAfterSaleNum());
      // The message badge is set last, so messageNum ends up holding the message count that the
      // message button reads.
      setBadgeNum(tagmessageTv, order.getMessageNum());

   }

    /**
     * Stores the text that the pending-review branch of rl_apply uses as its address.
     */
    @Override
    public void showMineMessage(String msg) {
        url = msg;
        L.e("lgh",msg);
    }

    /**
     * Clears the address, so the next rl_apply tap in review state 2 requests it again.
     */
    @Override
    public void showMineEmpty() {
      url = "";
    }

    /**
     * Counts above 99 show "99+", and one-digit counts are padded with spaces: 7 becomes " 7 "
     * while 42 stays "42". Zero or a negative count hides the badge with INVISIBLE, so the layout
     * keeps its space.
     */
    private void setBadgeNum(TextView view, int num) {
        messageNum = num;
        if (num > 0) {
            String numStr = num + "";
            if (num > 99) {
                numStr = "99+";
            }
            else if (numStr.length() < 2) {
                numStr = " " + numStr + " ";
            }
            view.setText(numStr);
            view.setVisibility(View.VISIBLE);
        }
        else {
            view.setVisibility(View.INVISIBLE);
        }
    }

   protected void setTextOrEmpty(String str, TextView view)
   {
      // Empty text stands in for null, so the view is always set and never keeps stale text.
      if (str == null) {
         str = "";
      }
      view.setText(str);
   }

   /**
    * Ends the refresh and sets needRefresh back to true, so the next visible or resumed state
    * retries the load.
    */
   @Override
   public void onError(String msg, int code)
   {
       loadDiss();
      refreshLayout.finishRefresh();
       needRefresh = true;
      // Codes -1 and -2 never show a toast, and other errors show one only while the page is
      // visible.
      if(code!=-1&&code!=-2) {
          if(fragmentVisible) {
              showToast(msg);
          }
      }
   }

   /**
    * Re-registers the event bus only after a pause, since onPause unregisters it. While visible
    * and logged in, user info reloads only when needRefresh is set, but order counts reload on
    * every resume. When logged out, every field goes back to guest defaults and updateCarNum(0) is
    * called on the host MainActivity.
    */
   @Override
   public void onResume()
   {
      super.onResume();
      if(baseAction!=null&&paused) {
         ((MineAction) baseAction).registerEventBus();
      }
      // Checking fragmentVisible stops a resume while hidden from starting any load.
      if(fragmentVisible&&MySp.isLogin(context)) {
         if(needRefresh) {
            L.e("xx","个人信息lgh");
            needRefresh = false;
            ((MineAction) baseAction).loadUserInfo();
         }
         L.e("xx","个人信息lgh2");
            ((MineAction) baseAction).loadOrderCount();
      }


      //登录
      if(MySp.isLogin(context)){
         // Logged-in users see the task row and the role label; the logout branch hides both.
         setTaskVisibility(View.VISIBLE);
      }else { //退出登录
         ((MainActivity)mActivity).updateCarNum(0);
         // Emptying avatarUrl makes the next showUser see a changed address and draw the avatar
         // again.
         avatarUrl = "";
         userNameTv.setText(getString(R.string.mine_tab_44));
         headerTv.setImageResource(R.drawable.selrolin_default_header);
         setTaskVisibility(View.GONE);
         setTextOrEmpty("0", startTv);
         setTextOrEmpty("0", brickTv);
         kimsSecuritiesTv.setText("");
         walletTv.setText(PriceUtils.formatPrice(0.0));
         integralTv.setText("0");
         entryTv.setText(PriceUtils.formatPrice(0.0));
         setBadgeNum(tagPayTv, 0);
         setBadgeNum(tagSendTv, 0);
         setBadgeNum(tagReceiveTv, 0);
         setBadgeNum(tagEvaluateTv, 0);
         setBadgeNum(tagSaleTv, 0);
         setBadgeNum(tagmessageTv, 0);
      }
      if (MainActivity.selectedTab==4){
         L.e("lsh","jjjjjjjjjjjjjjjjjjjjjjMineFragment");
      }
   }

   /**
    * Shows or hides the task row and the role label together. With GONE, as guests get, neither
    * takes any space.
    */
   private void setTaskVisibility(int Visibility) {
      taskLl.setVisibility(Visibility);
      positionTv.setVisibility(Visibility);
   }

   /**
    * Marks paused so onResume knows to re-register. The null check covers a pause that happens
    * before baseAction exists.
    */
   @Override
   public void onPause()
   {
      super.onPause();
      paused = true;
      if(baseAction!=null){
         ((MineAction) baseAction).unregisterEventBus();
      }
   }


   /**
    * 头像
    *
    */
   private void setAvatar(String headerUrl)
   {
      // An empty or null address shows the default drawable. Otherwise GlideUtil loads a circular
      // image into headerTv, with the same default drawable passed along.
      if (TextUtils.isEmpty(headerUrl)) {
         headerTv.setImageResource(R.drawable.selrolin_default_header);
      }
      else {
         GlideUtil.setImageCircle(context, headerUrl,
                 headerTv,R.drawable.selrolin_default_header);
      }
   }

}
