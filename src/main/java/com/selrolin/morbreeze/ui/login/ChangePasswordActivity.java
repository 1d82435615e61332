/*
 * Changes the password of the account held in MySp: the account field is filled from
 * MySp.getAccount and made unfocusable, a verification code is requested for that number, and the
 * new password is typed twice together with the code. Clicks on the two buttons go through
 * checkInput, which stores mobile, code and password in fields that requestCode and
 * submitChangePassword then pass to ChangePasswordActioon. The action answers through the
 * ChangePasswordView callbacks, which start and stop the code timer, drive the label of
 * tv_get_code and close the screen 500 ms after success. Two eye icons toggle plain-text display
 * of each password field, and the action's event bus registration spans onResume to onPause.
 */
package com.selrolin.morbreeze.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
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
import com.selrolin.morbreeze.actions.ChangePasswordActioon;
import com.selrolin.morbreeze.ui.impl.ChangePasswordView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.data.UserUtil;

public class ChangePasswordActivity extends UserBaseActivity implements ChangePasswordView {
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

    @BindView(R.id.rl_again_password)
    RelativeLayout rl_again_password;
    @BindView(R.id.et_again_password)
    EditText et_again_password;
    @BindView(R.id.iv_again_password_show)
    ImageView iv_again_password_show;

    @BindView(R.id.rl_code)
    RelativeLayout rl_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * Written only by checkInput; againPassword is kept for the equality check and is not sent.
     */
    private String mobile, code, password, againPassword;
    /**
     * Each flag starts false (masked), flips on its eye icon's click and sets that icon's selected
     * state.
     */
    boolean passwordVisible = false;
    boolean againPasswordVisible = false;
    /**
     * Set true in showPasswordMessage and false in hidePasswordLoading.
     */
    boolean counting = false;

    @Override
    protected BaseAction createAction() {
        return createChangePasswordAction();
    }

    /**
     * Typed factory behind createAction, so a subclass can supply a different
     * ChangePasswordActioon; every cast of baseAction here expects that type.
     */
    protected ChangePasswordActioon createChangePasswordAction() {
        return new ChangePasswordActioon(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_change_password;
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
        rl_password.setVisibility(View.VISIBLE);
        tv_login.setVisibility(View.VISIBLE);

        rl_code.setVisibility(View.VISIBLE);
        rl_again_password.setVisibility(View.VISIBLE);
        tv_login.setText(getResources().getString(R.string.confirm_change_password));
        // With focus off the user cannot edit the account, so checkInput validates the stored
        // value; if MySp returns an empty string every check stops at login_tip_2.
        et_account.setText(MySp.getAccount(this));
        et_account.setFocusable(false);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("ChangePasswordActivity")
                .init();
        f_title_tv.setText(getResources().getString(R.string.change_password));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login, R.id.iv_password_show, R.id.iv_again_password_show})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_password_show:
                // Every click on the first eye icon installs a key listener that accepts only
                // ASCII letters and digits, so other characters cannot be typed into et_password
                // after the first toggle.
                et_password.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                // The first field toggles by swapping its transformation method,
                // HideReturnsTransformationMethod to show and PasswordTransformationMethod to
                // mask; passwordVisible starts false, so the first click shows the text.
                if (!passwordVisible) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordVisible = !passwordVisible;
                iv_password_show.setSelected(passwordVisible);
                break;
            case R.id.iv_again_password_show:
                // The second field toggles by changing its input type between password and visible
                // password instead; the first click, with the flag still false, makes the text
                // visible.
                if (againPasswordVisible) {
                    et_again_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    et_again_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                againPasswordVisible = !againPasswordVisible;
                iv_again_password_show.setSelected(againPasswordVisible);
                break;
            case R.id.tv_get_code:
                // Type 0 checks only the account, so a code can be requested before the password
                // fields are filled.
                if (checkInput(0)) {
                    requestCode();
                }
                break;

            case R.id.tv_login:
                // Type 1 also requires the code, the password and a matching confirmation.
                if (checkInput(1)) {
                    submitChangePassword();
                }
                break;
        }
    }

    /**
     * 检验输入是否合规
     *
     * @return true 表示输入合规
     */
    private boolean checkInput(int type) {
        // Checks in order: empty account, UserUtil.isMobile, then for type 1 empty code, empty
        // password, empty confirmation and equality; the first failure toasts and returns false.
        // Fields are assigned as each check passes, so a later failure can leave mobile, code or
        // password already updated.
        boolean isQualified = false;
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            showToast(getResources().getString(R.string.login_tip_2));
        } else {
            mobile = et_account.getText().toString();
            if (!UserUtil.isMobile(mobile)) {
                showToast(getResources().getString(R.string.login_tip_1));
            } else {
                // The trailing else pairs with if (type == 1), so any other type returns true once
                // the number passes isMobile.
                if (type == 1)
                    if (TextUtils.isEmpty(et_code.getText().toString())) {
                        showToast(getResources().getString(R.string.login_tip_9));
                    } else {
                        code = et_code.getText().toString();
                        if (TextUtils.isEmpty(et_password.getText().toString())) {
                            showToast(getResources().getString(R.string.login_tip_3));
                        } else {
                            password = et_password.getText().toString();

                            if (TextUtils.isEmpty(et_again_password.getText().toString())) {
                                showToast(getResources().getString(R.string.login_tip_14));
                            } else {
                                againPassword = et_again_password.getText().toString();
                                // Exact String.equals comparison: password "abc1" with
                                // confirmation "abc2" fails. An empty confirmation and a mismatch
                                // both show login_tip_14.
                                if (!againPassword.equals(password)) {
                                    showToast(getResources().getString(R.string.login_tip_14));
                                } else {
                                    isQualified = true;
                                }
                            }
                        }
                    }
                else
                    isQualified = true;
            }
        }
        return isQualified;
    }

    public void submitChangePassword() {
        // If checkNetwork2 returns false nothing is sent; the arguments go to changePassword in
        // the order mobile, password, code.
        if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(ResUtil.getString(R.string.login_tip_15));
            ((ChangePasswordActioon) baseAction).changePassword(mobile, password, code);
        }
    }

    @Override
    public void showPasswordChanged() {
        loadDiss();

        showToast(ResUtil.getString(R.string.login_tip_16));
        // finish runs 500 ms later on the calling thread's Looper and goes through the override,
        // which cancels the timer.
        new Handler().postDelayed(() -> {
            finish();
        }, 500);
    }


    public void requestCode() {
        if (CheckNetwork.checkNetwork2(context)) {
            // mobile must already hold the number stored by checkInput(0).
            loadDialog(ResUtil.getString(R.string.main_process));
            ((ChangePasswordActioon) baseAction).sendVerifyCode(mobile);
        }
    }

    @Override
    public void showPasswordLoading() {
        // Closes the dialog, shows login_tip_8 and starts the action's code timer; the button
        // label changes only when showPasswordMessage runs.
        loadDiss();
        showToast(getResources().getString(R.string.login_tip_8));
        ((ChangePasswordActioon) baseAction).startCodeTimer();
    }

    @Override
    public void showPasswordMessage(String result) {
        // Disables the code button and shows result inserted into the login_tip_6 pattern by
        // FormatUtils.format.
        setCodeButtonEnabled(false);
        counting = true;
        tv_get_code.setText(FormatUtils.format(context.getString(R.string.login_tip_6), result));
    }

    @Override
    public void hidePasswordLoading() {
        // Re-enables the button, resets the label to login_tip_7 and cancels the timer.
        setCodeButtonEnabled(true);
        counting = false;
        tv_get_code.setText(getResources().getString(R.string.login_tip_7));
        ((ChangePasswordActioon) baseAction).cancelCodeTimer();
    }

    private void setCodeButtonEnabled(boolean enabled) {
        tv_get_code.setSelected(enabled);
        tv_get_code.setEnabled(enabled);
    }

    @Override
    public void onError(String msg, int code) {
        // Closes the dialog, shows msg and cancels the timer, but leaves the button label, its
        // enabled state and counting as they were.
        loadDiss();
        showToast(msg);
        ((ChangePasswordActioon) baseAction).cancelCodeTimer();
    }

    @Override
    public void finish() {
        ((ChangePasswordActioon) baseAction).cancelCodeTimer();
        super.finish();
        hideInput();
    }

    @Override
    protected void onResume() {
        // Registration here and removal in onPause keep the action on the event bus only while
        // this screen is resumed.
        super.onResume();
        ((ChangePasswordActioon) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ChangePasswordActioon) baseAction).unregisterEventBus();
    }
}
