/*
 * Delivers business location results to BusinessLocationView and sends no requests of its own.
 * MessageEvent turns a KEY_BUSINESS_LOCATION_SUCCESS event into a Location via Gson and shows it,
 * or shows the empty state on KEY_BUSINESS_LOCATION_ERROR. It only hears events while registered
 * through registerEventBus.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.Location;
import com.selrolin.morbreeze.ui.impl.BusinessLocationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessLocationAction extends BaseAction<BusinessLocationView> {
    private final Context context;

    /**
     * The view is cast to Context, so it must extend Context.
     */
    public BusinessLocationAction(BusinessLocationView view) {
        super.attachView(view);
        context = (Context) view;
    }


    //ACTION 接收区域   A     ==================================
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());

        String errMsg = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_BUSINESS_LOCATION_SUCCESS":
                // The event's user data is converted to a string and parsed as a single Location
                // object.
                Location userBaseInfoDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<Location>() {
                }.getType());
                view.showLocation(userBaseInfoDto);
                break;

            case "KEY_BUSINESS_LOCATION_ERROR":
                view.showLocationEmpty();
        }

    }

    public void registerEventBus() {
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }
}
