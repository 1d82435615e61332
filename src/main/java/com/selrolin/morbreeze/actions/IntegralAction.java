/*
 * Loads paged points records for an IntegralView. loadIntegralList sends the request under
 * GET_INTEGRAL_LIST_SUCCESS, and MessageEvent parses the reply as IntegralDto for showIntegral,
 * while KEY_ERROR goes to onError. Replies reach MessageEvent only between attachBus and
 * detachBus.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.IntegralDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.IntegralView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class IntegralAction extends BaseAction<IntegralView> {
    private final Context context;

    /**
     * The view is cast to Context, so an IntegralView that is not a Context fails here with
     * ClassCastException.
     */
    public IntegralAction(IntegralView view) {
        super.attachView(view);
        this.context = (Context) view;
    }

    public void loadIntegralList(int pageNo) {
        RMer api = RMer.getInstance(false);
        // pageNo is sent as given, together with the shared Constanst.pageSize, so paging state
        // lives with the caller.
        Call<BaseDto> call = api.getApiService().getPointDetail(pageNo, Constanst.pageSize);
        this.call= sendRequest(api,call,"GET_INTEGRAL_LIST_SUCCESS",false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx",  "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "GET_INTEGRAL_LIST_SUCCESS"://获取信息成功
                IntegralDto integralDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<IntegralDto>() {
                        }.getType());
                // The DTO goes to the view without a data check, so an empty reply still reaches
                // showIntegral.
                view.showIntegral(integralDto);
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
