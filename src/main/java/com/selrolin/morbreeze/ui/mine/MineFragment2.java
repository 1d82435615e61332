/*
 * Drives the profile tab: it shows the signed-in user's avatar and name, badge counts for order
 * states and messages, and routes taps to the order, after-sale, collection, wallet, settings and
 * login screens. Requests go out through a MineAction (loadUserInfo, loadOrderCount), and results
 * come back through the MineView callbacks showUser, showMineOrderCount and onError. The static
 * needReload flag decides whether the fragment fetches the user again when it becomes visible or
 * resumes. init and onError set that flag, and each fetch that starts clears it. Calls to
 * registerEventBus and unregisterEventBus on the action follow visibility and pause/resume.
 */
package com.selrolin.morbreeze.ui.mine;

import android.app.Activity;
import android.content.Intent;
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
import com.selrolin.morbreeze.ui.mine.message.MessageMainActivity;
import com.selrolin.morbreeze.ui.mine.order.AftersaleListActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderActivity;
import com.selrolin.morbreeze.ui.mine.setting.ContactUsActivity;
import com.selrolin.morbreeze.ui.mine.setting.SettingActivity;
import com.selrolin.morbreeze.ui.mine.setting.UserInfoActivity;
import com.selrolin.morbreeze.ui.mine.wallet.RecordActivity;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.cusview.ClassicsHeader;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 我的页面2(滚动界面)
 */
public class MineFragment2 extends UserBaseFragment implements MineView {

    private View rootView;

    @BindView(R.id.setting_tv)
    TextView settingTv;

    @BindView(R.id.message_tv)
    TextView messageTv;

    @BindView(R.id.header_tv)
    ImageView headerTv;

    @BindView(R.id.user_name_tv)
    TextView userNameTv;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.tag_pay_tv)
    TextView tagPayTv;

    @BindView(R.id.tag_send_tv)
    TextView tagSendTv;

    @BindView(R.id.tag_receive_tv)
    TextView tagReceiveTv;

    @BindView(R.id.tag_evaluate_tv)
    TextView tagEvaluateTv;

    @BindView(R.id.tag_sale_tv)
    TextView tagSaleTv;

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

    @BindView(R.id.rl_my_collection)
    RelativeLayout rlMyCollection;

    @BindView(R.id.rl_contact_us)
    RelativeLayout rlContactUs;

    @BindView(R.id.tag_message_tv)
    TextView tagmessageTv;

    /**
     * Last avatar URL drawn into headerTv. showUser compares against it to skip reloading the same
     * image, and onResume resets it to "" on logout so the next login redraws the avatar.
     */
    private String avatarUrl = "";

    /**
     * Static, so every instance shares it and it outlives a recreated fragment. True means the
     * next visible or resumed state should call loadUserInfo.
     */
    public static boolean needReload = false;

    public static int businessReview = 0;

    /**
     * Set in onPause and read in onResume, so the event bus is registered again only after a pause
     * has happened.
     */
    boolean paused = false;

    /**
     * Holds the last value passed to onFragmentVisibleChange. It gates reloads in onResume and
     * error toasts in onError.
     */
    boolean visible;

    /**
     * Every setBadgeNum call overwrites it. After showMineOrderCount it holds the message count,
     * because that call comes last, and after a logout reset it is 0. The message button passes
     * messageNum != 0 as "isShow".
     */
    int messageNum = 0;

    int type = 0;

    /**
     * User payload from the last showUser. It is null until the first load succeeds and is passed
     * as the "userInfo" extra to the settings and user-info screens, even when null for settings.
     */
    UserDto.DataBean data;

    String url = "";

    @Override
    protected BaseAction createAction() {
        return createMineAction();
    }

    /**
     * Caches the context and the host activity for the click handlers and onResume, which later
     * casts mActivity to MainActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine2, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("xx", "消息 onFragmentFirstVisible");
    }

    /**
     * The host must be a MainActivity or the cast throws. Becoming visible calls registerEventBus.
     * If needReload is set and the network check passes, it clears the flag and fetches both the
     * user info and the order counts. Becoming hidden calls unregisterEventBus.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        visible = isVisible;
        L.e("xxmine", "mine 消息 onFragmentVisibleChange  " + isVisible + needReload);
        ((MainActivity) getActivity()).setStatusBarStyle(true, R.color.white);

        if (isVisible) {
            ((MineAction) baseAction).registerEventBus();
            if (needReload && CheckNetwork.checkNetwork2(getActivity())) {
                // The flag is cleared before the requests start, so another visibility change does
                // not start duplicate requests. onError sets it back if a request fails.
                needReload = false;
                ((MineAction) baseAction).loadUserInfo();
                ((MineAction) baseAction).loadOrderCount();
            }
        } else {
            ((MineAction) baseAction).unregisterEventBus();
        }
    }

    /**
     * One handler serves all the bound clickable rows. Most destinations require login and fall
     * back to LoginActivity. Contact-us and settings open with no login check.
     */
    @OnClick({R.id.setting_tv, R.id.header_tv, R.id.user_name_tv, R.id.rl_order
            , R.id.ll_state_1, R.id.ll_state_2, R.id.ll_state_3, R.id.ll_state_4, R.id.ll_state_5
            , R.id.rl_my_collection, R.id.rl_contact_us
            , R.id.financial_rl})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.setting_tv:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("userInfo", data);
                context.startActivity(intent);
                break;
            // Avatar and name share one branch. Even when logged in, a null data (user not yet
            // loaded) sends the user to LoginActivity instead of the profile screen.
            case R.id.header_tv:
            case R.id.user_name_tv:
                if (MySp.isLogin(context) && data != null) {
                    Intent intent1 = new Intent(context, UserInfoActivity.class);
                    intent1.putExtra("userInfo", data);
                    context.startActivity(intent1);
                } else {
                    jumpActivityNotFinish(context, LoginActivity.class);
                }
                break;
            // Collection also needs a network connection. Without one it only shows a toast and
            // opens nothing.
            case R.id.rl_my_collection:
                if (!MySp.isLogin(context)) {
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    if (CheckNetwork.checkNetwork(context)) {
                        jumpActivityNotFinish(context, MyCollectionActivity.class);
                    } else showToast(getString(R.string.car_tip_12));
                }
                break;
            case R.id.rl_order:
                if (!MySp.isLogin(context)) {
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    jumpActivityNotFinish(context, OrderActivity.class);
                }
                break;

            case R.id.ll_state_1:
                if (!MySp.isLogin(context)) {
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    // state：1-待付款，2-待发货，3-待收货，4-待评价
                    openOrderWithState(1);
                }
                break;

            case R.id.ll_state_2:
                if (!MySp.isLogin(context)) {
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    // state：1-待付款，2-待发货，3-待收货，4-待评价
                    openOrderWithState(2);
                }
                break;

            case R.id.ll_state_3:
                if (!MySp.isLogin(context)) {
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    // state：1-待付款，2-待发货，3-待收货，4-待评价
                    openOrderWithState(3);
                }
                break;

            case R.id.ll_state_4:
                if (!MySp.isLogin(context)) {
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    // state：1-待付款，2-待发货，3-待收货，4-待评价
                    openOrderWithState(4);
                }
                break;

            // The fifth state row opens the after-sale list, not OrderActivity with a state.
            case R.id.ll_state_5:
                if (!MySp.isLogin(context)) {
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    jumpActivityNotFinish(context, AftersaleListActivity.class);
                }
                break;

            case R.id.rl_contact_us:
                jumpActivityNotFinish(context, ContactUsActivity.class);
                break;

            // financial_rl has no field in this class and is bound only for clicks.
            case R.id.financial_rl:
                if (!MySp.isLogin(context)) {
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    jumpActivityNotFinish(context, RecordActivity.class);
                }
                break;
        }
    }

    /**
     * Opens the order list filtered by the "state" extra; for example, openOrderWithState(2) puts
     * state=2.
     */
    private void openOrderWithState(int state) {
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtra("state", state);
        getActivity().startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    protected MineAction createMineAction() {
        return new MineAction(this, getContext());
    }
    /**
     * Sets up the message button first, then the refresh layout. Both use bound views, so this
     * must run after onCreateView has bound them.
     */
    @Override
    protected void initialize() {
        initTitleBar();
        init();
    }

    /**
     * Sets needReload so the first visible state loads the user. Pull-to-refresh gets a white
     * ClassicsHeader with black text, with refresh enabled and load-more disabled.
     */
    @Override
    protected void init() {
        super.init();
        needReload = true;
        ClassicsHeader header = new ClassicsHeader(context);
        header.setBackgroundColor(getResources().getColor(R.color.white));
        header.mHeaderText.setTextColor(ResUtil.getColor(R.color.black));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        loadView();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The message button checks the network first, then login. The message screen gets isShow
        // true when the last badge count was non-zero.
        messageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.checkNetwork2(getActivity())) {
                    if (!MySp.isLogin(context)) {
                        jumpActivityNotFinish(context, LoginActivity.class);
                    } else {
                        Intent intent = new Intent(context, MessageMainActivity.class);
                        intent.putExtra("isShow", messageNum != 0);
                        startActivity(intent);
                    }
                } else showToast(getString(R.string.car_tip_12));
            }
        });
    }

    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            // Pull-to-refresh fetches the user and the order counts. Without network it ends the
            // refresh at once so the header does not keep spinning.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (CheckNetwork.checkNetwork2(getActivity())) {
                    ((MineAction) baseAction).loadUserInfo();
                    ((MineAction) baseAction).loadOrderCount();
                } else refreshLayout.finishRefreshWithNoMoreData();
            }
        });
    }

    /**
     * Ends the refresh first so the header stops even when the payload is bad. The try block
     * swallows any exception from a null payload or field. The avatar is reloaded only when its
     * URL differs from avatarUrl, and the name falls back to the mobile number when the nickname
     * is null.
     */
    @Override
    public void showUser(UserDto userDto) {
        refreshLayout.finishRefresh();
        try {
            data = userDto.getData();
            String avatar = data.getAvatar();
            if (!avatarUrl.equals(avatar)) {
                avatarUrl = avatar;
                setAvatar(avatar);
            }
            String nickname = data.getNickname();
            userNameTv.setText(nickname == null ? data.getMobile() : nickname);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the five order-state badges, then the message badge. Because setBadgeNum overwrites
     * messageNum, the message count must stay last for the message button to use it.
     */
    @Override
    public void showMineOrderCount(OrderCountDto orderCountDto) {
        OrderCountDto.DataBean dataBean = orderCountDto.getData();
        setBadgeNum(tagPayTv, dataBean.getUnPayNum());
        setBadgeNum(tagSendTv, dataBean.getUnSendNum());
        setBadgeNum(tagReceiveTv, dataBean.getUnTakeNum());
        setBadgeNum(tagEvaluateTv, dataBean.getUnAssessNum());
        setBadgeNum(tagSaleTv, dataBean.getAfterSaleNum());
        setBadgeNum(tagmessageTv, dataBean.getMessageNum());
    }

    @Override
    public void showMineMessage(String url) {
        this.url = url;
        L.e("lgh", url);
    }

    @Override
    public void showMineEmpty() {
        url = "";
    }

    /**
     * Formats one badge. Counts above 99 show "99+", and a single digit is padded with spaces, so
     * 7 becomes " 7 ". Two digits pass unchanged, so 42 stays "42". Zero or a negative count hides
     * the badge with INVISIBLE, which keeps its layout space.
     */
    private void setBadgeNum(TextView textView, int count) {
        messageNum = count;
        if (count > 0) {
            String num = "" + count;
            if (count > 99) num = "99+";
            else {
                if (num.length() < 2) num = " " + num + " ";
            }
            textView.setText(num);
            textView.setVisibility(View.VISIBLE);

        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stops the loading dialog and the refresh, and sets needReload again so the next visibility
     * change or resume retries. The message is shown only while the fragment is visible and the
     * code is neither -1 nor -2.
     */
    @Override
    public void onError(String message, int code) {
        loadDiss();
        refreshLayout.finishRefresh();
        needReload = true;
        if (code != -1 && code != -2 && visible) showToast(message);
    }

    /**
     * Registers the event bus again only after an onPause. When visible and logged in, it reloads
     * the user if needReload is set and always reloads the order counts. When logged out, it
     * zeroes the cart count on MainActivity, restores the default name and header, and hides every
     * badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (baseAction != null && paused) ((MineAction) baseAction).registerEventBus();
        if (visible && MySp.isLogin(context)) {
            if (needReload) {
                L.e("xx", "个人信息lgh");
                needReload = false;
                ((MineAction) baseAction).loadUserInfo();
            }
            L.e("xx", "个人信息lgh2");
            ((MineAction) baseAction).loadOrderCount();
        }

        if (MySp.isLogin(context)) {
            setLoginVisibility(View.VISIBLE);
        } else {
            ((MainActivity) mActivity).updateCarNum(0);
            avatarUrl = "";
            userNameTv.setText(getString(R.string.mine_tab_44));
            headerTv.setImageResource(R.drawable.selrolin_default_header);
            setLoginVisibility(View.GONE);

            setBadgeNum(tagPayTv, 0);
            setBadgeNum(tagSendTv, 0);
            setBadgeNum(tagReceiveTv, 0);
            setBadgeNum(tagEvaluateTv, 0);
            setBadgeNum(tagSaleTv, 0);
            setBadgeNum(tagmessageTv, 0);
        }
    }

    private void setLoginVisibility(int visibility) {
    }

    /**
     * Unregisters the event bus whenever the fragment pauses; onResume registers it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (baseAction != null) ((MineAction) baseAction).unregisterEventBus();
    }

    /**
     * An empty or null URL shows the default header image. Otherwise GlideUtil loads a circular
     * image into headerTv and is passed the same default drawable.
     */
    private void setAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            headerTv.setImageResource(R.drawable.selrolin_default_header);
        } else {
            GlideUtil.setImageCircle(context, url, headerTv, R.drawable.selrolin_default_header);
        }
    }

}
