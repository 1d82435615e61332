/*
 * Handles account settings: logout, binding and unbinding WeChat, and checking for an app update.
 * Each call tags its response with a type key. MessageEvent receives the Action on the main thread
 * and calls the matching SettingView method. On a successful logout it first resets the push alias
 * through TagAliasOperatorHelper, which needs the Context kept from the view.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.UpdateDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.SettingView;
import com.selrolin.morbreeze.util.jpush.TagAliasOperatorHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SettingAction extends BaseAction<SettingView> {
    private final Context context;

    public SettingAction(SettingView view) {
        super.attachView(view);
        // The view must be a Context, or this cast throws ClassCastException; the same context is
        // handed to TagAliasOperatorHelper on logout.
        this.context = (Context) view;
    }

    /**
     * 用户退出登录
     */
    public void logout() {
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().logout();
        this.call = sendRequest(client, call, "ACTION_KEY_SUCCESS_LOGOUT_USER", false);
    }

    /**
     * 绑定微信
     */
    public void bindWechat(String wechatCode) {
        RMer client = RMer.getInstance(false);
        // The WeChat code is sent in the request body under the key wechat.
        Map<Object, Object> params = CollectionsUtils.generateMap("wechat", wechatCode);
        Call<BaseDto> call = client.getApiService().bindWechat(params);
        this.call = sendRequest(client, call, "ACTION_KEY_SUCCESS_PUT_BINDWECHAT", false);
    }

    /**
     * 解绑微信
     */
    public void cancelWechat() {
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().cancelBindWechat();
        this.call = sendRequest(client, call, "ACTION_KEY_SUCCESS_PUT_CANCELWECHAT", false);
    }

    /**
     * 获取系统更新
     */
    public void loadSystemUpdate() {
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().getLatestSystemUpdate(1);
        this.call = sendRequest(client, call, "ACTION_KEY_SUCCESS_GET_SYATEMUPDATE", false);
    }

    /**
     * Sticky delivery also replays the last posted Action on registration; keys with no case here
     * are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            // The braces keep the alias bean local to this case. The push alias is reset first and
            // the view is told second, and both happen only for a successful logout response.
            case "ACTION_KEY_SUCCESS_LOGOUT_USER": {
                // 重置极光推送别名
                TagAliasOperatorHelper.TagAliasBean tagAliasBeans = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBeans.action = 2;
                // Concatenating with an empty string turns the int into the text "-1".
                tagAliasBeans.alias = -1 + "";
                L.e("lsh", "别名  " + tagAliasBeans.alias);
                tagAliasBeans.isAliasAction = true;
                TagAliasOperatorHelper.getInstance().handleAction(context, 0, tagAliasBeans);
                view.logout();
                break;
            }
            case "ACTION_KEY_SUCCESS_PUT_BINDWECHAT":
                view.onCacheCleared();
                break;
            case "ACTION_KEY_SUCCESS_PUT_CANCELWECHAT":
                view.onAccountCleared();
                break;
            case "ACTION_KEY_SUCCESS_GET_SYATEMUPDATE":
                Gson gsonList = new Gson();
                Type typeList = new TypeToken<UpdateDto>() {
                }.getType();
                // The parsed UpdateDto goes to showUpdate as is, so getUserData must be non-null
                // and hold JSON for UpdateDto.
                UpdateDto updateDto = gsonList.fromJson(action.getUserData().toString(), typeList);
                view.showUpdate(updateDto);
                break;
            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
        }
    }

    /**
     * Must be called before any result can arrive here; pair it with unregisterEventBus so
     * callbacks stop once the screen goes away.
     */
    public void registerEventBus() {
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }
}
