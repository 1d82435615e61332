/*
 * Fetches one page of appointment records and passes the parsed result to a SubscribeRecordView.
 * loadAppointmentList sends the request with its own success and error keys. MessageEvent is
 * delivered on the main thread once registerEventBus has run, and it parses the success payload
 * with Gson into SubscribeRecordDto.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.SubscribeRecordDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.SubscribeRecordView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SubscribeRecordAction extends BaseAction<SubscribeRecordView> {

    private final Context context;

    public SubscribeRecordAction(SubscribeRecordView view) {
        this.attachView(view);
        // The cast requires the view to be a Context and throws ClassCastException otherwise.
        context = (Context) view;
    }

    /**
     * 约课记录列表
     */
    public void loadAppointmentList(int page) {
        RMer client = RMer.getInstance(false);
        // page is passed through with Constanst.pageSize. The action keeps no paging state, so
        // callers track the page number.
        Call<BaseDto> call = client.getApiService().getAppointmentList(page, Constanst.pageSize);
        this.call = sendRequest(client, call, "GET_APPOINTMENT_LIST_SUCCESS", "GET_APPOINTMENT_LIST_ERROR", false);
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());

        String msg = action.getMsg(action);
        switch (action.getType()) {
            //处理约课记录列表成功返回的数据
            case "GET_APPOINTMENT_LIST_SUCCESS":
                // Parsing goes through toString of the user data, so the payload must print as
                // JSON for Gson to read it.
                SubscribeRecordDto subscribeRecordDto =
                        new Gson().fromJson(action.getUserData().toString(), new TypeToken<SubscribeRecordDto>() {
                        }.getType());
                mView.showSubscribeRecords(subscribeRecordDto);
                break;
            // Only this request's error key is handled; a KEY_ERROR action has no case here and is
            // ignored.
            case "GET_APPOINTMENT_LIST_ERROR":
                //处理约课记录失败返回的数据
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
