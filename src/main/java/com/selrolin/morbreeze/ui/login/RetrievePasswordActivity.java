/*
 * Lets the user set a new password for the account passed in the intent extra "account". The
 * confirm button checks that the field has text, opens a progress dialog and, if the network check
 * passes, hands the account and password to RetrievePasswordAction.resetPassword. The action
 * reports back through the RetrievePasswordView callbacks. Success closes the dialog, cancels the
 * countdown and opens RetrieveSuccessfulActivity; an error closes the dialog and shows the
 * message. Every cast of baseAction to RetrievePasswordAction relies on it holding the object
 * createAction builds, and event bus registration is paired with onResume and onPause.
 */
package com.selrolin.morbreeze.ui.login;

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
import com.selrolin.morbreeze.actions.RetrievePasswordAction;
import com.selrolin.morbreeze.ui.impl.RetrievePasswordView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.data.ResUtil;

/**
 * 找回密码
 */

public class RetrievePasswordActivity extends UserBaseActivity implements RetrievePasswordView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.rl_password)
    RelativeLayout rl_password;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_password_show)
    ImageView iv_password_show;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * Read once in init and passed unchanged to resetPassword; it is null if the intent carries no
     * "account" extra.
     */
    private String account;
    /**
     * Written only by isEmpty, and only when the field has text, so requestPasswordReset always
     * sees the latest non-empty input.
     */
    private String password;
    /**
     * False means the field is masked; the eye icon flips it and mirrors it in its selected state.
     */
    boolean passwordVisible = false;

    @Override
    protected BaseAction createAction() {
        return createRetrievePasswordAction();
    }

    /**
     * Kept separate from createAction so a subclass can supply a different RetrievePasswordAction.
     */
    protected RetrievePasswordAction createRetrievePasswordAction() {
        return new RetrievePasswordAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void init() {
        super.init();
        // The confirm button and password row are made visible here because the shared layout may
        // hide them by default.
        tv_login.setVisibility(View.VISIBLE);
        rl_password.setVisibility(View.VISIBLE);
        tv_login.setText(getResources().getString(R.string.confirm));
        account = getIntent().getStringExtra("account");
    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("RetrievePasswordActivity")
                .init();
        f_title_tv.setText(getResources().getString(R.string.retrieve_password));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.iv_password_show, R.id.tv_login})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_password_show:
                // Limits input to ASCII letters and digits. This is set on each tap of the eye
                // icon, so the limit applies only after the first tap.
                et_password.setKeyListener(DigitsKeyListener
                        .getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                if (!passwordVisible) {// 显示密码
                    // HideReturnsTransformationMethod shows the characters as typed, and
                    // PasswordTransformationMethod masks them again.
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordVisible = !passwordVisible;
                // The selected state lets a state-list drawable switch the eye icon to match.
                iv_password_show.setSelected(passwordVisible);
                break;
            case R.id.tv_login:
                // isEmpty returns true when the field has text, so the reset request is sent only
                // for non-empty input.
                if (isEmpty()) {//判断输入的内容
                    requestPasswordReset();//重置密码
                }
                break;
        }
    }

    /**
     * 判断输入的内容
     */
    private boolean isEmpty() {
        // TextUtils.isEmpty is true only for zero length, so a password of spaces passes. On empty
        // input a toast is shown and password keeps its old value.
        if (TextUtils.isEmpty(et_password.getText().toString())) {
            showToast(getResources().getString(R.string.login_tip_3));
            return false;
        } else {
            password = et_password.getText().toString();
        }
        return true;
    }

    public void requestPasswordReset() {//重置密码
        // The progress dialog opens before the network check. resetPassword is called only when
        // checkNetwork2 passes; otherwise the dialog is closed again.
        loadDialog(ResUtil.getString(R.string.main_process));
        if (CheckNetwork.checkNetwork2(this)) {
            ((RetrievePasswordAction) baseAction).resetPassword(account, password);
        } else {
            loadDiss();
        }
    }


    /**
     * The jump is posted 1200 ms later on the current thread's looper, so the user sees the dialog
     * close before the next screen appears.
     */
    @Override
    public void showRetrieveSuccess() {//重置密码成功后跳转到密码修改成功页面（RetrieveSuccessfulActivity）
        loadDiss();
        ((RetrievePasswordAction) baseAction).cancelCountDown();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpActivity(context, RetrieveSuccessfulActivity.class);
            }
        }, 1200);
    }

    @Override
    public void showRetrieveLoading() {
    }

    @Override
    public void showRetrieveError() {
    }

    @Override
    public void showRetrieveMessage(String time) {
    }

    @Override
    public void hideRetrieveLoading() {
    }

    /**
     * Mirrors the success teardown so the dialog and countdown never outlive a failed request,
     * then shows the server message.
     */
    @Override
    public void onError(String message, int code) {
        loadDiss();
        ((RetrievePasswordAction) baseAction).cancelCountDown();
        showToast(message);
    }

    /**
     * Runs for every way this screen closes, including the toolbar back arrow, so the countdown
     * and keyboard are always cleaned up.
     */
    @Override
    public void finish() {
        super.finish();
        hideInput();
        ((RetrievePasswordAction) baseAction).cancelCountDown();
    }

    /**
     * Registration happens only while this screen is in the foreground, and onPause undoes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((RetrievePasswordAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((RetrievePasswordAction) baseAction).unregisterEventBus();
    }
}
