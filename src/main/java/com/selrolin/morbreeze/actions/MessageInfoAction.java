/*
 * Loads the detail of one message by id and shows it. loadMessageInfo sends the request tagged
 * with ACTION_KEY_SUCCESS_MESSAGEINFO. MessageEvent runs on the main thread while this action is
 * registered; it parses the payload into a MessageInfoDto for showMessageInfo and forwards
 * "KEY_ERROR" to onError.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.MessageInfoDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.MessageInfoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * className:MessageInfoAction
 */
public class MessageInfoAction extends BaseAction<MessageInfoView> {

    private final Context context;

    public MessageInfoAction(MessageInfoView view) {
        super.attachView(view);
        // The view is cast to Context, so the MessageInfoView passed in must be a Context subclass
        // or construction throws ClassCastException.
        context = (Context) view;
    }

    //消息详情
    public void loadMessageInfo(int messageId) {
        RMer mApiService = RMer.getInstance(false);
        Call<BaseDto> call = mApiService.getApiService().getMessageInfo(messageId);
        // No error key is passed; the only error case in MessageEvent is the shared "KEY_ERROR"
        // string.
        this.call = sendRequest(mApiService, call, ACTION_KEY_SUCCESS_MESSAGEINFO, false);
    }

    //Key
    public static final String ACTION_KEY_SUCCESS_MESSAGEINFO = "ACTION_KEY_SUCCESS_MESSAGEINFO";

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String message = action.getMsg(action);
        // Types that match no case are ignored, so an Action meant for another class passes
        // through here without effect.
        switch (action.getType()) {
            case ACTION_KEY_SUCCESS_MESSAGEINFO:
                Gson gson = new Gson();
                MessageInfoDto messageInfoDto = gson.fromJson(action.getUserData().toString(), new TypeToken<MessageInfoDto>() {
                }.getType());
                view.showMessageInfo(messageInfoDto);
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

    public void unregisterEventBus() {
        unregister(this);
    }
}
