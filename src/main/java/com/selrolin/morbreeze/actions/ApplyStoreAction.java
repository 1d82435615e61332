/*
 * Sends two store-application requests, an industry list fetch and an application submit, through
 * BaseAction.sendRequest, and tags each with its own success and error type strings. The results
 * come back as Action events to MessageEvent, which switches on the type, parses the industry list
 * payload with Gson and calls the matching ApplyStoreView method. Call registerEventBus before a
 * response arrives, or the view will not hear about it; unregisterEventBus stops delivery.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.ApplyStoreSubmit;
import com.selrolin.morbreeze.model.IndustryListDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.ApplyStoreView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ApplyStoreAction extends BaseAction<ApplyStoreView> {

    private final Context context;

    /**
     * The view is cast to Context, so it must be a Context subclass such as an Activity, or
     * construction throws ClassCastException.
     */
    public ApplyStoreAction(ApplyStoreView view) {
        super.attachView(view);
        context = (Context) view;
    }

    //请求区域  G=======================================
    public void loadIndustryList(){
        RMer client = RMer.getInstance(true);
        Call<BaseDto> call = client.getApiService().getIndustryList();
        // Failures from this call are posted as KEY_INDUSTRY_LIST_ERROR, so they reach the case
        // for that type below rather than a generic error case.
        this.call= this.sendRequest(client,call,"KEY_INDUSTRY_LIST_SUCCESS","KEY_INDUSTRY_LIST_ERROR",false);

    }

    public void submitBusinessApply(ApplyStoreSubmit data){
        RMer client = RMer.getInstance(false);
        L.e("xx", data.toString());
        Call<BaseDto> call = client.getApiService().applyBusiness(data);
        this.call= this.sendRequest(client,call,"KEY_POST_BUSINESS_APPLY_SUCCESS","KEY_POST_BUSINESS_APPLY_ERROR",false);
    }


    //ACTION 接收区域   A     ==================================

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx","action   接收到数据更新.....onStoreChange 1  action : "+action.toString());

        String errMsg = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_INDUSTRY_LIST_SUCCESS":
                // The event's user data is turned into a string and parsed back into an
                // IndustryListDto before it is shown.
                IndustryListDto userBaseInfoDto = new Gson().fromJson(action.getUserData().toString(),new TypeToken<IndustryListDto>(){}.getType());
                view.showIndustryList(userBaseInfoDto);
                break;

            case "KEY_INDUSTRY_LIST_ERROR":
                view.showApplyError(errMsg);
                break;

            case "KEY_POST_BUSINESS_APPLY_SUCCESS":
                view.showApplyStoreSuccess();
                break;

            case "KEY_POST_BUSINESS_APPLY_ERROR":
                view.onError(errMsg,action.getErrorType());
                break;
        }

    }

    public void registerEventBus() { register(this); }
    public void unregisterEventBus() {  unregister(this);}


}
