/*
 * Shows the user's wallet balance and leads to the withdrawal, record and bank-list screens.
 * initView calls loadWallet. When the network check passes, loadWallet asks WalletAction for the
 * wallet; otherwise it shows the "balance" intent extra. The action answers through showWallet or
 * onError. showWallet keeps the balance, Alipay account and real name that the withdraw tap
 * forwards to WithdrawActivity. The static needsRefresh flag, set by WithdrawActivity after a
 * successful withdrawal, makes onResume reload. The action's event bus is registered in onResume
 * and unregistered in onPause.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.WalletAction;
import com.selrolin.morbreeze.model.EntryDto;
import com.selrolin.morbreeze.model.WalletDto;
import com.selrolin.morbreeze.ui.impl.WalletView;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

public class WalletActivity extends UserBaseActivity implements WalletView {

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.wallet_rl)
    RelativeLayout walletRl;
    @BindView(R.id.record_wallet_rl)
    RelativeLayout recordWalletRl;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nonetwork)
    LinearLayout llNonetwork;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    /**
     * 提现成功后置为 true，返回时重新加载余额
     */
    public static boolean needsRefresh = false;
    /**
     * Last known balance. It is 0 until a load or the offline fallback sets it, and any value at
     * or below 0 blocks the withdraw tap.
     */
    double balance;

    /**
     * Withdrawal details from the latest showWallet that got this far. They stay null before that
     * and are passed to WithdrawActivity as extras.
     */
    String alipayAccount;
    String realname;

    @Override
    public int intiLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack gets only a weak reference, so registering here does not by itself keep a
        // finished activity from being collected.
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        afterCreate();
    }

    @Override
    protected BaseAction createAction() {
        return createWalletAction();
    }

    /**
     * loadWallet, onResume and onPause all cast baseAction to WalletAction, so an override of this
     * factory must still return a WalletAction.
     */
    protected WalletAction createWalletAction() {
        return new WalletAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .addTag("WalletActivity")
                .init();
        // The navigation icon finishes the screen directly, with no confirmation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fTitleTv.setText(getString(R.string.mine_tab_2));

    }

    @Override
    protected void initView() {
        super.initView();
        loadWallet();
    }

    private void loadWallet() {
        if (CheckNetwork.checkNetwork2(context)) {
            // The dialog stays up until showWallet or onError calls loadDiss.
            loadDialog(ResUtil.getString(R.string.main_process));
            ((WalletAction) baseAction).loadWallet();
        } else {
            // Offline fallback: with no "balance" extra this shows 0, which then blocks
            // withdrawing. The Alipay account and real name keep whatever values they had before.
            balance = getIntent().getDoubleExtra("balance", 0);
            balanceTv.setText(PriceUtils.formatPrice(balance));
        }
    }

    @OnClick({R.id.wallet_rl, R.id.record_wallet_rl, R.id.tv_reload, R.id.bank_rl})
    void onclick(View view) {
        // Offline, every tap here is dropped silently, including the reload button, so no screen
        // opens and no toast appears.
        if (!CheckNetwork.checkNetwork2(getApplicationContext())) {
            return;
        }
        switch (view.getId()) {
            case R.id.wallet_rl:
                // Login is checked before the balance, so a logged-out user is sent to login even
                // when the balance is positive.
                if (!MySp.isLogin(context)) {
                    jumpActivityNotFinish(context, LoginActivity.class);
                    return;
                }

                // Example: a balance of 0 or -1 shows the toast and stops here, while 0.01 goes on
                // to open the withdraw screen.
                if (balance <= 0) {
                    showToast(ResUtil.getString(R.string.mine_tab_69));
                    return;
                }
                Intent intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("alipayAccount", alipayAccount);
                intent.putExtra("realname", realname);
                // Avatar and name come from this activity's own intent, not from the wallet
                // response, and are null if that intent lacked them.
                intent.putExtra("avatar", getIntent().getStringExtra("avatar"));
                intent.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent);
                break;
            case R.id.record_wallet_rl:
                jumpActivityNotFinish(this, RecordActivity.class);
                break;
            case R.id.tv_reload:
                loadWallet();
                break;
            case R.id.bank_rl:
                jumpActivityNotFinish(this, BankListActivity.class);
            default:
                break;
        }
    }

    @Override
    public void showWallet(WalletDto userDto) {
        // loadDiss runs first, before anything in the try block can throw.
        loadDiss();
        try {
            // The steps run in order inside one try. If reading the withdrawal details throws, the
            // new balance is already shown and passed to MySp.setAmount, but the Alipay account
            // and real name keep their previous values.
            balance = userDto.getData().getBalance();
            MySp.setAmount(context, balance);
            balanceTv.setText(PriceUtils.formatPrice(balance));
            alipayAccount = userDto.getData().getWithdrawal().getAlipayAccount();
            realname = userDto.getData().getWithdrawal().getRealname();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEntries(EntryDto userDto) {
    }

    @Override
    public void onError(String message, int code) {
        // The previous balance stays on screen. Only the message from the action is shown.
        loadDiss();
        showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded against a null action, as onPause is, so registering and unregistering stay
        // paired.
        if (baseAction != null) {
            ((WalletAction) baseAction).registerEventBus();
        }
        // Nothing in this class clears the flag, so once it is set, every later resume reloads the
        // wallet.
        if (needsRefresh) {
            loadWallet();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) ((WalletAction) baseAction).unregisterEventBus();
    }
}
