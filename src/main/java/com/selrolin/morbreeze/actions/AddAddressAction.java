/*
 * Each request method takes an instance from RMer, builds its call and passes it to sendRequest
 * with its own success and error event types. The subscriber switches on those same types. The
 * returned call goes into the inherited call field, so a second request replaces the first one
 * held there.
 */
package com.selrolin.morbreeze.actions;

import com.selrolin.morbreeze.model.ConsigneeInfo;
import com.selrolin.morbreeze.model.EditConsigneeInfo;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.AddAddressView;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Adds a consignee address or saves an edited one. Both end in showAddAddressSuccess; a refused
 * or failed request ends in showAddAddressFailure.
 */
public class AddAddressAction extends BaseAction<AddAddressView> {

    public AddAddressAction(AddAddressView view) {
        super.attachView(view);
    }

    //添加地址
    public void addAddress(ConsigneeInfo consigneeInfo) {
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call = api.getApiService().addConsignee(consigneeInfo);
        // This overload also names an error type. The subscriber routes that type to
        // showAddAddressFailure, apart from the KEY_ERROR branch.
        this.call = sendRequest(api, call, "POST_CONSIGNEE_ADD_SUCCESS", "POST_CONSIGNEE_ADD_ERROR", false);
    }

    //修改地址
    public void editAddress(EditConsigneeInfo editConsigneeInfo) {
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call = api.getApiService().editConsignee(editConsigneeInfo);
        // Uses a different success and error pair from addAddress, although the subscriber treats
        // both pairs alike.
        this.call = sendRequest(api, call, "PUT_CONSIGNEE_EDIT_SUCCESS", "PUT_CONSIGNEE_EDIT_ERROR", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            // Add and edit fall through to one outcome, so the view cannot tell which request
            // succeeded.
            case "POST_CONSIGNEE_ADD_SUCCESS"://添加成功
            case "PUT_CONSIGNEE_EDIT_SUCCESS"://修改成功
                view.showAddAddressSuccess();
                break;

            case "POST_CONSIGNEE_ADD_ERROR":
            case "PUT_CONSIGNEE_EDIT_ERROR":
                view.showAddAddressFailure();
                break;

            // Only this type calls onError, and it passes the message read above together with the
            // action's error type.
            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
        }
    }
}
