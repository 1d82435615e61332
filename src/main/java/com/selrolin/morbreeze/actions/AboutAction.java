/*
 * Sends one request and waits for its result as an event. The success type given to sendRequest is
 * the case label the subscriber switches on, where the reply is parsed into AbousDto for
 * showAbout. Failures reach the view only through the KEY_ERROR branch.
 */
package com.selrolin.morbreeze.actions;

import com.selrolin.morbreeze.model.AbousDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.AboutView;
import com.google.gson.Gson;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Loads the "about us" text for the view.
 */
public class AboutAction extends BaseAction<AboutView> {

    public AboutAction(AboutView view) {
        super.attachView(view);
    }

    //关于我们
    public void requestAbout() {
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call = api.getApiService().getAboutUs();
        // If this type string and the case label below ever differ, the reply is logged but never
        // shown.
        this.call = sendRequest(api, call, "GET_ABOUTUS_INFO_SUCCESS", false);
    }

    /**
     * Runs on the main thread, so it may touch the view. Being sticky, it also receives a matching
     * event posted before it registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "GET_ABOUTUS_INFO_SUCCESS"://获取信息成功
                AbousDto abousDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<AbousDto>() {
                        }.getType());
                view.showAbout(abousDto);
                break;

            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
        }
    }
}
