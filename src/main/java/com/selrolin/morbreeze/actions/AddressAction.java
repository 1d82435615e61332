/*
 * The list is the only thing the view is shown. A delete or set-default success makes the
 * subscriber call loadAddressList again, whose reply then arrives as GET_CONSIGNEE_LIST_SUCCESS
 * and is sorted into showAddressEmpty or showConsigneeList. A change therefore reaches the screen
 * through two requests in a row, and each one overwrites the inherited call field.
 */
package com.selrolin.morbreeze.actions;

import com.selrolin.morbreeze.model.ConsigneeInfoListDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.AddressView;
import com.google.gson.Gson;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Loads the consignee list; removing an address or making it the default reloads the list, since
 * AddressView has no callback of its own for them.
 */
public class AddressAction extends BaseAction<AddressView> {

    /**
     * One page holds every address of the user.
     */
    private static final int PAGE_SIZE = 100;

    public AddressAction(AddressView view) {
        super.attachView(view);
    }

    //地址列表
    public void loadAddressList() {
        RMer api = RMer.getInstance(false);
        // Page 1 is the only page this class ever requests.
        Call<BaseDto> call = api.getApiService().getConsigneeList(1, PAGE_SIZE);
        this.call = sendRequest(api, call, "GET_CONSIGNEE_LIST_SUCCESS", false);
    }

    //删除地址
    public void removeAddress(int id) {
        RMer api = RMer.getInstance(false);
        // The id is sent in a one-entry map under the key "id"; setDefaultAddress sends the same
        // shape.
        Call<BaseDto> call = api.getApiService().removeConsignee(CollectionsUtils.generateMap("id", id));
        this.call = sendRequest(api, call, "DELETE_CONSIGNEE_SUCCESS", false);
    }

    //设为默认地址
    public void setDefaultAddress(int id) {
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call = api.getApiService().setDefaultConsignee(CollectionsUtils.generateMap("id", id));
        this.call = sendRequest(api, call, "PUT_CONSIGNEE_DEFAULT_SUCCESS", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "GET_CONSIGNEE_LIST_SUCCESS"://获取地址列表成功
                ConsigneeInfoListDto dto = new Gson().fromJson(action.getUserData().toString(), ConsigneeInfoListDto.class);
                // A null data part, a null result and an empty result all count as empty. Only a
                // result with at least one row reaches showConsigneeList.
                if (dto.getData() == null || dto.getData().getResult() == null || dto.getData().getResult().isEmpty()) {
                    view.showAddressEmpty();
                } else {
                    view.showConsigneeList(dto);
                }
                break;

            case "DELETE_CONSIGNEE_SUCCESS"://删除成功
            case "PUT_CONSIGNEE_DEFAULT_SUCCESS"://设置默认成功
                // No view callback exists for these, so the list is reloaded. For example,
                // deleting the only address comes back as an empty result and ends in
                // showAddressEmpty.
                loadAddressList();
                break;

            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
        }
    }
}
