/*
 * Collects a phone number and a verification code and submits them, with the "wechat" intent
 * extra, through BindingAction.authorizeLogin. Clicks on the two buttons first run checkInput,
 * which stores mobile and code in fields that requestCode and submitBinding then pass to the
 * action. The action answers through the BindingView callbacks: showBindingLoading starts the code
 * timer, showBindingMessage and hideBindingLoading drive the label of the code button and the
 * codeCounting flag, and success, error type -5 or onError end the attempt. The timer is cancelled
 * on success, on error -5, in onError, in hideBindingLoading and in finish, and the action's event
 * bus registration spans onResume to onPause.
 */
package com.selrolin.morbreeze.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.selrolin.morbreeze.actions.BindingAction;
import com.selrolin.morbreeze.ui.friend.FriendFragment;
import com.selrolin.morbreeze.ui.impl.BindingView;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.GlideCacheUtil;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.data.UserUtil;

public class BindingActivcity extends UserBaseActivity implements BindingView {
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

    @BindView(R.id.rl_code)
    RelativeLayout rl_code;
    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.tv_binding)
    TextView tv_binding;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * mobile and code are written only by checkInput, so requestCode and submitBinding must follow
     * a passing check. wechat is read once in init and is null if the extra is absent.
     */
    private String mobile, wechat, code;
    /**
     * True from showBindingMessage until hideBindingLoading, error -5 or onError resets it; while
     * true the account watcher keeps the code button disabled.
     */
    private boolean codeCounting;

    @Override
    protected BaseAction createAction() {
        return createBindingAction();
    }

    /**
     * Typed factory behind createAction, so a subclass can supply a different BindingAction; every
     * cast of baseAction in this class expects that type.
     */
    protected BindingAction createBindingAction() {
        return new BindingAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_binding;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void init() {
        super.init();
        // getStringExtra returns null when the extra is missing; the value is passed unchanged to
        // authorizeLogin and to InviteCodeActivity.
        wechat = getIntent().getStringExtra("wechat");
        L.e("lgh", "wechat  == " + wechat);
        rl_account.setVisibility(View.VISIBLE);
        tv_login.setVisibility(View.VISIBLE);

        rl_code.setVisibility(View.VISIBLE);
        tv_binding.setVisibility(View.VISIBLE);

        tv_login.setText(getResources().getString(R.string.confirm));

        // The account text watcher is attached here, after the rows above are made visible.
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("BindingActivcity")
                .init();
        f_title_tv.setText(getResources().getString(R.string.binding));
        // The back arrow goes through the overridden finish, so the keyboard is hidden and the
        // code timer is cancelled.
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
        // Outside a countdown, the code button turns on as soon as the account field holds any
        // text. Number format is checked only on click, in checkInput(0).
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: typing "1" while codeCounting is false enables the button; deleting
                // back to length 0 disables it; any edit during a countdown leaves it disabled.
                setCodeButtonEnabled(!codeCounting && charSequence.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Type 0 checks only the account, so a code can be requested before anything is
                // typed into et_code.
                if (checkInput(0)) {
                    requestCode();
                }
                break;

            case R.id.tv_login:
                // Type 1 also requires a non-empty code before the binding request is sent.
                if (checkInput(1)) {
                    submitBinding();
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
        // Checks in order: empty account, UserUtil.isMobile, then for type 1 an empty code; the
        // first failure shows its toast and returns false. mobile is stored as soon as the account
        // is non-empty, even if the format check then fails, while code is stored only when every
        // check passes.
        boolean isQualified = false;
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            showToast(getResources().getString(R.string.login_tip_2));
        } else {
            mobile = et_account.getText().toString();
            if (!UserUtil.isMobile(mobile)) {
                showToast(getResources().getString(R.string.login_tip_1));
            } else {
                // The trailing else pairs with if (type == 1), so any other type passes without
                // reading et_code; checkInput(0) with a number accepted by isMobile returns true.
                if (type == 1)
                    if (TextUtils.isEmpty(et_code.getText().toString())) {
                        showToast(getResources().getString(R.string.login_tip_9));
                    } else {
                        code = et_code.getText().toString();
                        isQualified = true;
                    }
                else
                    isQualified = true;
            }
        }
        return isQualified;
    }

    public void submitBinding() {
        // If checkNetwork2 returns false nothing is sent and no dialog appears; otherwise the
        // dialog stays up until a callback calls loadDiss.
        if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((BindingAction) baseAction).authorizeLogin(mobile, code, wechat);
        }
    }

    @Override
    public void showBindingSuccess() {
        loadDiss();
        ((BindingAction) baseAction).cancelCodeTimer();

        showToast(ResUtil.getString(R.string.app_login_user_tip_8));
        MineFragment.needRefresh = true;
        FriendFragment.needRefresh = true;
        // LoginActivity.instance is a static reference that can be null, so that screen is
        // finished only when one is held.
        if (LoginActivity.instance != null) {
            LoginActivity.instance.finish();
        }
        GlideCacheUtil.getInstance();
        // The Handler binds to the calling thread's Looper; finish runs 500 ms later through the
        // override, which cancels the timer a second time.
        new Handler().postDelayed(() -> {
            finish();
        }, 500);
    }

    @Override
    public void showBindingError(String msg, int type) {
        loadDiss();
        // For type -5, msg is not shown: the countdown stops and the number, the wechat value and
        // the entered code go to InviteCodeActivity under the keys mobile, wechat and mobileCode.
        // Any other type only shows msg and leaves a running countdown untouched.
        if (type == -5) {
            ((BindingAction) baseAction).cancelCodeTimer();
            // Clearing the flag lets the account watcher re-enable the code button on the next
            // edit; the button itself is not changed here.
            codeCounting = false;
            Intent intent = new Intent(context, InviteCodeActivity.class);
            intent.putExtra("mobile", mobile);
            intent.putExtra("wechat", wechat);
            intent.putExtra("mobileCode", code);
            startActivity(intent);
        } else {
            showToast(msg);
        }
    }

    public void requestCode() {
        // mobile must already hold the number stored by checkInput(0).
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((BindingAction) baseAction).sendVerifyCode(mobile);
        }
    }

    /**
     * Closes the dialog, shows login_tip_8 and starts the action's code timer; the button label
     * changes only when showBindingMessage runs.
     */
    @Override
    public void showBindingLoading() {
        loadDiss();
        showToast(getResources().getString(R.string.login_tip_8));
        ((BindingAction) baseAction).startCodeTimer();
    }

    @Override
    public void showBindingMessage(String result) {
        // Raising codeCounting stops the account watcher from re-enabling the button;
        // FormatUtils.format inserts result into the login_tip_6 pattern.
        codeCounting = true;
        setCodeButtonEnabled(false);
        tv_get_code.setText(FormatUtils.format(context.getString(R.string.login_tip_6), result));
    }

    @Override
    public void hideBindingLoading() {
        // Re-enables the button whatever the account field holds, resets the label to login_tip_7
        // and cancels the timer.
        codeCounting = false;
        setCodeButtonEnabled(true);

        tv_get_code.setText(ResUtil.getString(R.string.login_tip_7));
        ((BindingAction) baseAction).cancelCodeTimer();
    }

    /**
     * Keeps the selected and enabled states of the code button in step.
     */
    private void setCodeButtonEnabled(boolean enabled) {
        tv_get_code.setSelected(enabled);
        tv_get_code.setEnabled(enabled);
    }

    @Override
    public void onError(String msg, int code) {
        // Closes the dialog, stops the timer and clears codeCounting, but leaves the button label
        // and enabled state as they were.
        loadDiss();
        ((BindingAction) baseAction).cancelCodeTimer();
        codeCounting = false;
        showToast(msg);
    }

    @Override
    public void finish() {
        super.finish();
        hideInput();
        ((BindingAction) baseAction).cancelCodeTimer();
    }

    @Override
    protected void onResume() {
        // Registration here and removal in onPause keep the action on the event bus only while
        // this screen is resumed.
        super.onResume();
        ((BindingAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BindingAction) baseAction).unregisterEventBus();
    }
}
