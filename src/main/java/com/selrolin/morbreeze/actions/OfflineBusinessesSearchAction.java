/*
 * Runs a paged business search by keyword and city, then hands the parsed result or the error to
 * the attached search view. searchBusinesses sends the request under a success and error key pair,
 * and MessageEvent reacts only to those two keys. It parses a success into BusinessesSearchDto
 * with Gson.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.BusinessesSearchDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.OfflineBusinessesSearchView;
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
 * 商家搜索
 */

public class OfflineBusinessesSearchAction extends BaseAction<OfflineBusinessesSearchView> {
    private final Context context;
    public OfflineBusinessesSearchAction(OfflineBusinessesSearchView searchView) {
        super.attachView(searchView);
        // The cast requires the search view to be a Context, such as an Activity, or it throws
        // ClassCastException.
        context = (Context) searchView;
    }

    /*搜索商家*/
    public void searchBusinesses (int searchPage,String city,String keyNames) {
        RMer apiclient = RMer.getInstance(false);
        // The argument order differs from this method's parameters: keyNames goes first to
        // searchBusiness, then city, searchPage and Constanst.pageSize.
        Call<BaseDto> call = apiclient.getApiService().searchBusiness(keyNames,city,searchPage,Constanst.pageSize);
        this.call = sendRequest(apiclient, call, "KEY_GET_BUSINESS_SEARCH_SUCCESS", "KEY_GET_BUSINESS_SEARCH_ERROR", false);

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
     * Sticky delivery means the last search result posted as a sticky Action reaches this handler
     * right after registration, on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
       L.e("dev", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String errorMessage = action.getMsg(action);

        switch (action.getType()) {
            case "KEY_GET_BUSINESS_SEARCH_SUCCESS":
                // The TypeToken captures BusinessesSearchDto as the Gson target; the user data's
                // toString() must yield matching JSON.
                BusinessesSearchDto businessesSearchDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BusinessesSearchDto>() {
                }.getType());
                view.showBusinessSearch(businessesSearchDto);
                break;
            case "KEY_GET_BUSINESS_SEARCH_ERROR":
                view.onError(errorMessage, action.getErrorType());
                break;
        }
    }
}
