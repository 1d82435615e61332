/*
 * Logs in with a mobile number, invite code, wechat value and mobile verification code. On success
 * it stores the returned token and a logged-in flag through MySp, then tells the view. Unlike the
 * other actions, it passes separate success and error keys to sendRequest, so failures arrive as
 * KEY_AUTHORIZATION_LOGIN_ERROR rather than KEY_ERROR. registerEventBus must be called before the
 * login request for the reply to reach MessageEvent.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.LoginDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.InviteCodeView;
import com.selrolin.morbreeze.util.data.MySp;
import com.google.gson.Gson;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class InviteCodeAction extends BaseAction<InviteCodeView> {

    private final Context context;

    public InviteCodeAction(InviteCodeView view) {
        super.attachView(view);
        this.context = (Context) view;
    }

    public void loginWithInviteCode(String mobile, String code, String wechat, String mobileCode) {
        RMer api = RMer.getInstance(false);
        // The four fields are passed as key, value pairs in this order: mobile, invitCode, wechat
        // and mobileCode.
        Map<Object, Object> body = CollectionsUtils.generateMap("mobile", mobile,"invitCode", code,"wechat", wechat,"mobileCode",mobileCode);
        // only the field names are logged, the verification code stays out of the log
        L.e("lgh",body.keySet().toString());
        Call<BaseDto> call = api.getApiService().authorizationLogin(body );
        this.call = sendRequest(api, call, "KEY_AUTHORIZATION_LOGIN_SUCCESS", "KEY_AUTHORIZATION_LOGIN_ERROR", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("lgh", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_AUTHORIZATION_LOGIN_SUCCESS"://登录成功
                LoginDto loginDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<LoginDto>() {
                        }.getType());
                // The token and the login flag are both saved before showInviteCode runs, so
                // whatever the view does next can already read them from MySp.
                MySp.setToken(context, loginDto.getData().getToken());
                MySp.setLoginState(context, true);
                view.showInviteCode();
                break;

            // Only this error key reaches onError; a KEY_ERROR post is not handled by this action.
            case "KEY_AUTHORIZATION_LOGIN_ERROR":
                view.onError(msg, action.getErrorType());
                break;
        }
    }

    public void registerEventBus() {
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }
}
