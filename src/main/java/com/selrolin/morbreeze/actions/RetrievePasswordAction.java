/*
 * Backs the forgot-password screen with three requests: send a code to a mobile number, check that
 * code, and submit a new password. Each request is tagged with its own type key. MessageEvent
 * receives the resulting Actions on the main thread and maps each key to a RetrievePasswordView
 * callback. A private 60-second timer counts down the resend wait in one-second steps. The methods
 * enforce no order among themselves; the screen decides when to verify and when to reset.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;
import android.os.CountDownTimer;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.RetrievePasswordView;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.MD5Utils;
import com.syrator.garylianglib.util.data.ResUtil;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class RetrievePasswordAction extends BaseAction<RetrievePasswordView> {
    private final Context context;

    public RetrievePasswordAction(RetrievePasswordView view) {
        super.attachView(view);
        // The view must be a Context, such as an activity, or this cast throws ClassCastException.
        this.context = (Context) view;
    }

    public void resetPassword(String username, String pwd) {
        RMer client = RMer.getInstance(false);
        // The new password is sent only as its MD5Utils digest, under the key newPassword,
        // alongside the username.
        Map<Object, Object> params = CollectionsUtils.generateMap("username", username, "newPassword", MD5Utils.getMd5Value(pwd));
        Call<BaseDto> call = client.getApiService().editForgetPassword(params);
        this.call = sendRequest(client, call, "KEY_RETRIEVE_PASSWORD_SUCCESS", "KEY_RETRIEVE_PASSWORD_ERROR", false);
    }

    public void sendResetCode(String mobile) {
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().requestMobileCode(mobile);
        // Uses the sendRequest form with only a success key, so this request has no dedicated
        // error case in MessageEvent.
        this.call = sendRequest(client, call, "KEY_CODE_SUCCESS", false);
    }

    public void verifyResetCode(String mobile, String code) {
        RMer client = RMer.getInstance(false);
        Map<Object, Object> params = CollectionsUtils.generateMap("mobile", mobile, "mobileCode", code);
        Call<BaseDto> call = client.getApiService().checkMobileCode(params);
        this.call = sendRequest(client, call, "KEY_CHECK_CODE_SUCCESS", false);
    }

    /**
     * Sticky delivery also hands over the last posted Action right after registering; keys not
     * listed below fall through with no effect.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_RETRIEVE_PASSWORD_SUCCESS":
                view.showRetrieveSuccess();
                break;
            // A failed reset and the generic KEY_ERROR share one path, passing the Action's
            // message and error type to the view.
            case "KEY_RETRIEVE_PASSWORD_ERROR":
            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
            case "KEY_CODE_SUCCESS":
                view.showRetrieveLoading();
                break;
            case "KEY_CHECK_CODE_SUCCESS":
                view.showRetrieveError();
                break;
        }
    }

    private MyCountDownTimer countDownTimer;

    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is shown in whole seconds by integer division; 30999 ms left
            // displays as 30.
            view.showRetrieveMessage(FormatUtils.format(ResUtil.getString(R.string.code_time), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            view.hideRetrieveLoading();
        }
    }

    public void startCountDown() {
        // Cancelling any running timer first stops two countdowns from writing to the view when a
        // code is requested again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new MyCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * Does nothing when no timer was ever started.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Must be called before results can arrive here; pair it with unregisterEventBus so a closed
     * screen stops receiving callbacks.
     */
    public void registerEventBus(){
        register(this);
    }
    public void unregisterEventBus(){
        unregister(this);
    }

}
