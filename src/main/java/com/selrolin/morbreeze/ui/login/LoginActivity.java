/*
 * Signs the user in either with a phone number and password or through WeChat, and reports the
 * outcome through the LoginView callbacks. The password path runs from a tv_login tap through
 * isEmpty to doLogin and LoginAction.login. The WeChat path sends a SendAuth request from the
 * iv_wechat tap. The ShareUtil created in init delivers the result to the listener set in
 * initView, which passes the returned username to authorizeWechatLogin. On success both paths flag
 * other screens for refresh and finish after a delay, while showLoginError opens BindingActivcity
 * with the wechat value. The static instance field holds the most recent screen.
 */
package com.selrolin.morbreeze.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.LoginAction;
import com.selrolin.morbreeze.model.RegisterThirdDto;
import com.selrolin.morbreeze.ui.friend.FriendFragment;
import com.selrolin.morbreeze.ui.impl.LoginView;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.config.MyApp;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.share.ShareUtil;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.GlideCacheUtil;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.data.UserUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginActivity extends UserBaseActivity implements LoginView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.rl_account)
    RelativeLayout rl_account;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.rl_password)
    RelativeLayout rl_password;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_password_show)
    ImageView iv_password_show;
    @BindView(R.id.tv_login_forgot)
    TextView tv_login_forgot;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_login_registered)
    TextView tv_login_registered;

    /**
     * account and password are filled only by isEmpty, and account is later saved by
     * showLoginSuccess.
     */
    private String account;
    private String password;

    /**
     * Created and registered in init and unregistered in finish. initView needs it to exist
     * already.
     */
    ShareUtil shareUtil;
    /**
     * Username from the WeChat result. It stays null if showLoginError fires before any WeChat
     * login, and is then passed to BindingActivcity as null.
     */
    String wechat;
    /**
     * Set in onCreate to the most recently created LoginActivity, until that one is destroyed.
     */
    public static LoginActivity instance;
    /**
     * false means the password is masked, and each tap on iv_password_show flips it.
     */
    boolean passwordVisible = false;


    @Override
    protected BaseAction createAction() {
        return createLoginAction();
    }

    protected LoginAction createLoginAction() {
        return new LoginAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwritten by each new LoginActivity. onDestroy clears it only for the same screen.
        instance = this;

        afterCreate();

    }

    @Override
    protected void init() {
        super.init();

        rl_account.setVisibility(View.VISIBLE);
        rl_password.setVisibility(View.VISIBLE);
        tv_login.setVisibility(View.VISIBLE);
        tv_login_forgot.setVisibility(View.VISIBLE);
        tv_login_registered.setVisibility(View.VISIBLE);

        shareUtil = new ShareUtil(this);
        shareUtil.register();

    }

    @Override
    protected void initView() {
        super.initView();

        // Authorization runs only when the network check passes. Cancel and failure dismiss the
        // dialog shown by the iv_wechat tap.
        shareUtil.setOnLoginResponseListener(new ShareUtil.OnLoginResponseListener() {
            @Override
            public void onLoginSuccess(RegisterThirdDto result) {
                L.e("wechat", "打印 ..onSuccess.." + result.toString());
                wechat = result.getUsername();
                hideInput();
                if (baseAction != null) {
                    ((LoginAction) baseAction).registerEventBus();
                }
                if (CheckNetwork.checkNetwork2(getApplicationContext())) {
                    loadDialog(ResUtil.getString(R.string.main_process));
                    ((LoginAction) baseAction).authorizeWechatLogin(wechat);
                }
            }

            @Override
            public void onCancel() {
                L.e("wechat", "打印 ..onCancel..");
                showToast(ResUtil.getString(R.string.app_login_user_tip_9));
                loadDiss();
            }

            @Override
            public void onFail(String error) {
                L.e("wechat", "打印 ..onFail.." + error);
                showToast(ResUtil.getString(R.string.app_login_user_tip_10));
                loadDiss();
            }
        });

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("LoginActivity")
                .init();

        f_title_tv.setText(getResources().getString(R.string.login));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {//返回键监听事件
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_login_forgot, R.id.tv_login, R.id.tv_login_registered, R.id.iv_password_show, R.id.iv_wechat})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_forgot//忘记密码
                    :
                jumpActivityNotFinish(context, RetrieveCheckCodeActivity.class);
                break;
            case R.id.tv_login//登陆
                    :
                if (isEmpty())
                    doLogin();
                break;
            case R.id.tv_login_registered//注册
                    :
                jumpActivityNotFinish(context, RegisteredActivity.class);
                break;
            case R.id.iv_wechat://微信登陆
                // Without WeChat installed, the method returns before the dialog is shown.
                if (!MyApp.getWxApi().isWXAppInstalled()) {
                    showToast(ResUtil.getString(R.string.wechat_login));
                    return;
                }
                // This dialog stays up until a listener callback, a LoginView callback, onPause or
                // onStop dismisses it.
                loadDialog(ResUtil.getString(R.string.main_process));
                //发送调用
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "xzmall_login";
                MyApp.getWxApi().sendReq(req);
                break;
            case R.id.iv_password_show://显示密码
                // Restricts typed characters to ASCII letters and digits. It is applied on each
                // tap, so until the first tap this code sets no such limit.
                et_password.setKeyListener(
                        DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxy" +
                                "zABCDEFGHIJKLMNOPQRSTUVWXYZ")
                );

                // Trace: with passwordVisible false, the text is shown plainly, the flag becomes
                // true and the icon is selected. The next tap masks the text again and clears the
                // selection.
                if (!passwordVisible) {
                    et_password.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                }
                passwordVisible = !passwordVisible;
                iv_password_show.setSelected(passwordVisible);
                break;
        }
    }


    /**
     * Checks in order and stops at the first problem: an empty account (login_tip_2), an account
     * rejected by UserUtil.isMobile (login_tip_1), then an empty password (login_tip_3). Returns
     * true only when all checks pass. A rejected account is still stored in account, and the
     * password is kept untrimmed.
     */
    private boolean isEmpty() {
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            showToast(getResources().getString(R.string.login_tip_2));
            return false;
        } else {
            account = et_account.getText().toString();
            if (!UserUtil.isMobile(account)) {
                showToast(getResources().getString(R.string.login_tip_1));
                return false;
            }
        }
        if (TextUtils.isEmpty(et_password.getText().toString())) {
            showToast(getResources().getString(R.string.login_tip_3));
            return false;
        } else {
            password = et_password.getText().toString();
        }
        return true;
    }

    public void doLogin() {
        // Without network, a toast is shown and nothing is sent.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_tologin));
            ((LoginAction) baseAction).login(account, password);
        } else {
            showToast(R.string.car_tip_12);
        }
    }

    @Override
    public void showLoginSuccess() {
        loadDiss();
        //存储当前手机号
        MySp.saveAccount(context, account);
        MineFragment.needRefresh = true;
        FriendFragment.needRefresh = true;
        GlideCacheUtil.getInstance();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void showWechatLoginSuccess() {
        loadDiss();
        MineFragment.needRefresh = true;
        FriendFragment.needRefresh = true;
        GlideCacheUtil.getInstance();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void showLoginError(String m,int type) {
        loadDiss();
        L.e("lgh", "m  = " + m);
        L.e("lgh", "type = " + type);
        Intent intent = new Intent(context, BindingActivcity.class);
        intent.putExtra("wechat", wechat);
        startActivity(intent);
    }

    @Override
    public void onError(String m, int type) {
        loadDiss();
        showToast(m);
    }

    @Override
    public void finish() {
        super.finish();
        shareUtil.unregister();
        hideInput();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any dialog still showing once the screen is no longer visible.
        loadDiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((LoginAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        // The dialog is dismissed before the action unsubscribes, which pairs with the
        // registration in onResume.
        super.onPause();
        loadDiss();
        ((LoginAction) baseAction).unregisterEventBus();
    }

    @Override
    protected void onDestroy() {
        // Clears instance only if it still points to this screen, so destroying an older
        // LoginActivity never wipes a newer one's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
