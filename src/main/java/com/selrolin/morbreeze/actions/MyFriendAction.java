/*
 * Loads pages of the user's friend list. loadFriends sends the page number with the shared
 * Constanst.pageSize, tagged with GET_FRIENDS_SUCCESS. MessageEvent receives Actions on the main
 * thread, parses that payload into a MyFriendsDto for showMyFriends and sends "KEY_ERROR" to
 * onError.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.MyFriendsDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.MyFriendView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MyFriendAction extends BaseAction<MyFriendView> {

    private final Context context;

    public MyFriendAction(MyFriendView view) {
        super.attachView(view);
        // The view is cast to Context, so the MyFriendView passed in must be a Context subclass or
        // construction throws ClassCastException.
        context = (Context) view;
    }

    //查询好友
    public void loadFriends(int pageNo) {
        RMer mApiService = RMer.getInstance(false);
        Call<BaseDto> call = mApiService.getApiService().getFriends(pageNo, Constanst.pageSize);

        // Only a success key is given; failures can reach the view only through the shared
        // "KEY_ERROR" case.
        this.call = sendRequest(mApiService, call, GET_FRIENDS_SUCCESS, false);
    }


    //Key
    public static final String GET_FRIENDS_SUCCESS = "GET_FRIENDS_SUCCESS";


    /**
     * With sticky = true, a sticky Action posted before registerEventBus is delivered once the
     * handler registers, not only Actions posted afterwards.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String message = action.getMsg(action);
        switch (action.getType()) {
            case GET_FRIENDS_SUCCESS:
                Gson gson = new Gson();
                MyFriendsDto friendsDto = gson.fromJson(action.getUserData().toString(), new TypeToken<MyFriendsDto>() {
                }.getType());
                view.showMyFriends(friendsDto);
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
