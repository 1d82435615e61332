/*
 * Fetches logistics tracking for one order. loadLogistics sends getOrderLogist through sendRequest
 * with the GET_ORDER_LOGIST_SUCCESS key. MessageEvent runs on the main thread and parses the
 * matching reply into an OrderTackingDto for showOrderTracking, or passes KEY_ERROR failures to
 * onError.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.OrderTackingDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.OrderTackingView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class OrderTackingAction extends BaseAction<OrderTackingView>{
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
     * The view must also be a Context, otherwise the cast throws ClassCastException.
     */
    public OrderTackingAction(OrderTackingView mView) {
        super.attachView(mView);
        this.context = (Context) mView;
    }

    /**
     * 获取物流
     */
    public void loadLogistics(int id) {
        RMer mClient = RMer.getInstance(false);
        Call<BaseDto> mCall = mClient.getApiService().getOrderLogist(id);
        this.call = sendRequest(mClient, mCall, "GET_ORDER_LOGIST_SUCCESS", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
            case "GET_ORDER_LOGIST_SUCCESS":
                // Unlike the payment replies in the order actions, the parsed data is not
                // null-checked; the view gets whatever Gson produced from the user data.
                OrderTackingDto orderTackingDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<OrderTackingDto>() {
                }.getType());
                view.showOrderTracking(orderTackingDto);
                break;
        }
    }
}
