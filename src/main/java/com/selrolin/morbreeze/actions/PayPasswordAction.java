/*
 * Sets the payment password. setPayPassword hashes the entered text with MD5Utils and sends it via
 * modifyPayPassword. MessageEvent turns the KEY_PUT_PSYPASSWORD_SUCCESS reply into
 * showPayPasswordSuccess and passes a KEY_ERROR to onError.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.PayPasswordView;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.MD5Utils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PayPasswordAction extends BaseAction<PayPasswordView>{
    private final Context context;
    @Override
    public void registerEventBus() {
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
    /**
     * mView must be a Context, or the cast throws ClassCastException.
     */
    public PayPasswordAction(PayPasswordView mView) {
        super.attachView(mView);
        this.context = (Context) mView;
    }

    /**
     * 设置支付密码
     */
    public void setPayPassword(String password) {
        RMer mClient = RMer.getInstance(false);
        // The request map holds only the MD5 value under payPassword, so the server receives the
        // digest rather than the typed text and must compare in the same form.
        Map<Object,Object> parms = CollectionsUtils.generateMap("payPassword", MD5Utils.getMd5Value(password));
        Call<BaseDto> mCall = mClient.getApiService().modifyPayPassword(parms);
        this.call = sendRequest(mClient, mCall, "KEY_PUT_PSYPASSWORD_SUCCESS", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
            // The success body is not parsed; reaching this type is the only signal the view gets.
            case "KEY_PUT_PSYPASSWORD_SUCCESS":
                view.showPayPasswordSuccess();
                break;
        }
    }
}
