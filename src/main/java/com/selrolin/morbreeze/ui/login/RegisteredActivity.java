/*
 * Runs the phone-number sign-up screen. Button clicks pass through onclick and validateInput, and
 * only input that passes is sent to the RegisteredAction that createAction builds and that the
 * inherited baseAction field holds. The RegisteredView callbacks then update the screen:
 * showRegisterLoading starts the countdown after a code request, showRegisterMessage shows each
 * tick, hideRegisterLoading restores the code button, showRegisterSuccess closes the screen, and
 * onError resets it. The codeCounting flag is shared by the countdown callbacks and the account
 * text watcher, so typing cannot re-enable the code button during a countdown. Event-bus
 * registration follows onResume and onPause.
 */
package com.selrolin.morbreeze.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.RegisteredAction;
import com.selrolin.morbreeze.ui.impl.RegisteredView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.data.UserUtil;

public class RegisteredActivity extends UserBaseActivity implements RegisteredView {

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
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_invite_code)
    EditText et_invite_code;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.ll_user_agreement)
    LinearLayout ll_user_agreement;
    @BindView(R.id.rl_code)
    RelativeLayout rl_code;
    @BindView(R.id.rl_invite_code)
    RelativeLayout rl_invite_code;

    @BindView(R.id.iv_user_agreement)
    ImageView iv_user_agreement;

    /**
     * account, password and code are filled only by validateInput, field by field as each check
     * passes, and are then read by requestVerifyCode and submitRegistration.
     */
    private String account;
    private String password;
    private String code;
    /**
     * False means the password is masked; each tap on the eye icon flips it.
     */
    boolean passwordVisible = false;
    /**
     * Must be true for validateInput(1) to pass; each tap on the agreement icon flips it.
     */
    boolean agreementChecked = false;
    /**
     * True from the first showRegisterMessage tick until hideRegisterLoading, and it keeps the
     * account watcher from re-enabling the code button.
     */
    private boolean codeCounting;

    @Override
    protected BaseAction createAction() {
        // Goes through the protected newRegisteredAction factory, so a subclass can supply a
        // different action without overriding createAction.
        return newRegisteredAction();
    }

    protected RegisteredAction newRegisteredAction() {
        return new RegisteredAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_registered;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void init() {
        super.init();
        // Shows the account, password and code rows, the submit button and the agreement row; the
        // invite-code row is left as the layout sets it.
        rl_account.setVisibility(View.VISIBLE);
        rl_password.setVisibility(View.VISIBLE);
        tv_login.setVisibility(View.VISIBLE);
        rl_code.setVisibility(View.VISIBLE);
        ll_user_agreement.setVisibility(View.VISIBLE);

        tv_login.setText(getResources().getString(R.string.registered_tv));
        // Called from init to attach the account watcher; each extra call would attach another
        // watcher.
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Uses top_view as the title-bar spacer, keeps content out of fitsSystemWindows, and asks
        // for dark status-bar icons.
        mImmersionBar
                .titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("RegisteredActivity")
                .init();
        f_title_tv.setText(getResources().getString(R.string.registered));
        // Back navigation goes through the overridden finish, so it also hides the keyboard and
        // stops any running countdown.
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
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Outside a countdown, the code button turns active once the account has at least
                // 11 characters. Full mobile-number validation still runs in validateInput on click.
                tv_get_code.setSelected(!codeCounting && s.length() >= 11);
                // For example, 10 typed characters leave the button disabled, and an 11th enables
                // it unless codeCounting is true.
                tv_get_code.setEnabled(!codeCounting && s.length() >= 11);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * All five clickable views come through here; the generated binding forwards each debounced
     * click to this method.
     */
    @OnClick({R.id.iv_password_show, R.id.tv_get_code, R.id.iv_user_agreement, R.id.tv_login, R.id.tv_user_agreement})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_password_show://switch password state
                // Resets the key listener on every toggle so that, in either mode, only ASCII
                // letters and digits can be typed.
                et_password.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                // When the password is currently masked, it is shown as plain text; otherwise it
                // is masked again.
                if (!passwordVisible) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordVisible = !passwordVisible;
                iv_password_show.setSelected(passwordVisible);
                break;
            case R.id.iv_user_agreement: //user agreement state
                agreementChecked = !agreementChecked;
                iv_user_agreement.setSelected(agreementChecked);
                break;
            case R.id.tv_user_agreement:
                // Opens the agreement screen and keeps this one on the back stack.
                jumpActivityNotFinish(this, UserAgreementActivity.class);
                break;
            case R.id.tv_get_code:
                // Mode 0 checks only the account, which is all a code request needs.
                if (validateInput(0)) {
                    requestVerifyCode();
                }
                break;
            case R.id.tv_login:
                // Mode 1 also requires the code, the password and the agreement tick.
                if (validateInput(1)) {
                    submitRegistration();
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order (account non-empty, account is a mobile number, then, for
     * type 1 only, code, password and agreement), and stops at the first failure with a toast and
     * false. Values are stored as each check passes, so a failed call can still have updated
     * account or code. Example: a valid number with an empty code field and type 1 stores account,
     * toasts login_tip_9 and returns false without reading the password.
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
                        if (TextUtils.isEmpty(et_password.getText().toString())) {
                            showToast(getResources().getString(R.string.login_tip_3));
                        } else {
                            password = et_password.getText().toString();
                            if (!agreementChecked) {
                                showToast(R.string.login_tip_17);
                            } else {
                                return true;
                            }
                        }
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Submit user registration
     */
    public void submitRegistration() {
        // When the network check returns false, this method does nothing further.
        if (CheckNetwork.checkNetwork2(this)) {
            // The progress dialog is dismissed by loadDiss in showRegisterSuccess or onError.
            loadDialog(ResUtil.getString(R.string.login_tip_4));
            ((RegisteredAction) baseAction).registerAccount(account, password, code);
        }
    }

    @Override
    public void showRegisterSuccess() {
        // Dismisses the dialog, stops the countdown, shows the success toast, and then closes the
        // screen.
        loadDiss();
        ((RegisteredAction) baseAction).stopCountDown();
        showToast(getResources().getString(R.string.login_tip_5));
        //finish current page after a short delay
        Handler handler = new Handler();
        // The no-argument Handler posts to the current thread's looper, and finish runs 1200 ms
        // later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1200);
    }

    /**
     * Get cell phone verification code
     */
    public void requestVerifyCode() {
        // Sends the account stored by validateInput(0) just before this call.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((RegisteredAction) baseAction).sendRegisterCode(account);
        }
    }

    @Override
    public void showRegisterLoading() {
        // Code request accepted: dismisses the dialog, shows a toast, and asks the action to start
        // its countdown.
        loadDiss();
        showToast(getResources().getString(R.string.login_tip_8));
        ((RegisteredAction) baseAction).startCountDown();
    }

    @Override
    public void showRegisterMessage(String time) {
        // Sets the flag before disabling the button so the account watcher cannot turn it back on
        // mid-countdown; time is substituted into the login_tip_6 pattern for the label.
        codeCounting = true;
        setGetCodeButtonState(false);
        tv_get_code.setText(FormatUtils.format(context.getString(R.string.login_tip_6), new Object[]{time}));
    }

    @Override
    public void hideRegisterLoading() {
        // Re-enables the code button whatever the account length, restores its label and stops the
        // countdown; onError reuses this method.
        codeCounting = false;
        setGetCodeButtonState(true);
        tv_get_code.setText(ResUtil.getString(R.string.login_tip_7));
        ((RegisteredAction) baseAction).stopCountDown();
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
        // Any error, whether from a code request or a registration, dismisses the dialog and ends
        // the countdown before showing the message.
        loadDiss();
        hideRegisterLoading();
        showToast(message);
    }

    @Override
    public void finish() {
        // Every exit path, including toolbar back and the delayed close after success, hides the
        // keyboard and stops the countdown.
        super.finish();
        hideInput();
        ((RegisteredAction) baseAction).stopCountDown();
    }

    @Override
    protected void onResume() {
        // Event-bus registration lasts only while the screen is in the foreground and is paired
        // with unregisterEventBus in onPause.
        super.onResume();
        ((RegisteredAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((RegisteredAction) baseAction).unregisterEventBus();
    }
}
