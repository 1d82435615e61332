/*
 * Logs a user in either by username and password or by WeChat authorization, and stores the
 * session data that comes back. Each login method builds a parameter map and sends the request
 * tagged with a success key, and MessageEvent handles the Action of that type on the main thread.
 * A password login stores the token, the WeChat binding flag and the mobile number through MySp,
 * and sets the mobile as the push alias, before it calls showLoginSuccess. A WeChat login stores
 * only the token and marks WeChat as bound.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.LoginDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.LoginView;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.jpush.TagAliasOperatorHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.MD5Utils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class LoginAction extends BaseAction<LoginView> {

    private final Context context;
    public LoginAction(LoginView view) {
        super.attachView(view);
        // The view is cast to Context, so the LoginView passed in must be a Context subclass or
        // construction throws ClassCastException.
        context = (Context) view;
        }

    //账号密码登录，密码以MD5值提交
    public void login(String username, String password) {
        RMer mApiService = RMer.getInstance(false);
        // Only the password is hashed with MD5Utils.getMd5Value before sending; the username goes
        // as given.
        Map params = CollectionsUtils.generateMap("username", username, "password", MD5Utils.getMd5Value(password));
        Call<BaseDto> call = mApiService.getApiService().login(params);
        // Only a success key is given here; unlike authorizeWechatLogin, this request has no error
        // key of its own in this class.
        this.call = sendRequest(mApiService, call, LOGIN_SUCCESS, false);
    }
    //微信授权登录
    public void authorizeWechatLogin(String wechat) {
        RMer mApiService = RMer.getInstance(false);
        Map params = CollectionsUtils.generateMap("wechat", wechat);
        L.e("dbg" ,params.toString());
        Call<BaseDto> call = mApiService.getApiService().authorizationLogin(params);
        // The WeChat login has its own error key, so its failures reach showLoginError rather than
        // onError.
        this.call = sendRequest(mApiService, call, AUTHORIZATION_LOGIN_SUCCESS,AUTHORIZATION_LOGIN_ERROR, false);
    }

    //Key
    public static final String LOGIN_SUCCESS = "KEY_LOGIN_SUCCESS";
    //授权登录
    public static final String AUTHORIZATION_LOGIN_SUCCESS = "KEY_AUTHORIZATION_LOGIN_SUCCESS";
    public static final String AUTHORIZATION_LOGIN_ERROR = "KEY_AUTHORIZATION_LOGIN_ERROR";

    /**
     * With sticky = true, a sticky Action posted before registration is still delivered once
     * registerEventBus runs.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("dbg", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String message = action.getMsg(action);
        switch (action.getType()) {
            case LOGIN_SUCCESS:
                Gson gson = new Gson();
                LoginDto data = gson.fromJson(action.getUserData().toString(), new TypeToken<LoginDto>(){}.getType());
                // The token, binding flag and mobile are all written before showLoginSuccess runs,
                // so the view can read them from MySp inside that callback.
                MySp.setToken(context,data.getData().getToken());//token
                // Only isBindWechat == 1 stores true; 0 or any other value stores false.
                MySp.setBindWechat(context,(data.getData().getIsBindWechat() == 1));//是否绑定微信
                MySp.setMobile(context,data.getData().getMobile());//电话
                //以手机号作为推送别名
                TagAliasOperatorHelper.TagAliasBean tagAliasBeans = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBeans.action = 2;
                tagAliasBeans.alias = data.getData().getMobile();//设置电话
                L.e("tag","别名  "+ tagAliasBeans.alias);
                tagAliasBeans.isAliasAction = true;
                // handleAction receives the alias bean with action 2 and isAliasAction true, plus
                // 0 as its second argument. The alias is the same mobile number stored just above.
                TagAliasOperatorHelper.getInstance().handleAction(context, 0, tagAliasBeans);

                view.showLoginSuccess();
                break;
            case AUTHORIZATION_LOGIN_SUCCESS:
                gson = new Gson();
                LoginDto login = gson.fromJson(action.getUserData().toString(), new TypeToken<LoginDto>(){}.getType());
                MySp.setToken(context,login.getData().getToken());
                // The binding flag is set to true without reading it from the response, and on
                // this path neither the mobile number nor the push alias is updated.
                MySp.setBindWechat(context,true);
                view.showWechatLoginSuccess();
                break;
            case AUTHORIZATION_LOGIN_ERROR:
                // Only authorization failures reach showLoginError; errors typed "KEY_ERROR" go to
                // onError instead.
                view.showLoginError(message, action.getErrorType());
                break;
            case "KEY_ERROR":
                view.onError(message, action.getErrorType());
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
}
