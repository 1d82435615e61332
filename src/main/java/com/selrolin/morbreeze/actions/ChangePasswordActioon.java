/*
 * Resets a password by SMS: sendVerifyCode requests a code, and changePassword sends the mobile
 * number, that code and an MD5 hash of the new password to modifyPassword. Both use the
 * four-argument sendRequest, so either failure reaches MessageEvent as KEY_ERROR and goes to
 * onError, and the type alone does not tell which request failed. A 60-second countdown reports
 * the seconds left and hides the loading state when it ends.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;
import android.os.CountDownTimer;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.ChangePasswordView;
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

public class ChangePasswordActioon extends BaseAction<ChangePasswordView> {
    private final Context context;

    public ChangePasswordActioon(ChangePasswordView view) {
        super.attachView(view);
        context = (Context) view;
    }

    //请求区域  G=======================================
    public void changePassword(String mobleNumber, String newPwd, String mobleCode){
        RMer client = RMer.getInstance(false);

        // Only the MD5 value of newPwd goes into the map, so this request does not carry the plain
        // password; the log below prints just the keys.
        Map map = CollectionsUtils.generateMap("mobile",mobleNumber,
                "mobileCode",mobleCode,
                "newPassword", MD5Utils.getMd5Value(newPwd)
        );
        L.e("lgh", map.keySet().toString());
        Call<BaseDto> call = client.getApiService().modifyPassword(map);      //忘记密码
        this.call= this.sendRequest(client,call,"KEY_CHANGE_PASSWORD_SUCCESS",false);
    }

    public void sendVerifyCode(String mobleNumber){
        RMer client = RMer.getInstance(false);

        Call<BaseDto> call = client.getApiService().sendModifyPasswordSms(mobleNumber);      //获取验证码
        this.call= this.sendRequest(client,call,"KEY_CODE_SUCCESS",false);

    }


    //ACTION 接收区域   A     ==================================
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());

        String errMsg = action.getMsg(action);
        switch (action.getType()) {
            // A sent code only moves the view into its loading state; the countdown is started
            // separately by startCodeTimer.
            case "KEY_CODE_SUCCESS":
                view.showPasswordLoading();
                break;

            case "KEY_CHANGE_PASSWORD_SUCCESS":
                view.showPasswordChanged();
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
            // millisUntilFinished / 1000 truncates, so 7900 ms remaining is displayed as 7.
            view.showPasswordMessage(FormatUtils.format(ResUtil.getString(R.string.code_time), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            view.hidePasswordLoading();
        }
    }

    /**
     * The previous countdown is cancelled first, so calling this twice does not leave two timers
     * updating the view.
     */
    public void startCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new MyCountDownTimer(60000, 1000);

        codeTimer.start();
    }

    /**
     * Cancelling skips onFinish, so hidePasswordLoading is not called. Cancel before detachView,
     * because the timer's callbacks use view.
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
