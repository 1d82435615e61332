/*
 * Drives the sign-up screen. registerAccount and sendRegisterCode send network calls through
 * sendRequest and tag each outcome with a type key. MessageEvent later matches that key and calls
 * back the attached RegisteredView on the main thread. A separate 60-second countdown, which the
 * screen starts and stops, pushes the remaining seconds to the view each second and tells the view
 * when it ends. Results reach MessageEvent only between registerEventBus and unregisterEventBus.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;
import android.os.CountDownTimer;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.RegisteredView;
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

public class RegisteredAction extends BaseAction<RegisteredView> {
    private final Context context;

    public RegisteredAction(RegisteredView view) {
        super.attachView(view);
        // The view must itself be a Context, such as an activity; any other RegisteredView makes
        // this cast throw ClassCastException.
        this.context = (Context) view;
    }

    public void registerAccount(String username, String pwd, String vCode) {
        RMer client = RMer.getInstance(false);
        // Only the MD5Utils digest of the password goes into the request map; the mobile number
        // and code are sent as entered.
        Map<Object, Object> params = CollectionsUtils.generateMap("mobile", username, "mobileCode", vCode, "password", MD5Utils.getMd5Value(pwd));
        Call<BaseDto> call = client.getApiService().register(params);
        // Each request overwrites the shared call reference, so only the latest request is kept
        // there.
        this.call = sendRequest(client, call, "KEY_REGISTERED_SUCCESS", "KEY_REGISTERED_ERROR", false);
    }

    public void sendRegisterCode(String mobile) {
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().registerSms(mobile);
        this.call = sendRequest(client, call, "KEY_CODE_SUCCESS", false);
    }
    /**
     * Sticky delivery means the last posted Action also arrives right after registering; every
     * Action reaches this method, and keys with no case here are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_REGISTERED_SUCCESS":
                view.showRegisterSuccess();
                break;
            case "KEY_REGISTERED_ERROR":
            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
            case "KEY_CODE_SUCCESS":
                view.showRegisterLoading();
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
            // Integer division truncates, so 59500 ms left shows as 59.
            view.showRegisterMessage(FormatUtils.format(ResUtil.getString(R.string.code_time), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            view.hideRegisterLoading();
        }
    }

    public void startCountDown() {
        // Cancelling the old timer first keeps two timers from updating the view at once when the
        // code is requested again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new MyCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void registerEventBus(){
        register(this);
    }
    public void unregisterEventBus(){
        unregister(this);
    }
}
