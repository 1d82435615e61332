/*
 * Loads the profile screen data: the user's information, the order counts and a merchant sign-up
 * page URL. Each loader sends a request tagged with its own success and error keys, and
 * MessageEvent parses success payloads with Gson on the main thread and calls the matching view
 * method. Before showUser runs, the user info is cached field by field through MySp. Info and
 * order-count errors go to onError, while a URL failure only calls showMineEmpty.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.OrderCountDto;
import com.selrolin.morbreeze.model.UrlDto;
import com.selrolin.morbreeze.model.UserDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.MineView;
import com.selrolin.morbreeze.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * className:MineAction
 */
public class MineAction extends BaseAction<MineView> {

    private final Context context;

    public MineAction(MineView view, Context context) {
        super.attachView(view);
        // The Context is given separately and is what the MySp writes in MessageEvent use.
        this.context = context;
    }

    //获取个人信息
    public void loadUserInfo() {
        // User info and order counts use RMer.getInstance(true); the URL request uses false.
        RMer mApiService = RMer.getInstance(true);
        Call<BaseDto> call = mApiService.getApiService().getUserInfo();
        this.call = sendRequest(mApiService, call, KEY_INFO_SUCCESS, KEY_INFO_ERROR, false);
    }

    //订单中心 获取订单的数量
    public void loadOrderCount() {
        RMer mApiService = RMer.getInstance(true);
        Call<BaseDto> call = mApiService.getApiService().getOrderStatusCount();
        this.call = sendRequest(mApiService, call, KEY_GET_ORDER_STATUSCOUNT_SUCCESS, KEY_GET_MINE_ERROR, false);
    }

    //获取入驻商家H5 链接
    public void loadBusinessH5Url() {
        RMer mApiService = RMer.getInstance(false);
        Call<BaseDto> call = mApiService.getApiService().getBusinessH5Url();
        this.call = sendRequest(mApiService, call, KEY_GET_BUSINESS_H5URL_SUCCESS, KEY_GET_BUSINESS_H5URL_ERROR, false);
    }

    //Key
    public static final String KEY_INFO_SUCCESS = "KEY_INFO_SUCCESS";
    private static final String KEY_INFO_ERROR = "KEY_INFO_ERROR";
    /**
     * This string equals the literal order-count key in MainAction, so when both are registered an
     * Action of that type matches a case in each.
     */
    private static final String KEY_GET_ORDER_STATUSCOUNT_SUCCESS = "KEY_GET_ORDER_STATUSCOUNT_SUCCESS";
    private static final String KEY_GET_MINE_ERROR = "KEY_GET_MINE_ERROR";
    private static final String KEY_GET_BUSINESS_H5URL_SUCCESS = "KEY_GET_BUSINESS_H5URL_SUCCESS";
    private static final String KEY_GET_BUSINESS_H5URL_ERROR = "KEY_GET_BUSINESS_H5URL_ERROR";

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("dbg", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String message = action.getMsg(action);
        switch (action.getType()) {
            case KEY_INFO_SUCCESS:
                Gson gson = new Gson();
                UserDto userDto = gson.fromJson(action.getUserData().toString(), new TypeToken<UserDto>(){}.getType());
                // All five MySp writes happen before showUser, so the view can read the cached
                // mobile, points, pay-password flag and both balances from MySp there.
                MySp.setMobile(context,userDto.getData().getMobile());
                MySp.setPoint(context,userDto.getData().getPoint());
                MySp.setIsSetPayPassword(context,userDto.getData().getIsSetPayPassword());
                //可提现的红包
                MySp.setAmount(context,userDto.getData().getAmount());
                //不可提现的红包
                MySp.setFrozenAmount(context,userDto.getData().getFrozenAmount());

                view.showUser(userDto);
                break;
            case KEY_INFO_ERROR:
                view.onError(message, action.getErrorType());
                break;
            case KEY_GET_ORDER_STATUSCOUNT_SUCCESS://获取订单数量
                Gson gson1 = new Gson();
                OrderCountDto orderCountDto = gson1.fromJson(action.getUserData().toString(), new TypeToken<OrderCountDto>() {
                }.getType());
                view.showMineOrderCount(orderCountDto);
                break;
            // Only the order-count request uses this key, so it is the only way that request's
            // failures reach onError.
            case KEY_GET_MINE_ERROR://错误消息 目前是获取订单数量出错
                view.onError(message, action.getErrorType());
                break;
            case KEY_GET_BUSINESS_H5URL_SUCCESS:
                Gson gson2 = new Gson();
                UrlDto urlDto = gson2.fromJson(action.getUserData().toString(), new TypeToken<UrlDto>() {
                }.getType());
                // Only the data field of the UrlDto reaches the view.
                view.showMineMessage(urlDto.getData());
                break;
            case KEY_GET_BUSINESS_H5URL_ERROR:
                // This failure path passes no message or error type to the view.
                view.showMineEmpty();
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
