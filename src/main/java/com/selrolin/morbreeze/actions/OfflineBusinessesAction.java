/*
 * Requests the industry list and a paged business list for the offline businesses screen, and
 * turns the results into calls on the attached view. Each load method builds a Retrofit call and
 * hands it to sendRequest with a success key and an error key. MessageEvent later switches on the
 * action's type, parses the action's user data with Gson into the matching DTO and passes it to
 * the inherited view field. Each new request replaces the one held in the inherited call field.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.BusinessesListDto;
import com.selrolin.morbreeze.model.IndustryListDto;
import com.selrolin.morbreeze.model.Location;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.OfflineBusinessesView;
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
 * 商家
 */

public class OfflineBusinessesAction extends BaseAction<OfflineBusinessesView> {
    /**
     * Final, so each constructor must assign it exactly once.
     */
    private final Context context;

    /**
     * The view must itself be a Context, such as an Activity, or this cast throws
     * ClassCastException.
     */
    public OfflineBusinessesAction(OfflineBusinessesView businessesView) {
        super.attachView(businessesView);
        context = (Context) businessesView;
    }

    /**
     * Use this constructor when the view is not itself a Context; the Context is then supplied
     * separately instead of being cast.
     */
    public OfflineBusinessesAction(OfflineBusinessesView searchView, Context context) {
        super.attachView(searchView);
        this.context = context;
    }

    /*获取商家行业列表*/
    public void loadIndustryList() {
        RMer apiclient = RMer.getInstance(true);
        Call<BaseDto> call = apiclient.getApiService().getIndustryList();
        this.call = sendRequest(apiclient, call, "KEY_INDUSTRY_LIST_SUCCESS", "KEY_INDUSTRY_LIST_ERROR", false);
    }

    /*获取商家列表*/
    public void loadBusinesses(int businessIndustryId, String city, int businessPage) {
        RMer apiclient = RMer.getInstance(true);
        // Page size always comes from Constanst.pageSize, so between calls for the same industry
        // and city only businessPage changes.
        Call<BaseDto> call = apiclient.getApiService().getBusinessList(businessIndustryId, city, businessPage, Constanst.pageSize);
        this.call = sendRequest(apiclient, call, "KEY_BUSINESS_LIST_SUCCESS", "KEY_BUSINESS_LIST_ERROR", false);

    }


    @Override
    public void subscribeEvents() {
        register(this);
    }

    @Override
    public void unsubscribeEvents() {
        unregister(this);
    }



    /**
     * With sticky = true, the most recent sticky Action is delivered as soon as this object
     * registers. MAIN runs the handler on the UI thread, so it can update the view directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
       // Action types not listed in the switch are ignored, so actions meant for other screens
       // pass through without effect.
       L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String errorMessage = action.getMsg(action);
        switch (action.getType()) {

            case "KEY_BUSINESS_LIST_SUCCESS":
                // The anonymous TypeToken subclass captures the target type for Gson; the
                // toString() of the user data must be JSON for BusinessesListDto.
                BusinessesListDto businessesListDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BusinessesListDto>() {
                }.getType());
                view.showBusinessList(businessesListDto);
                break;

            case "KEY_BUSINESS_LIST_ERROR":
                view.showBusinessError(errorMessage,action.getErrorType());
                break;
            // No request in this class sends the location keys; these cases only react when such
            // an action is delivered.
            case "KEY_LOCATION_SUCCESS":
                Location location= new Gson().fromJson(action.getUserData().toString(), new TypeToken<Location>() {
                }.getType());
                view.showBusinessLocation(location);
                break;
            // A failed location lookup shows the empty state rather than an error message.
            case "KEY_LOCATION_ERROR":
                view.showBusinessEmpty();
                break;

            case "KEY_INDUSTRY_LIST_SUCCESS":
                IndustryListDto industryList = new Gson().fromJson(action.getUserData().toString(), new TypeToken<IndustryListDto>() {
                }.getType());
                view.showBusinessIndustries(industryList);
                break;

            case "KEY_INDUSTRY_LIST_ERROR":
                view.onError(errorMessage, action.getErrorType());
                break;




        }


    }
}
