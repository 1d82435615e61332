/*
 * Drives the bank card screen: it loads the card list, binds a new card and requests an SMS code,
 * sending each through BaseAction.sendRequest, and MessageEvent reacts to the resulting Action
 * events by calling BankView. startCodeTimer begins a 60-second countdown that shows the seconds
 * left through showBankMessage and calls hideBankLoading when it ends. startCodeTimer and
 * cancelCodeTimer keep at most one countdown running. The event bus must be registered for
 * responses to reach the view.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;
import android.os.CountDownTimer;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.AddBankCarCom;
import com.selrolin.morbreeze.model.BankListDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.BankView;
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

public class BankAction extends BaseAction<BankView> {
    private final Context context;

    public BankAction(BankView view) {
        super.attachView(view);
        context = (Context) view;
    }

    //请求区域  G=======================================
    public void loadBankCards() {
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().getBankCardList();
        this.call = this.sendRequest(client, call, "GET_BANKCARD_LIST_SUCCESS", "GET_BANKCARD_LIST_ERROR", false);
    }

    public void addBankCard(AddBankCarCom body){
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().bindBankCard(body);
        this.call = this.sendRequest(client, call, "ADD_CAR_EDIT_SUCCESS", "ADD_CAR_EDIT_ERROR", false);
    }

    public void sendVerifyCode(String mobleNumber){
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().sendBankcardSms(mobleNumber);       //获取验证码
        // This uses the four-argument sendRequest, so a failed code request posts KEY_ERROR, which
        // the switch below routes to onError.
        this.call= this.sendRequest(client,call,"KEY_CODE_SUCCESS",false);

    }

    //ACTION 接收区域   A     ==================================
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());

        String errMsg = action.getMsg(action);
        switch (action.getType()) {
            case "GET_BANKCARD_LIST_SUCCESS":
                BankListDto bankListDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BankListDto>() {
                }.getType());
                view.showBankList(bankListDto);
                break;

            // A sent code only switches the view to its loading state; the countdown has to be
            // started separately with startCodeTimer.
            case "KEY_CODE_SUCCESS":
                view.showBankLoading();
                break;

            case "ADD_CAR_EDIT_SUCCESS":
                view.showBankSaved();
                break;

            // List and bind failures have their own types, and KEY_ERROR comes from the
            // verify-code request, but all three go to the same onError path.
            case "GET_BANKCARD_LIST_ERROR":
            case "ADD_CAR_EDIT_ERROR":
            case "KEY_ERROR":
                view.onError(errMsg, action.getErrorType());
                break;
        }

    }

    public void registerEventBus() {
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }


    private MyCountDownTimer codeTimer;

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: with 45300 ms remaining, the message is formatted
            // with 45.
            view.showBankMessage(FormatUtils.format(ResUtil.getString(R.string.code_time), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            view.hideBankLoading();
        }
    }

    public void startCodeTimer() {
        // The previous timer is cancelled first, so two countdowns never write to the same view at
        // once.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new MyCountDownTimer(60000, 1000);

        codeTimer.start();
    }

    /**
     * Cancelling skips onFinish, so hideBankLoading is not called. The timer's callbacks use view,
     * so cancel it before detachView clears that field.
     */
    public void cancelCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
