/*
 * Requests an SMS code, then sends the mobile number, that code and an openID under the key
 * "wechat" to authorizationLogin, and runs a 60-second countdown between code requests. Responses
 * return as Action events to MessageEvent. A successful authorization stores the token and login
 * state in MySp before BindingView is told. Register the event bus before sending requests so the
 * replies are received.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;
import android.os.CountDownTimer;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.LoginDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.BindingView;
import com.selrolin.morbreeze.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class BindingAction extends BaseAction<BindingView> {
    private final Context context;

    /**
     * The view must be a Context, because it is cast here and the context is later passed to MySp.
     */
    public BindingAction(BindingView view) {
        super.attachView(view);
        context = (Context) view;
    }

    //请求区域  G=======================================
    public void sendVerifyCode(String mobleNumber){
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().sendBindWechatSms(mobleNumber);       //获取验证码
        this.call= this.sendRequest(client,call,"KEY_CODE_SUCCESS",false);

    }

    public void authorizeLogin(String mobleNumber, String code, String openID){
        RMer client = RMer.getInstance(false);

        // The server receives the fields as mobile, mobileCode and wechat; the log below prints
        // only the key set, not the values.
        Map map = CollectionsUtils.generateMap("mobile",mobleNumber,
                "mobileCode",code,
                "wechat",openID
        );
        L.e("lgh", map.keySet().toString());
        Call<BaseDto> call = client.getApiService().authorizationLogin(map);       //首次授权登陆
        // Authorization failures come back as KEY_AUTHORIZATION_LOGIN_ERROR and go to
        // showBindingError. Verify-code failures use the four-argument form and arrive as
        // KEY_ERROR.
        this.call= this.sendRequest(client,call,"KEY_AUTHORIZATION_LOGIN_SUCCESS","KEY_AUTHORIZATION_LOGIN_ERROR", false);
    }

    //ACTION 接收区域   A     ==================================
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());

        String errMsg = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_AUTHORIZATION_LOGIN_SUCCESS":
                LoginDto loginDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<LoginDto>() {
                }.getType());
                // The token and login flag are saved before showBindingSuccess, so whatever the
                // view does next already finds them stored.
                MySp.setToken(context, loginDto.getData().getToken());
                MySp.setLoginState(context, true);
                view.showBindingSuccess();


                break;
            case "KEY_AUTHORIZATION_LOGIN_ERROR":
                view.showBindingError(errMsg,action.getErrorType());
                break;
            case "KEY_CODE_SUCCESS":
                view.showBindingLoading();
                break;
            case "KEY_ERROR":
                view.onError(errMsg, action.getErrorType());
                break;

        }

    }

    private MyCountDownTimer codeTimer;

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are truncated: 12800 ms left is shown as 12.
            view.showBindingMessage(FormatUtils.format(ResUtil.getString(R.string.code_time), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            view.hideBindingLoading();
        }
    }

    /**
     * Any running countdown is cancelled before a new one replaces it, so only one timer updates
     * the view.
     */
    public void startCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new MyCountDownTimer(60 * 1000, 1000);

        codeTimer.start();
    }

    /**
     * Stops the countdown without calling onFinish, so hideBindingLoading is skipped. Call it
     * before detachView, because the timer's callbacks use view.
     */
    public void cancelCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    public void registerEventBus() {
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }

}
