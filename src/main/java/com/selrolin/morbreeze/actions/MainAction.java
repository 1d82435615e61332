/*
 * Loads the home screen data, the latest system update and the order counts, and adds goods to the
 * shopping cart, each through a request tagged with its own success key. MessageEvent receives the
 * resulting Action on the main thread. It parses home, update and order-count payloads with Gson
 * into MainDto, UpdateDto and OrderCountDto and passes each to its own view method. Home and
 * order-count failures share GET_HOME_ERROR and go to onError, while cart failures go to
 * showMainMessage.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.MainDto;
import com.selrolin.morbreeze.model.OrderCountDto;
import com.selrolin.morbreeze.model.UpdateDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.MainView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MainAction extends BaseAction<MainView> {

    private final Context context;

    /**
     * The Context is stored as given rather than cast from the view, so the MainView need not be a
     * Context.
     */
    public MainAction(MainView view, Context context) {
        super.attachView(view);
        this.context = context;
    }

    //获取首页信息
    public void loadHome() {
        // loadHome is the only request in this class that uses RMer.getInstance(true); the others
        // pass false.
        RMer mApiService = RMer.getInstance(true);
        Call<BaseDto> call = mApiService.getApiService().getHomeIndex();
        this.call = sendRequest(mApiService, call, GET_HOME_SUCCESS, GET_HOME_ERROR, false);
    }

    public void loadSystemUpdate() {
        RMer mApiService = RMer.getInstance(false);
        // The constant 1 is sent as the single argument of getLatestSystemUpdate.
        Call<BaseDto> call = mApiService.getApiService().getLatestSystemUpdate(1);
        this.call = sendRequest(mApiService, call, ACTION_KEY_SUCCESS_GET_SYATEMUPDATE, GET_SYATEMUPDATE_ERROR, false);
    }

    //订单中心 获取订单的数量
    public void loadOrderCount() {
        RMer mApiService = RMer.getInstance(false);
        Call<BaseDto> call = mApiService.getApiService().getOrderStatusCount();
        // The success key is a literal that must match the case string in MessageEvent exactly.
        // Its failures share GET_HOME_ERROR with loadHome, so both surface through onError.
        this.call = sendRequest(mApiService, call, "KEY_GET_ORDER_STATUSCOUNT_SUCCESS", GET_HOME_ERROR, false);
    }

    //加入购物车
    public void addToCart(int goodsId, int num) {
        RMer mApiService = RMer.getInstance(false);
        // goodsId is sent under "id" and num under "quantity".
        Map params = CollectionsUtils.generateMap("id", goodsId, "quantity", num);
        Call<BaseDto> call = mApiService.getApiService().addToShoppingCart(params);
        this.call = sendRequest(mApiService, call, ACTION_KEY_SUCCESS__ADD_CAR, ACTION_KEY_ERROR__ADD_CAR, false);
    }

    //Key
    public static final String GET_HOME_SUCCESS = "GET_HOME_SUCCESS";
    public static final String GET_HOME_ERROR = "GET_HOME_ERROR";
    public static final String ACTION_KEY_SUCCESS_GET_SYATEMUPDATE = "ACTION_KEY_SUCCESS_GET_SYATEMUPDATE";
    public static final String GET_SYATEMUPDATE_ERROR = "GET_SYATEMUPDATE_ERROR";
    //加入购物车
    private static final String ACTION_KEY_SUCCESS__ADD_CAR = "ACTION_KEY_SUCCESS__ADD_CAR";
    private static final String ACTION_KEY_ERROR__ADD_CAR = "ACTION_KEY_ERROR__ADD_CAR";


    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String message = action.getMsg(action);
        // Each success case below parses the string form of getUserData with a fresh Gson into the
        // DTO for that request.
        switch (action.getType()) {
            case GET_HOME_SUCCESS:
                Gson gson = new Gson();
                MainDto mainDto = gson.fromJson(action.getUserData().toString(), new TypeToken<MainDto>() {
                }.getType());
                view.showMain(mainDto);
                break;
            case ACTION_KEY_SUCCESS_GET_SYATEMUPDATE:
                Gson gson2 = new Gson();
                UpdateDto updateDto = gson2.fromJson(action.getUserData().toString(), new TypeToken<UpdateDto>() {
                }.getType());
                view.showUpdate(updateDto);
                break;
            case GET_HOME_ERROR:
                view.onError(message, action.getErrorType());
                break;
            case "KEY_GET_ORDER_STATUSCOUNT_SUCCESS"://获取订单数量
                Gson gson1 = new Gson();
                OrderCountDto orderCountDto = gson1.fromJson(action.getUserData().toString(), new TypeToken<OrderCountDto>() {
                }.getType());
                view.showOrderCount(orderCountDto);
                break;
            // Adding to the cart parses no payload: success only calls showMainEmpty, while
            // failure passes the message text to showMainMessage.
            case ACTION_KEY_SUCCESS__ADD_CAR:
                view.showMainEmpty();
                break;
            case ACTION_KEY_ERROR__ADD_CAR:
                view.showMainMessage(message);
                break;
        }
    }

    @Override
    public void registerEventBus() {
        register(this);
    }


}
