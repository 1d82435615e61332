/*
 * Loads the details of one shop product and submits appointments, reporting each outcome to the
 * attached shop detail view. Both methods go through sendRequest with their own success and error
 * keys. MessageEvent parses product details into OfflineShopDetailDto. Appointment results carry
 * no parsed payload: success calls showShopEmpty, and failure shows only the message text.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.AppointmentSubmit;
import com.selrolin.morbreeze.model.OfflineShopDetailDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.OfflineShopDetailView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 门店产品详情
 */

public class OfflineShopDetailAction extends BaseAction<OfflineShopDetailView> {
    private final Context context;

    public OfflineShopDetailAction(OfflineShopDetailView shopDetailView) {
        super.attachView(shopDetailView);
        // The shop detail view must be a Context, or this cast throws ClassCastException.
        context = (Context) shopDetailView;
    }
    /*获取产品详情*/
    public void loadProductInfo(int id) {
        RMer apiclient = RMer.getInstance(false);
        Call<BaseDto> call = apiclient.getApiService().getBusinessProductInfo(id);
        this.call = sendRequest(apiclient, call, "KEY_BUSINESS_PRODUCTINFO_SUCCESS", "KEY_BUSINESS_PRODUCTINFO_ERROR", false);

    }
    /*提交预约*/
    public void submitAppointment(AppointmentSubmit bady) {

        RMer apiclient = RMer.getInstance(false);

        // The AppointmentSubmit object is passed to createAppointment as is; nothing is checked or
        // changed beforehand.
        Call<BaseDto> call = apiclient.getApiService().createAppointment(bady);
        this.call = sendRequest(apiclient, call, "KEY_APPOINTMENT_CREATE_SUCCESS", "KEY_APPOINTMENT_CREATE_ERROR", false);

    }


    @Override
    public void subscribeEvents() {
        register(this);
    }

    @Override
    public void unsubscribeEvents() {
        unregister(this);
    }
    /**
     * The handler runs on the UI thread and also receives the last sticky Action when this object
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
       L.e("dev", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());

        String errorMessage = action.getMsg(action);

        switch (action.getType()) {


            case "KEY_BUSINESS_PRODUCTINFO_SUCCESS":
                OfflineShopDetailDto shopDetailDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<OfflineShopDetailDto>() {
                }.getType());
                view.showShopDetail(shopDetailDto);
                break;
            // Product-info errors go to onError with the error type. Appointment errors, below, go
            // to showShopMessage with only the message text.
            case "KEY_BUSINESS_PRODUCTINFO_ERROR":
                view.onError(errorMessage, action.getErrorType());
                break;

            // The success payload is not parsed; showShopEmpty is called no matter what the action
            // carries.
            case "KEY_APPOINTMENT_CREATE_SUCCESS":

                view.showShopEmpty();
                break;

            case "KEY_APPOINTMENT_CREATE_ERROR":

                view.showShopMessage(errorMessage);
                break;


        }


    }
}
