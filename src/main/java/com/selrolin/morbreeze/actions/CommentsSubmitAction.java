/*
 * Backs a comment form on a CommentsSubmitView. uploadAvatar sends a Base64-encoded image file,
 * loadOrderInfo fetches an order by id, and submitComment posts a filled CommentSubmit. Each
 * request passes only a success key. MessageEvent runs on the main thread while the instance is
 * registered, parses the payload for that key and hands it to the view. The view implementation
 * must be a Context, since the constructor casts it.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;
import android.util.Base64;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.AvatarsDto;
import com.selrolin.morbreeze.model.CommentSubmit;
import com.selrolin.morbreeze.model.OrderDetailDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.CommentsSubmitView;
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

public class CommentsSubmitAction extends BaseAction<CommentsSubmitView> {

    private final Context context;

    public CommentsSubmitAction(CommentsSubmitView view) {
        super.attachView(view);
        context= (Context) view;
    }

    @Override
    public void subscribe() {
        register(this);
    }

    @Override
    public void unsubscribe() {
        unregister(this);
    }


    public void uploadAvatar(String mImageTemp) {
        // If the file cannot be read, the view gets the error and no request is sent.
        String imgBase64Code = null;
        try {
            FileInputStream in = new FileInputStream(mImageTemp);
            // The whole file is read into memory before encoding, so the file size bounds the
            // memory used.
            byte[] buffer = StreamUtil.read(in);
            // Base64 turns each 3 input bytes into 4 characters. A 300-byte file therefore gives
            // 400 characters, plus the line breaks that DEFAULT inserts.
            byte[] encod = Base64.encode(buffer, Base64.DEFAULT);
            imgBase64Code = new String(encod);
        } catch (Exception e) {
            L.e("cmt", "uploadAvatar: cannot read image " + mImageTemp + " : " + e);
            view.onError(ResUtil.getString(R.string.error), 0);
            return;
        }
        RMer rMer = RMer.getInstance(false);
        // The encoded text is sent as the only entry of the map, under the key "data".
        Call<BaseDto> baseDtoCall = rMer.getApiService().uploadImage(CollectionsUtils.generateMap("data", imgBase64Code));
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "PPOST_UPLOAD_IMAGE_SUCCESS",
                false);
    }

    public void loadOrderInfo(int id){
        RMer rMer = RMer.getInstance(false);
        Call<BaseDto> baseDtoCall = rMer.getApiService().getOrderInfo(id);
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "ACTION_KEY_SUCCESS_GET_ORDER_INFO",
                false);
    }

    public void submitComment(CommentSubmit commentSubmit){
        RMer rMer = RMer.getInstance(false);
        L.e("cmt",commentSubmit.toString());
        Call<BaseDto> baseDtoCall = rMer.getApiService().submitComment(commentSubmit);
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "ACTION_KEY_SUCCESS_POST_COMMENT_SUBMIT",
                false);
    }


    //根据键接收推送信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("cmt", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            // The requests here give no error key of their own, so KEY_ERROR is the only failure
            // branch.
            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
            case "PPOST_UPLOAD_IMAGE_SUCCESS":
                // The upload reply is parsed as AvatarsDto and passed to the view with no null
                // check.
                AvatarsDto avatars = new Gson().fromJson(
                        action.getUserData().toString(),
                        new TypeToken<AvatarsDto>() {
                        }.getType());
                view.showSubmitAvatar(avatars);
                break;
            case "ACTION_KEY_SUCCESS_GET_ORDER_INFO":
                OrderDetailDto orderDetailDto = new Gson().fromJson(
                        action.getUserData().toString(),
                        new TypeToken<OrderDetailDto>() {
                        }.getType());
                // An order whose data is null goes to onError, using the message and error type
                // read from this success event.
                if (orderDetailDto.getData()!=null)
                    view.showOrderDetail(orderDetailDto);
                else
                    view.onError(msg, action.getErrorType());
                break;
            case "ACTION_KEY_SUCCESS_POST_COMMENT_SUBMIT":
                // A submitted comment shows success without parsing any payload.
                view.showSubmitSuccess();
                break;
            default:
                break;
        }
    }

}
