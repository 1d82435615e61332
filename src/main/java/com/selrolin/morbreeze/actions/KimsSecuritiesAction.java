/*
 * Requests a page of voucher transaction records and turns the matching Action back into view
 * calls. loadVoucherDetail sends the request tagged with GET_PERSON_VOUCHERDETAIL_SUCCESS and
 * "KEY_ERROR". MessageEvent parses a success payload into a VocherListDto for showVoucherList and
 * forwards errors to onError. The handler only receives Actions between registerEventBus and
 * unregisterEventBus.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.VocherListDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.KimsSecuritiesView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * className:KimsSecuritiesAction
 * description:U券交易
 */
public class KimsSecuritiesAction extends BaseAction<KimsSecuritiesView> {

    private final Context context;

    public KimsSecuritiesAction(KimsSecuritiesView view) {
        super.attachView(view);
        // The view is cast to Context, so the KimsSecuritiesView passed in must be a Context
        // subclass or construction throws ClassCastException.
        context = (Context) view;
    }

    //分页获取个人优惠券交易记录
    public void loadVoucherDetail(int statu) {
        RMer mApiService = RMer.getInstance(false);
        // statu goes as the first argument and the shared Constanst.pageSize as the page size.
        Call<BaseDto> call = mApiService.getApiService().getVoucherDetail(statu, Constanst.pageSize);

        // Each request replaces the inherited call field, so that field holds only the latest call
        // made by this action.
        this.call = sendRequest(mApiService, call, GET_PERSON_VOUCHERDETAIL_SUCCESS, "KEY_ERROR", false);
    }


    //Key
    public static final String GET_PERSON_VOUCHERDETAIL_SUCCESS = "KEY_GET_PERSON_VOUCHERDETAIL_SUCCESS";


    /**
     * ThreadMode.MAIN delivers the Action on the Android main thread, so the view methods below
     * run there.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String message = action.getMsg(action);
        switch (action.getType()) {
            case GET_PERSON_VOUCHERDETAIL_SUCCESS:
                Gson gson = new Gson();
                // The string form of the Action's user data is parsed with a fresh Gson into a
                // VocherListDto.
                VocherListDto vocherListDto = gson.fromJson(action.getUserData().toString(), new TypeToken<VocherListDto>() {
                }.getType());
                view.showVoucherList((vocherListDto));
                break;
            case "KEY_ERROR":
                view.onError(message, action.getErrorType());
                break;
        }
    }

    @Override
    public void registerEventBus() {
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }
}
