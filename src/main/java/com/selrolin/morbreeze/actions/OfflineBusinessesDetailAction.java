/*
 * Loads one business's details and its paged product list, and forwards the parsed results or the
 * errors to the attached detail view. Each load method passes its own success and error key pair
 * to sendRequest. MessageEvent matches those keys and uses Gson to parse the action's user data
 * into BusinessesDetailDto or BusinessesProductListDto. Both error keys end in the same onError
 * call.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.BusinessesDetailDto;
import com.selrolin.morbreeze.model.BusinessesProductListDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.OfflineBusinessesDetailView;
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
 * 商家详情
 */

public class OfflineBusinessesDetailAction extends BaseAction<OfflineBusinessesDetailView> {
    private final Context context;
    public OfflineBusinessesDetailAction(OfflineBusinessesDetailView businessesDetailView) {
        super.attachView(businessesDetailView);
        // The attached view must be a Context; a view that is not one makes this cast throw
        // ClassCastException.
        context = (Context) businessesDetailView;
    }

    /*获取商家详情*/
    public void loadBusinessInfo(int id) {
        RMer apiclient = RMer.getInstance(true);
        Call<BaseDto> call = apiclient.getApiService().getBusinessInfo(id);
        this.call = sendRequest(apiclient, call, "KEY_BUSINESS_INFO_SUCCESS", "KEY_BUSINESS_INFO_ERROR", false);
    }
    /*获取商家产品列表*/
    public void loadProductList(int id,int page) {
        RMer apiclient = RMer.getInstance(true);
        // The page parameter selects the page for this business id, and the page size is fixed by
        // Constanst.pageSize.
        Call<BaseDto> call = apiclient.getApiService().getBusinessProductList(id,page, Constanst.pageSize);
        this.call = sendRequest(apiclient, call, "KEY_BUSINESS_PRODUCTLIST_SUCCESS", "KEY_BUSINESS_PRODUCTLIST_ERROR", false);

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
     * Sticky delivery hands over the last sticky Action on registration, and MAIN keeps the view
     * updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
       L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String errorMessage = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_BUSINESS_INFO_SUCCESS":
                // Gson needs the action's user data to serialize, through toString(), to JSON that
                // matches BusinessesDetailDto.
                BusinessesDetailDto businessesInfo = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BusinessesDetailDto>() {
                }.getType());
                view.showBusinessDetail( businessesInfo);
                break;


            case "KEY_BUSINESS_PRODUCTLIST_SUCCESS":
                BusinessesProductListDto businessesProductList = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BusinessesProductListDto>() {
                }.getType());
                view.showBusinessProducts( businessesProductList);
                break;
            // There is no break here: an info error falls through to the product-list error case,
            // so both failures reach onError with the message and error type.
            case "KEY_BUSINESS_INFO_ERROR":

            case "KEY_BUSINESS_PRODUCTLIST_ERROR":
                view.onError(errorMessage, action.getErrorType());
                break;


        }

    }
}
