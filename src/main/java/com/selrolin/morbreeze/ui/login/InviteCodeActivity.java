/*
 * Takes an invite code typed by the user and submits it to InviteCodeAction.loginWithInviteCode,
 * together with the mobile, mobileCode and wechat values passed in the launching Intent. A tap on
 * tv_login runs isEmpty and then confirm, which shows a progress dialog before the request. The
 * action answers through the InviteCodeView callbacks. showInviteCode marks other screens for
 * refresh and finishes after a short delay, while onError dismisses the dialog and shows the
 * message. The casts of baseAction rely on createAction supplying an InviteCodeAction, and the
 * action is subscribed to the event bus only between onResume and onPause.
 */
package com.selrolin.morbreeze.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.InviteCodeAction;
import com.selrolin.morbreeze.ui.friend.FriendFragment;
import com.selrolin.morbreeze.ui.impl.InviteCodeView;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.ui.mine.setting.UserInfoActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.data.GlideCacheUtil;
import com.syrator.garylianglib.util.data.ResUtil;

public class InviteCodeActivity extends UserBaseActivity implements InviteCodeView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.rl_invite_code)
    RelativeLayout rl_invite_code;
    @BindView(R.id.et_invite_code)
    EditText et_invite_code;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * Filled only by isEmpty when the field has text, and read by confirm. It stays null until the
     * first valid tap.
     */
    private String inviteCode;
    private String mobile;
    private String mobileCode;
    private String wechat;

    @Override
    protected BaseAction createAction() {
        return createInviteCodeAction();
    }

    /**
     * Protected factory that createAction delegates to, so a subclass can supply its own action.
     * The casts elsewhere need the result to be an InviteCodeAction.
     */
    protected InviteCodeAction createInviteCodeAction() {
        return new InviteCodeAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_invite_code;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void init() {
        super.init();
        // Any of these extras is null if the caller left it out. They are forwarded unchanged to
        // loginWithInviteCode.
        mobile = getIntent().getStringExtra("mobile");
        mobileCode = getIntent().getStringExtra("mobileCode");
        wechat = getIntent().getStringExtra("wechat");
        tv_login.setVisibility(View.VISIBLE);
        rl_invite_code.setVisibility(View.VISIBLE);
        tv_login.setText(getResources().getString(R.string.confirm));
        tv_invite.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("RegisteredActivity")
                .init();

        f_title_tv.setText(getResources().getString(R.string.invite_code_tv));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {//返回键监听事件
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_login})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login//登陆
                    :
                if (isEmpty())
                    confirm();;
                break;
        }
    }

    /**
     * Returns true when the field is non-empty, after copying its text into inviteCode. Otherwise
     * it shows a toast and returns false. TextUtils.isEmpty only checks length, so a code of a
     * single space passes and is sent as is.
     */
    private boolean isEmpty() {
        if (TextUtils.isEmpty(et_invite_code.getText().toString())) {
            showToast(ResUtil.getString(R.string.Invite_null));
            return false;
        } else {
            inviteCode = et_invite_code.getText().toString();
            return true;
        }
    }

    public void confirm() {
        // When the network check fails, this method neither shows the dialog nor sends anything.
        if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((InviteCodeAction) baseAction).loginWithInviteCode(mobile, inviteCode, wechat, mobileCode);
        }
    }

    @Override
    public void showInviteCode() {
        loadDiss();
        MineFragment.needRefresh = true;
        FriendFragment.needRefresh = true;
        UserInfoActivity.skipResumeRefresh = false;
        GlideCacheUtil.getInstance();
        // finish runs 500 ms after the dialog is dismissed rather than at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 500);
    }


    @Override
    public void onError(String m, int type) {
        loadDiss();
        showToast(m);
    }

    @Override
    public void finish() {
        super.finish();
        hideInput();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((InviteCodeAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((InviteCodeAction) baseAction).unregisterEventBus();
    }


}
