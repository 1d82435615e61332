/*
 * Loads contact information for a ContactUsView. loadContactUs sends one request under
 * GET_CONTACTUS_INFO_SUCCESS, and MessageEvent parses that reply as ContactUsDto and passes it to
 * showContactUs, while KEY_ERROR goes to onError. Replies only arrive between attachBus and
 * detachBus.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.ContactUsDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.ContactUsView;
import com.google.gson.Gson;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ContactUsAction extends BaseAction<ContactUsView> {
    private final Context context;

    /**
     * The view must itself be a Context, since the constructor casts it to one.
     */
    public ContactUsAction(ContactUsView view) {
        super.attachView(view);
        this.context = (Context) view;
    }

    public void loadContactUs() {
        // Unlike the order and payment actions, this one takes its RMer instance with true.
        RMer api = RMer.getInstance(true);
        Call<BaseDto> call = api.getApiService().getContactUs();
        this.call = sendRequest(api, call, "GET_CONTACTUS_INFO_SUCCESS", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "GET_CONTACTUS_INFO_SUCCESS"://获取信息成功
                ContactUsDto contactUsDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<ContactUsDto>() {
                        }.getType());
                // The parsed DTO is passed on without a data check, so the view must cope with
                // empty content.
                view.showContactUs(contactUsDto);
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
