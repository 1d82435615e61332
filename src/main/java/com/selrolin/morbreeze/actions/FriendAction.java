/*
 * Requests the data for sharing and delivers it to a ShareView. loadShareFriend sends the request,
 * and MessageEvent parses ShareFriendDto, showing it when data is present and calling onError
 * otherwise. There is no constructor or attachBus here, so both the view and the bus registration
 * come through inherited BaseAction methods, while detachBus only unregisters.
 */
package com.selrolin.morbreeze.actions;

import com.selrolin.morbreeze.model.ShareFriendDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.ShareView;
import com.google.gson.Gson;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Loads the invite code the Friend tab shares and turns ACTION_KEY_SUCCESS_GET_FRIEND results into
 * view calls. The view must be attached through BaseAction before an event arrives.
 */
public class FriendAction extends BaseAction<ShareView> {

    //获取邀请码
    public void loadShareFriend() {
        RMer mApiService = RMer.getInstance(true);
        // Like ContactUsAction, and unlike the order and payment actions, this takes its RMer
        // instance with true.
        Call<BaseDto> call = mApiService.getApiService().getShareFriend();
        this.call = sendRequest(mApiService, call, "ACTION_KEY_SUCCESS_GET_FRIEND", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "ACTION_KEY_SUCCESS_GET_FRIEND"://获取 朋友圈
                L.e("xx", "接收 获取分类  信息成功.....");
                ShareFriendDto shareFriendDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<ShareFriendDto>() {
                        }.getType());
                // A reply without data is treated as a failure and reported with the server
                // message.
                if (shareFriendDto.getData() != null) {
                    view.showShareFriends(shareFriendDto);
                }else {
                    view.onError(msg, action.getErrorType());
                }
                break;


            case "KEY_ERROR":
                // On KEY_ERROR the message is read again, passed to onError and then logged with
                // the error type.
                msg = action.getMsg(action);
                view.onError(msg, action.getErrorType());
                L.e("xx", "接收信息失败....errorType ." + action.getErrorType() + " msg " + msg);
                break;
        }
    }
    /**
     * FriendFragment registers through BaseAction.register() before each load.
     */
    public void detachBus() {
        unregister(this);
    }
}
