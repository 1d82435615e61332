/*
 * Fetches one after-sales record by id and parses the success event into AftersaleDetailsDto on
 * the main thread. A reply whose data part is null follows the same path as KEY_ERROR: onError
 * with the action's message and error type. So the view sees one failure callback for both server
 * errors and empty replies.
 */
package com.selrolin.morbreeze.actions;

import com.selrolin.morbreeze.model.AftersaleDetailsDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.AftersaleDetailsView;
import com.google.gson.Gson;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Loads one after-sales record.
 */
public class AftersaleDetailsAction extends BaseAction<AftersaleDetailsView> {

    public AftersaleDetailsAction(AftersaleDetailsView view) {
        super.attachView(view);
    }

    //售后详情
    public void requestAftersaleDetails(int id) {
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call = api.getApiService().getAfterSaleInfo(id);
        // This type must equal the case label below; otherwise the reply is only logged and never
        // reaches the view.
        this.call = sendRequest(api, call, "GET_AFTERSALE_INFO_SUCCESS", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "GET_AFTERSALE_INFO_SUCCESS"://获取信息成功
                AftersaleDetailsDto aftersaleDetailsDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<AftersaleDetailsDto>() {
                        }.getType());
                if (aftersaleDetailsDto.getData() != null) {
                    view.showAftersaleDetails(aftersaleDetailsDto);
                } else {
                    view.onError(msg, action.getErrorType());
                }
                break;

            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
        }
    }
}
