/*
 * Pages through two message lists, system messages and the message center, and hands each page to
 * the view. Both loaders call getMessageList with a type of 1 or 2 and a fixed page size of 20,
 * each tagged with a different success key. MessageEvent parses either payload into a MessageDto
 * and sends the system list to showMoreMessages and the other to showMessages. "KEY_ERROR" goes to
 * onError.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.MessageDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.MessageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * className:MessageAction
 */
public class MessageAction extends BaseAction<MessageView> {

    private final Context context;

    public MessageAction(MessageView view) {
        super.attachView(view);
        // The view is cast to Context here, so with this constructor the MessageView must be a
        // Context subclass.
        context = (Context) view;
    }

    //系统消息
    public void loadSystemMessages(int pageNo) {
        RMer mApiService = RMer.getInstance(false);
        // Type 1 and a page size of 20 are fixed here, unlike the classes that use
        // Constanst.pageSize; pageNo is passed through as given.
        Call<BaseDto> call = mApiService.getApiService().getMessageList(1, pageNo, 20);

        this.call = sendRequest(mApiService, call, ACTION_KEY_SUCCESS_SYSTEMMESSAGE, false);
    }

    //消息中心
    public void loadMessages(int pageNo) {
        RMer mApiService = RMer.getInstance(false);
        // This is the same call as loadSystemMessages but with type 2, so only the first argument
        // and the success key tell the two lists apart.
        Call<BaseDto> call = mApiService.getApiService().getMessageList(2, pageNo, 20);

        this.call = sendRequest(mApiService, call, ACTION_KEY_SUCCESS_MESSAGE, false);
    }



    //Key
    public static final String ACTION_KEY_SUCCESS_MESSAGE = "ACTION_KEY_SUCCESS_MESSAGE";
    public static final String ACTION_KEY_SUCCESS_SYSTEMMESSAGE = "ACTION_KEY_SUCCESS_SYSTEMMESSAGE";

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String message = action.getMsg(action);
        switch (action.getType()) {
            // Both success cases build the same DTO type; only the view method differs,
            // showMessages here and showMoreMessages for the system list.
            case ACTION_KEY_SUCCESS_MESSAGE:
                Gson gson = new Gson();
                MessageDto messageDto = gson.fromJson(action.getUserData().toString(), new TypeToken<MessageDto>() {
                }.getType());
                view.showMessages(messageDto);
                break;
            case ACTION_KEY_SUCCESS_SYSTEMMESSAGE:
                gson = new Gson();
                MessageDto systemMessageDto = gson.fromJson(action.getUserData().toString(), new TypeToken<MessageDto>() {
                }.getType());
                view.showMoreMessages(systemMessageDto);
                break;
            case "KEY_ERROR":
                view.onError(message, action.getErrorType());
                break;
        }
    }

    /**
     * This constructor takes the Context separately and skips the cast, so it fits a view that is
     * not itself a Context.
     */
    public MessageAction(MessageView view, Context context) {
        super.attachView(view);
        this.context = context;
    }

    @Override
    public void registerEventBus() {
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }
}
