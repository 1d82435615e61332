/*
 * Handles the user profile: uploading an avatar image as Base64 text, loading the user info and
 * saving edited info. Each method sends its call through sendRequest with a success key only.
 * MessageEvent parses the payload for info and avatar results, and any KEY_ERROR action goes to
 * onError. The avatar upload reads the whole file on the calling thread before any request is
 * made.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;
import android.util.Base64;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.AvatarDto;
import com.selrolin.morbreeze.model.UserDto;
import com.selrolin.morbreeze.model.UserSubmit;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.UserView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.data.StreamUtil;

import java.io.FileInputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UserAction extends BaseAction<UserView> {

    private final Context context;

    public UserAction(UserView view) {
        this.attachView(view);
        context = (Context) view;
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(String path) {
        // If the file cannot be opened or read, the view gets the error and no request is sent.
        String imgBase64Code = null;
        try {
            FileInputStream fis = new FileInputStream(path);
            // Android Base64.DEFAULT breaks long output into lines, so the uploaded string
            // contains newlines. Every 3 bytes become 4 characters; for example, a 30,000-byte
            // file gives 40,000 characters plus line breaks.
            byte[] imgBase64 = Base64.encode(StreamUtil.read(fis), Base64.DEFAULT);
            imgBase64Code = new String(imgBase64);
        } catch (Exception e) {
            L.e("xx", "uploadAvatar could not read image: " + e);
            // The error type is 0 here, since no Action exists to supply one.
            mView.onError(ResUtil.getString(R.string.error), 0);
            return;
        }

        RMer client = RMer.getInstance(false);
        // The Base64 text is sent as the single data entry of the map.
        Call<BaseDto> call = client.getApiService().uploadAvatar(CollectionsUtils.generateMap("data", imgBase64Code));
        this.call = sendRequest(client, call, "ACTION_KEY_SUCCESS_UPLOAD", false);
    }

    //获取用户信息
    public void loadUserInfo() {
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().getUserInfo();
        this.call =
                sendRequest(client, call, "GET_PERSON_GETUSERINFO_SUCCESS", false);
    }

    /**
     * 修改用户资料
     */
    public void updateUserInfo(UserSubmit userSubmit) {

        RMer client = RMer.getInstance(false);
        // The whole submission is logged through toString before it is sent.
        L.e("lgh", userSubmit.toString());
        Call<BaseDto> call = client.getApiService().submitUserInfo(userSubmit);
        this.call = sendRequest(client, call, "ACTION_KEY_SUCCESS_PUT_MODIFYUSERINFO", false);
    }


    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());

        String msg = action.getMsg(action);
        switch (action.getType()) {
            //获取用户信息成功
            case "GET_PERSON_GETUSERINFO_SUCCESS":
                //处理用户信息成功返回的数据
                UserDto dto =
                        new Gson().fromJson(action.getUserData().toString(), new TypeToken<UserDto>() {
                        }.getType());

                mView.showUserInfo(dto);
                break;


            //上传图片成功
            case "ACTION_KEY_SUCCESS_UPLOAD":
                // The AvatarDto parsed from the upload reply is handed to showAvatar.
                AvatarDto avatarDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<AvatarDto>() {
                }.getType());
                mView.showAvatar(avatarDto);
                break;


            //更新用户资料成功
            case "ACTION_KEY_SUCCESS_PUT_MODIFYUSERINFO":
                mView.onUserInfoSaved();
                break;
            // This is the only failure case in this switch; none of the three requests passes an
            // error key of its own.
            case "KEY_ERROR":
                mView.onError(msg, action.getErrorType());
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
