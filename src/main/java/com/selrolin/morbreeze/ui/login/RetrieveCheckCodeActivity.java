/*
 * Runs the first step of password recovery: the user enters a phone number, requests a reset code,
 * then types the code and taps Next. Checks pass through onclick and validateInput and go to a
 * RetrievePasswordAction that createAction builds and baseAction holds. The RetrievePasswordView
 * callbacks drive the code button's countdown, and showRetrieveError opens
 * RetrievePasswordActivity with the account and closes this screen. isClick connects the two
 * buttons, because Next is refused until a code request has passed validation, and codeCounting
 * keeps the account watcher from re-enabling the code button during a countdown.
 */
package com.selrolin.morbreeze.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.data.UserUtil;

public class RetrieveCheckCodeActivity extends UserBaseActivity implements RetrievePasswordView {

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
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.rl_code)
    RelativeLayout rl_code;

    private String account;
    private String code;
    /**
     * Set to true after the account passes validation and sendVerifyCode is called, whatever that
     * call's outcome; nothing here resets it.
     */
    private boolean isClick = false;
    /**
     * True from the first showRetrieveMessage tick until hideRetrieveLoading or onError clears it.
     */
    private boolean codeCounting;

    @Override
    protected BaseAction createAction() {
        return newRetrievePasswordAction();
    }

    protected RetrievePasswordAction newRetrievePasswordAction() {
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
        rl_account.setVisibility(View.VISIBLE);
        tv_login.setVisibility(View.VISIBLE);
        rl_code.setVisibility(View.VISIBLE);

        // The submit button is relabelled as the next step.
        tv_login.setText(getResources().getString(R.string.next));
        loadView();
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
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Attached once from init; each extra loadView call would add another watcher.
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Outside a countdown, the code button turns active once the account has at least
                // 11 characters. validateInput does the real mobile-number check.
                tv_get_code.setSelected(!codeCounting && s.length() >= 11);
                tv_get_code.setEnabled(!codeCounting && s.length() >= 11);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code://get verification code
                if (validateInput(0)) {
                    sendVerifyCode();
                    // Set after the call, so Next is allowed from now on, even if the network
                    // check failed.
                    isClick = true;
                }
                break;
            case R.id.tv_login:
                // Without a prior code request, Next only shows the login_tip_18 toast.
                if (isClick) {
                    if (validateInput(1)) {
                        submitVerifyCode();
                    }
                } else {
                    showToast(getResources().getString(R.string.login_tip_18));
                }
                break;
        }
    }

    /**
     * Type 0 checks that the account is non-empty and a mobile number; type 1 also requires a
     * code. The first failure toasts and returns false, and values are stored as each check
     * passes. Example: a valid number with an empty code and type 1 stores account, toasts
     * login_tip_9 and returns false.
     */
    private boolean validateInput(int type) {
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            showToast(getResources().getString(R.string.login_tip_2));
        } else {
            account = et_account.getText().toString();
            if (!UserUtil.isMobile(account)) {
                showToast(getResources().getString(R.string.login_tip_1));
            } else {
                if (type == 1) {
                    if (TextUtils.isEmpty(et_code.getText().toString())) {
                        showToast(getResources().getString(R.string.login_tip_9));
                    } else {
                        code = et_code.getText().toString();
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showRetrieveSuccess() {

    }

    public void sendVerifyCode() {
        // When offline, shows the car_tip_12 toast instead of sending.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((RetrievePasswordAction) baseAction).sendResetCode(account);
        } else {
            showToast(R.string.car_tip_12);
        }
    }

    @Override
    public void showRetrieveLoading() {
        loadDiss();
        showToast(getResources().getString(R.string.login_tip_8));
        ((RetrievePasswordAction) baseAction).startCountDown();
    }

    /**
     * Submit verification code
     */
    public void submitVerifyCode() {
        // Checks the network with the application context and sends the account and code stored by
        // validateInput(1).
        if (CheckNetwork.checkNetwork2(getApplicationContext())) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((RetrievePasswordAction) baseAction).verifyResetCode(account, code);
        } else {
            showToast(R.string.car_tip_12);
        }
    }

    @Override
    public void showRetrieveError() {
        loadDiss();
        // Dismisses the dialog, passes the validated account under the "account" extra to
        // RetrievePasswordActivity, and closes this screen, which also cancels the countdown.
        Intent intent = new Intent(context, RetrievePasswordActivity.class);
        intent.putExtra("account", account);
        startActivity(intent);
        finish();
    }

    @Override
    public void showRetrieveMessage(String time) {
        // The flag is set before the button is disabled so typing cannot turn it back on; time
        // fills the login_tip_6 label pattern.
        codeCounting = true;
        setGetCodeButtonState(false);
        tv_get_code.setText(FormatUtils.format(context.getString(R.string.login_tip_6), new Object[]{time}));
    }

    @Override
    public void hideRetrieveLoading() {
        // Re-enables the code button regardless of account length, restores its label and cancels
        // the countdown.
        codeCounting = false;
        setGetCodeButtonState(true);
        tv_get_code.setText(ResUtil.getString(R.string.login_tip_7));
        ((RetrievePasswordAction) baseAction).cancelCountDown();
    }


    /**
     * Control the state of the get verification code button
     *
     * @param state true to select and enable the button
     */
    private void setGetCodeButtonState(boolean state) {
        tv_get_code.setSelected(state);
        tv_get_code.setEnabled(state);
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        // Resets the flag and button directly, and restores the label only after a code has been
        // requested, then cancels the countdown and shows the message.
        codeCounting = false;
        setGetCodeButtonState(true);
        if (isClick) {
            tv_get_code.setText(ResUtil.getString(R.string.login_tip_7));
        }
        ((RetrievePasswordAction) baseAction).cancelCountDown();
        showToast(message);
    }

    @Override
    public void finish() {
        // Every exit, toolbar back or navigation to the next step, hides the keyboard and cancels
        // the countdown.
        super.finish();
        hideInput();
        ((RetrievePasswordAction) baseAction).cancelCountDown();
    }

    @Override
    protected void onResume() {
        // Paired with unregisterEventBus in onPause, so registration lasts only while the screen
        // is in the foreground.
        super.onResume();
        ((RetrievePasswordAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((RetrievePasswordAction) baseAction).unregisterEventBus();
    }
}
