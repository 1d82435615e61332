/*
 * Lets the user edit one text value and send it through SignatureAction. The launching intent
 * supplies the current value and a type; type 1 picks one title and hint, any other value picks
 * the alternatives. Tapping the right toolbar text hides the keyboard, checks the field and the
 * network, shows a loading dialog and calls updateSignature with the text and type. The result
 * comes back through onSignatureSaved or onError, and both dismiss the dialog. The action's event
 * bus is registered in onResume and unregistered in onPause.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.SignatureAction;
import com.selrolin.morbreeze.ui.impl.SignatureView;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.data.ResUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 更改签名
 */
public class SignatureActivity extends UserBaseActivity implements SignatureView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.f_tv_right)
    TextView f_tv_right;
    @BindView(R.id.et_signature)
    EditText et_signature;


    /**
     * Read from the intent extra "type", defaulting to 0; it chooses the title and hint here and
     * is passed unchanged to updateSignature.
     */
    int type;
    String signature;

    @Override
    protected BaseAction createAction() {
        return createSignatureAction();
    }

    /**
     * Overridable factory whose return type keeps the action a SignatureAction, which the casts of
     * baseAction below depend on.
     */
    protected SignatureAction createSignatureAction() {
        return new SignatureAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_signature;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("SignatureActivity")
                .init();
        f_tv_right.setText(R.string.setting_tip_25);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        signature = getIntent().getStringExtra("signature");
        type = getIntent().getIntExtra("type", 0);
        f_title_tv.setText(type == 1 ? R.string.setting_tip_18 : R.string.setting_tip_81);
        et_signature.setHint(type == 1 ? ResUtil.getString(R.string.setting_tip_24) : ResUtil.getString(R.string.setting_tip_82));
        // A null or empty extra leaves the field blank so the hint shows; otherwise the text is
        // filled in with the cursor after its last character, e.g. at index 5 for a five-character
        // value.
        if (!TextUtils.isEmpty(signature)) {
            et_signature.setText(signature);
            et_signature.setSelection(signature.length());
        }
        //申请焦点
        et_signature.requestFocus();
        //可以抢占焦点
        et_signature.setFocusable(true);
        et_signature.setFocusableInTouchMode(true);
        //延时处理
        final Timer timer = new Timer();
        // The keyboard is requested once, 200 ms later, and the timer cancels itself inside its
        // own task so its background thread ends.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showInput(et_signature);
                timer.cancel();
            }
        }, 200);
    }

    @OnClick({R.id.f_tv_right})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.f_tv_right:
                hideInput();
                submitSignature();
                break;
        }
    }

    private void submitSignature() {
        // Only zero-length text is rejected with a toast; text made of spaces is not empty and is
        // submitted as is.
        if (TextUtils.isEmpty(et_signature.getText().toString())) {
            showToast(ResUtil.getString(R.string.setting_tip_77));
        } else {
            // If the network check fails, nothing is sent and no loading dialog is opened here.
            if (CheckNetwork.checkNetwork2(getApplicationContext())) {
                loadDialog(ResUtil.getString(R.string.main_process));
                ((SignatureAction) baseAction).updateSignature(et_signature.getText().toString(), type);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden on every close path, including the toolbar back arrow and the
        // delayed close after saving.
        hideInput();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips registration when no action exists; each registration here is
        // paired with the unregister in onPause.
        if (baseAction != null) ((SignatureAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) ((SignatureAction) baseAction).unregisterEventBus();
    }


    @Override
    public void onSignatureSaved() {
        loadDiss();
        // These flags are set before closing so MineFragment and UserInfoActivity see the change
        // on their next check.
        MineFragment.needRefresh = true;
        UserInfoActivity.skipResumeRefresh = false;
        // The screen closes 500 ms after the loading dialog is dismissed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

    }

    @Override
    public void onError(String msg, int errorCode) {
        // The screen stays open after an error, so the user can edit the text and submit again.
        loadDiss();
        showToast(msg);
    }
}
