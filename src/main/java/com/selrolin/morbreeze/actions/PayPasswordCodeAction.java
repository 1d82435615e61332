/*
 * Handles the SMS code step before the payment password is changed. sendCode and checkCode post
 * requests whose keys MessageEvent maps to view callbacks. startCountDown separately runs a
 * 60-second timer that reports the remaining seconds to the view and calls hidePayCodeLoading when
 * it ends. Nothing here links the timer to the requests: callers decide when to start it, and it
 * keeps calling the view each second until cancelCountDown runs or it finishes.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;
import android.os.CountDownTimer;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.PayPasswordCodeView;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PayPasswordCodeAction extends BaseAction<PayPasswordCodeView>{
    /**
     * Holds the current timer so a restart or a cancel can stop it. It stays null until
     * startCountDown first runs, which is why both callers check it.
     */
    private MyCountDownTimer countDownTimer;
    private final Context context;

    @Override
    public void registerEventBus() {
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
    public PayPasswordCodeAction(PayPasswordCodeView mView) {
        super.attachView(mView);
        this.context = (Context) mView;
    }

    /**
     * 发送验证码
     */
    public void sendCode(String phone) {
        RMer mClient = RMer.getInstance(false);
        Call<BaseDto> mCall = mClient.getApiService().sendModifyPayPasswordSms(phone);
        this.call = sendRequest(mClient, mCall, "KEY_CODE_SUCCESS", false);
    }

    /**
     * 检查验证码
     */
    public void checkCode(String code) {
        RMer mClient = RMer.getInstance(false);
        // The entered code is sent in a one-entry map under mobileCode.
        Map<Object,Object> parms = CollectionsUtils.generateMap("mobileCode", code);
        Call<BaseDto> mCall = mClient.getApiService().checkMobileCode(parms);
        this.call = sendRequest(mClient, mCall, "KEY_CHECK_CODE_SUCCESS", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
            case "KEY_CODE_SUCCESS":
                view.showPayCodeSent();
                break;
            // A successful code check is reported to the view through showPayCodeError.
            case "KEY_CHECK_CODE_SUCCESS":
                view.showPayCodeError();
                break;
        }
    }


    public void startCountDown() {
        // Cancelling any earlier timer first keeps two timers from updating the view at once when
        // a code is requested again.
        if (countDownTimer != null) countDownTimer.cancel();
        // 60*1000 gives 60000 ms in total, with a tick every 1000 ms.
        countDownTimer = new MyCountDownTimer(60*1000, 1000);
        countDownTimer.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) countDownTimer.cancel();
    }


    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished/1000 is integer division, so 59600 ms shows as 59. The seconds
            // value fills the code_time format string.
            view.showPayCodeMessage(FormatUtils.format(ResUtil.getString(R.string.code_time), millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            view.hidePayCodeLoading();
        }
    }
}
