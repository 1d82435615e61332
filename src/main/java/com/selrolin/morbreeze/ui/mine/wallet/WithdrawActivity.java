/*
 * A form for withdrawing money to a chosen bank card. The header shows the avatar and name passed
 * in the intent, and init reads the available amount from MySp. Tapping bank_rl asks
 * WithdrawAction for the cards. showBankList then either opens a picker that sets selectedBank or
 * reveals the jump_rl prompt. Tapping withdraw_tv checks login, validates the card and amount
 * while building applySubmit, and submits it; the action answers through onWithdrawSuccess or
 * onError. The action's event bus is registered in onResume and unregistered in onPause, and
 * finish cancels the action's countdown.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.WithdrawAction;
import com.selrolin.morbreeze.model.ApplyWithdrawalSubmit;
import com.selrolin.morbreeze.model.BankListDto;
import com.selrolin.morbreeze.ui.impl.WithdrawView;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class WithdrawActivity extends UserBaseActivity implements WithdrawView {

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.header_iv)
    ImageView headerIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.icon_dollar_tv)
    TextView iconDollarTv;
    @BindView(R.id.money_tv)
    EditText moneyTv;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.all_withdraw_tv)
    TextView allWithdrawTv;
    @BindView(R.id.jump_rl)
    RelativeLayout jumpRl;
    @BindView(R.id.add_rl)
    RelativeLayout addRl;
    @BindView(R.id.withdraw_tv)
    TextView withdrawTv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Available amount read in init; the withdraw-all tap copies it into the input field.
     */
    double amount;
    String accountName;
    /**
     * Replaced on every validation. It gets an amount and card ID only when validation succeeds,
     * and only then is it submitted.
     */
    ApplyWithdrawalSubmit applySubmit;
    /**
     * Set by the withdraw-all tap and again by validation. onWithdrawSuccess passes it on as the
     * "amount" extra.
     */
    double withdrawAmount;
    protected int selectedIndex = 0; //银行卡列表 被选中position
    /**
     * Null until the picker reports a choice, and validation refuses to submit without it.
     */
    private BankListDto.DataBean selectedBank = null;

    @Override
    public int intiLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        afterCreate();
    }

    @Override
    protected BaseAction createAction() {
        return createWithdrawAction();
    }

    /**
     * baseAction is cast to WithdrawAction everywhere, including onResume, onPause and finish
     * without a null check, so an override must return a WithdrawAction.
     */
    protected WithdrawAction createWithdrawAction() {
        return new WithdrawAction(this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("WithdrawActivity")
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fTitleTv.setText(getString(R.string.mine_tab_21));
        // Either extra may be absent; setAvatar then uses the default header image.
        String avatar=getIntent().getStringExtra("avatar");
        String name=getIntent().getStringExtra("name");
        nameTv.setText(name);
        setAvatar(avatar);
    }

    @Override
    protected void init() {
        super.init();
        amount = MySp.getBalance(context);
        accountName = MySp.getAccountName(context);
        // The amount becomes text by concatenation, so 100 shows as "100.0" and 12.5 as "12.5"
        // inside the mine_tab_27 format.
        tvAmount.setText(FormatUtils.format(R.string.mine_tab_27, "" + amount));
    }

    @OnClick({R.id.add_rl, R.id.jump_rl,R.id.all_withdraw_tv, R.id.withdraw_tv, R.id.bank_rl})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.add_rl:
                // Opening the add-card screen also hides the jump_rl prompt.
                jumpActivityNotFinish(context, AddBankActivity.class);
                jumpRl.setVisibility(View.GONE);
                break;
            case R.id.all_withdraw_tv:
                withdrawAmount=amount;
                // The same concatenation as the amount label: a balance of 100 fills the field
                // with "100.0", which validation later parses back to 100.0.
                moneyTv.setText(""+withdrawAmount);
                break;
            case R.id.bank_rl:
                // Cards are fetched only when the network check passes, and the result arrives in
                // showBankList.
                if (CheckNetwork.checkNetwork(this)){
                    ((WithdrawAction) baseAction).loadBankCards();
                }
                break;
            case R.id.jump_rl:
                jumpRl.setVisibility(View.GONE);
                break;
            case R.id.withdraw_tv:

                // Login is checked before validation, so a logged-out user never sees the card or
                // amount toasts.
                if (!MySp.isLogin(context)) {
                    jumpActivityNotFinish(context, LoginActivity.class);
                    return;
                }

                // isEmpty returns true when the input is valid and applySubmit has been filled.
                if (isEmpty()) {
                    submitWithdraw();
                }

                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast: no card, empty
     * amount, an amount that won't parse, a negative amount. Example: "abc" fails parsing and
     * returns false, "-5" parses but is rejected, and "50" puts 50.0 and the card's ID into
     * applySubmit.
     */
    private boolean isEmpty() {
        boolean isEmpty = false;
        applySubmit = new ApplyWithdrawalSubmit();
        if (selectedBank == null) {
            showToast(getString(R.string.mine_tab_121));
        } else if (TextUtils.isEmpty(moneyTv.getText().toString())) {
            showToast(ResUtil.getString(R.string.mine_tab_58));
        } else {
            try {
                withdrawAmount = Double.parseDouble(moneyTv.getText().toString());
            } catch (NumberFormatException e) {
                showToast(ResUtil.getString(R.string.mine_tab_60));
                // Returns at once, leaving applySubmit without an amount or card ID.
                return false;
            }
            if (withdrawAmount < 0) {
                showToast(ResUtil.getString(R.string.mine_tab_60));
            } else {
                applySubmit.setAmount(withdrawAmount);
                // The card ID is sent as a string, built by concatenation.
                applySubmit.setId(selectedBank.getId() + "");
                isEmpty = true;
            }
        }
        return isEmpty;
    }

    public void submitWithdraw() {
        // Offline, nothing is submitted and no message is shown; loadDialog runs only when a
        // request is actually sent.
        if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((WithdrawAction) baseAction).applyWithdrawal(applySubmit);
        }

    }

    /**
     * Sets the reload flags for MineFragment and WalletActivity, then opens the progress screen
     * with the amount. Finishing means Back skips this form.
     */
    @Override
    public void onWithdrawSuccess() {
        loadDiss();
        MineFragment.needRefresh = true;
        WalletActivity.needsRefresh = true;

        Intent int2 = new Intent(context, ProgressActivity.class);
        int2.putExtra("amount", withdrawAmount);
        startActivity(int2);
        finish();

    }

    @Override
    public void onCodeSent() {
        loadDiss();
        showToast(getResources().getString(R.string.login_tip_8));
        ((WithdrawAction) baseAction).startCountDown();

    }

    @Override
    public void showCountdown(String text) {
        setCountdownActive(false);
    }

    @Override
    public void onCountdownFinished() {
        setCountdownActive(true);
        ((WithdrawAction) baseAction).cancelCountDown();
    }

    @Override
    public void showBankList(BankListDto bankListDto) {
        // A non-empty list opens the picker and hides jump_rl; an empty list shows jump_rl
        // instead, whose add_rl tap leads to AddBankActivity.
        List<BankListDto.DataBean> data = bankListDto.getData();
        if (!data.isEmpty()) {
            showBankPicker(data);
            jumpRl.setVisibility(View.GONE);
        } else {
            jumpRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picker is preset to the last chosen position, so reopening it marks the previous card.
     * Choosing a card stores its position and bean, puts its text in card_number and dismisses the
     * dialog.
     */
    private void showBankPicker(List<BankListDto.DataBean> name) {
        final OperaDialog dialog = new OperaDialog(this, R.style.MY_AlertDialog);
        dialog.setListener(new OperaDialog.OnClickListener() {
            @Override
            public void onBankSelected(String content, BankListDto.DataBean type, int position) {
                selectedIndex = position;
                selectedBank = type;
                cardNumber.setText(content);
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setPosition(selectedIndex);
        dialog.setText(getString(R.string.mine_tab_121));
        dialog.getWindow().setWindowAnimations(R.style.Animation);
        dialog.setDataList(name);
        dialog.show();
    }

    private void setCountdownActive(boolean active) {
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        ((WithdrawAction) baseAction).cancelCountDown();
        showToast(message);
    }

    @Override
    protected void onResume() {
        // Registered here and unregistered in onPause, so the action's events are handled only
        // while this form is in the foreground.
        super.onResume();
        ((WithdrawAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((WithdrawAction) baseAction).unregisterEventBus();
    }

    @Override
    public void finish() {
        // Besides closing the screen, this stops the action's countdown and calls hideInput.
        super.finish();
        ((WithdrawAction) baseAction).cancelCountDown();
        hideInput();
    }
    private void setAvatar(String avatarSrc) {
        // TextUtils.isEmpty treats null and "" alike, so a missing avatar extra also gets the
        // default image. Otherwise GlideUtil.setImageCircle loads it, given the same default
        // drawable.
        if(TextUtils.isEmpty(avatarSrc)) {
            headerIv.setImageResource(R.drawable.selrolin_default_header);
        }else {
            GlideUtil.setImageCircle(context, avatarSrc, headerIv, R.drawable.selrolin_default_header);
        }
    }
}
