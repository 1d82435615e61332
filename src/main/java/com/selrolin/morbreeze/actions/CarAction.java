/*
 * Manages the shopping cart: it loads the cart, changes an item's quantity or SKU and deletes
 * items, each through BaseAction.sendRequest, and MessageEvent maps the resulting Action types
 * onto CarView methods. loadCart uses the four-argument request form, so its failures arrive as
 * KEY_ERROR, while the other three requests have their own error types. The event bus must be
 * registered for any of these replies to reach the view.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.CarInfoDto;
import com.selrolin.morbreeze.model.CarSubmitDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.CarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CarAction extends BaseAction<CarView> {
    private final Context context;

    /**
     * Casts the view to Context, so this constructor works only when the view is itself a Context;
     * the other constructor takes the context separately.
     */
    public CarAction(CarView view) {
        super.attachView(view);
        context = (Context) view;
    }

    public CarAction(CarView view, Context context) {
        super.attachView(view);
        this.context = context;
    }

    //请求区域  G=======================================
    public void loadCart(){
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().getShoppingCartList();
        this.call= this.sendRequest(client,call,"ACTION_KEY_SUCCESS_GET_CAR",false);
    }

    public void updateQuantity(int id, int quantity){
        RMer client = RMer.getInstance(false);

        // Sent as a map with the keys id and quantity; updateSku adds sid to the same shape.
        Map map = CollectionsUtils.generateMap("id",id,
                "quantity",quantity
        );


        Call<BaseDto> call = client.getApiService().modifyCartQuantity(map);
        this.call= this.sendRequest(client,call,"ACTION_KEY_SUCCESS_UPDATE_NUM","ACTION_KEY_ERROR_UPDATE_NUM",false);
    }

    public void updateSku(int id, int quantity, int sid){
        RMer client = RMer.getInstance(false);

        Map map = CollectionsUtils.generateMap("id",id,
                "quantity",quantity,
                "sid",sid
        );


        Call<BaseDto> call = client.getApiService().modifyCartSku(map);
        this.call= this.sendRequest(client,call,"ACTION_KEY_SUCCESS_UPDATE_SKU","ACTION_KEY_ERROR_UPDATE_SKU",false);
    }

    public void deleteCartItems(List<CarSubmitDto> data){
        RMer client = RMer.getInstance(false);

        // The whole list is passed to removeCartItems in a single request.
        Call<BaseDto> call = client.getApiService().removeCartItems(data);
        this.call= this.sendRequest(client,call,"ACTION_KEY_SUCCESS_DELETE_CAR","ACTION_KEY_ERROR_DELETE_CAR",false);
    }

    //ACTION 接收区域   A     ==================================
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());

        String errMsg = action.getMsg(action);
        switch (action.getType()) {
            case "ACTION_KEY_SUCCESS_GET_CAR":
                L.e("xx", "接收 购物车  信息成功.....");
                CarInfoDto bean = new Gson().fromJson(action.getUserData().toString(), new TypeToken<CarInfoDto>(){}.getType());
                // A successful reply whose data is null is still treated as an error and sent to
                // onError with the event's message and error type.
                if (bean.getData() != null) {
                    view.showCarInfo(bean);
                } else {
                    view.onError(errMsg,action.getErrorType());
                }
                break;

            case "ACTION_KEY_SUCCESS_UPDATE_NUM":
                L.e("xx", "接收 修改 购物车  信息成功.....");
                // Quantity and SKU updates both end in showCarRemoved, and failures of either go
                // to showCarError.
                view.showCarRemoved();
                break;

            case "ACTION_KEY_ERROR_UPDATE_NUM":
                view.showCarError(errMsg);
                break;

            case "ACTION_KEY_SUCCESS_DELETE_CAR":
                L.e("xx", "接收 取消 购物车  信息成功.....");
                // Deleting items ends in showCarAdded, and a failed delete is shown through
                // showCarMessage rather than showCarError.
                view.showCarAdded();
                break;

            case "ACTION_KEY_ERROR_DELETE_CAR":
                view.showCarMessage(errMsg);
                break;

            // Reached by loadCart failures, and by any other four-argument request that posts
            // KEY_ERROR while this object is registered.
            case "KEY_ERROR":
                errMsg = action.getMsg(action);
                view.onError(errMsg, action.getErrorType());
                L.e("xx", "接收信息失败...." + "errorType ." + action.getErrorType() + " msg " + errMsg);
                break;
            case "ACTION_KEY_SUCCESS_UPDATE_SKU":
                L.e("xx", "接收 修改 购物车  信息成功.....");
                view.showCarRemoved();
                break;

            case "ACTION_KEY_ERROR_UPDATE_SKU":
                view.showCarError(errMsg);
                break;

        }

    }

    public void registerEventBus() {
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }
}
