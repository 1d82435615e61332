/*
 * Saves one text field of the user profile, either the signature or the nickname, and reports the
 * outcome to a SignatureView. updateSignature builds a one-entry map and sends it through
 * sendRequest under a single success key. MessageEvent then calls onSignatureSaved for that key,
 * or onError for KEY_ERROR.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.SignatureView;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SignatureAction extends BaseAction<SignatureView> {

    private final Context context;

    public SignatureAction(SignatureView view) {
        this.attachView(view);
        context = (Context) view;
    }

    /**
     * 修改个性签名（type 为 1 时）或昵称
     */
    public void updateSignature(String signature, final int type) {
        Map<Object, Object> map;
        RMer client = RMer.getInstance(false);
        // Only type 1 sends a signature. Every other value, including 0 and negatives, sends the
        // text as the nickname, and both go to the same endpoint and success key.
        if (type == 1) {
            map = CollectionsUtils.generateMap("signature", signature);
        } else {
            map = CollectionsUtils.generateMap("nickname", signature);
        }
        Call<BaseDto> call = client.getApiService().modifyUserInfo(map);
        this.call = sendRequest(client, call, "ACTION_KEY_SUCCESS_PUT_MODIFYSIGNATURE", false);
    }

    /**
     * The subscription is sticky with main-thread delivery.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());

        String msg = action.getMsg(action);
        switch (action.getType()) {
            //修改个性签名  成功
            case "ACTION_KEY_SUCCESS_PUT_MODIFYSIGNATURE":
                mView.onSignatureSaved();
                break;
            // Any other action type is ignored, since the switch has no default.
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
