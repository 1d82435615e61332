/*
 * Handles the feedback form. uploadAvatar reads an image file, Base64-encodes it and posts it as a
 * map entry, and submitFeedback posts the finished form. MessageEvent maps the upload reply to
 * showFeedbackAvatar, the submit reply to showFeedbackSuccess, and KEY_ERROR to onError. attachBus
 * must come first for any of these to arrive.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;
import android.util.Base64;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.AvatarsDto;
import com.selrolin.morbreeze.model.FeedbackSubmit;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.FeedbackView;
import com.google.gson.Gson;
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

public class FeedbackAction extends BaseAction<FeedbackView> {
    private final Context context;

    public FeedbackAction(FeedbackView view) {
        super.attachView(view);
        this.context = (Context) view;
    }

    //上传图片 到后台
    public void uploadAvatar(String path) {
        // data stays null only when reading fails, and that path returns before any request is
        // built.
        String data = null;
        try {
            FileInputStream is = new FileInputStream(path);
            // The whole file is read into memory and encoded with Base64.DEFAULT, which wraps the
            // output with line breaks; that wrapped text is the string that gets sent.
            byte[] b = Base64.encode(StreamUtil.read(is), Base64.DEFAULT);
            data = new String(b);
        } catch (Exception e) {
            L.e("xx", "uploadAvatar could not read image: " + e);
            view.onError(ResUtil.getString(R.string.error), 0);
            return;
        }
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call = api.getApiService().uploadImage(CollectionsUtils.generateMap("data", data));
        this.call = sendRequest(api, call, "PPOST_UPLOAD_IMAGE_SUCCESS", false);
    }

    //提交意见反馈到后台
    public void submitFeedback(FeedbackSubmit feedbackSubmit) {
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call = api.getApiService().submitFeedback(feedbackSubmit);
        this.call = sendRequest(api, call, "POST_FEEDBACK_SUBMIT_SUCCESS", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "PPOST_UPLOAD_IMAGE_SUCCESS"://图片上传成功
                AvatarsDto avatarsDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<AvatarsDto>() {
                        }.getType());
                view.showFeedbackAvatar(avatarsDto);
                break;

            case "POST_FEEDBACK_SUBMIT_SUCCESS"://提交成功
              // The submit reply body is not parsed; arriving under this key is itself taken as
              // success.
              view.showFeedbackSuccess();
                break;

            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
        }
    }

    public void attachBus() {
        register(this);
    }

    public void detachBus() {
        unregister(this);
    }
}
