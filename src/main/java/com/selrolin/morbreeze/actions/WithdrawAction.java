/*
 * Backs the withdrawal screen: it submits a withdrawal application, loads the bank card list and
 * runs a 60-second countdown for the view. Network results return through MessageEvent, which maps
 * each action type to a WithdrawView callback. The countdown is an inner CountDownTimer that
 * writes to the same view on every tick. startCountDown and cancelCountDown share the single
 * countDownTimer field.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;
import android.os.CountDownTimer;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.ApplyWithdrawalSubmit;
import com.selrolin.morbreeze.model.BankListDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.WithdrawView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class WithdrawAction extends BaseAction<WithdrawView> {

    private final Context context;

    public WithdrawAction(WithdrawView view) {
        this.attachView(view);
        context = (Context) view;
    }

    /**
     * 申请提现
     */
    public void applyWithdrawal(ApplyWithdrawalSubmit applyWithdrawalSubmit) {
        RMer client = RMer.getInstance(false);
        // The submission is logged through toString before it is sent, and only a success key is
        // given.
        L.e("lgh", applyWithdrawalSubmit.toString());
        Call<BaseDto> call = client.getApiService().applyWithdrawal(applyWithdrawalSubmit);
        this.call =
                sendRequest(client, call, "POST_APPLY_WITHDRAWAL_SUCCESS", false);
    }

    /**
     * 获取银行卡列表
     */
    public void loadBankCards() {
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().getBankCardList();
        this.call =
                sendRequest(client, call, "GET_BANKCARD_LIST_SUCCESS", "GET_BANKCARD_LIST_ERROR", false);
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());

        String msg = action.getMsg(action);
        switch (action.getType()) {
            //申请提现成功
            case "POST_APPLY_WITHDRAWAL_SUCCESS":
                mView.onWithdrawSuccess();
                break;

            //验证码发送成功
            case "KEY_CODE_SUCCESS":
                mView.onCodeSent();
                break;

            case "GET_BANKCARD_LIST_SUCCESS":
                // The bank list payload is parsed with Gson from the printed user data and passed
                // on without further checks.
                BankListDto bankListDto =
                        new Gson().fromJson(action.getUserData().toString(), new TypeToken<BankListDto>() {
                        }.getType());
                mView.showBankList(bankListDto);
                break;

            // Bank list failures and the general KEY_ERROR share one branch.
            case "GET_BANKCARD_LIST_ERROR":
            case "KEY_ERROR":
                //显示错误信息提示
                mView.onError(msg, action.getErrorType());
                break;
        }
    }

    @Override
    public void registerEventBus() {
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }

    /**
     * This is an inner class, so its callbacks can reach the enclosing action's mView.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds come from integer division, so 42800 ms left shows 42. The number is
            // formatted into the code_time string resource.
            mView.showCountdown(FormatUtils.format(ResUtil.getString(R.string.code_time),
                    millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mView.onCountdownFinished();
        }
    }

    /**
     * Holds at most one timer. The reference stays set after cancel, so a later start cancels it
     * again before replacing it.
     */
    private MyCountDownTimer countDownTimer;

    public void startCountDown() {
        // The previous timer is cancelled first, so two timers never update the view at once.
        if (countDownTimer != null) countDownTimer.cancel();

        // 60000 ms in total with 1000 ms ticks gives about 60 ticks before onFinish.
        countDownTimer = new MyCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
