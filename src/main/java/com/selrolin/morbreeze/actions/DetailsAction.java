/*
 * Fetches paged account detail records for a DetailsView and hands each parsed DetailsDto to
 * showDetails; KEY_ERROR goes to onError. Call attachBus before loadAccountDetails so the reply's
 * Action reaches MessageEvent, and call detachBus when the view goes away.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.DetailsDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.DetailsView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class DetailsAction extends BaseAction<DetailsView> {
    private final Context context;

    public DetailsAction(DetailsView view) {
        super.attachView(view);
        this.context = (Context) view;
    }

    /**
     * This second constructor is for views that are not Contexts themselves: the caller passes the
     * Context separately instead of relying on a cast.
     */
    public DetailsAction(DetailsView detailsView, Context context) {
        super.attachView(detailsView);
        this.context = context;
    }

    public void loadAccountDetails(int pageNo) {
        RMer api = RMer.getInstance(false);
        // pageNo is passed through unchanged and the page size comes from Constanst.pageSize, so
        // the caller keeps track of which page to request next.
        Call<BaseDto> call = api.getApiService().getAccountDetail(pageNo, Constanst.pageSize);
        this.call = sendRequest(api, call, "GET_ACCOUNTDETAIL_SUCCESS", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "GET_ACCOUNTDETAIL_SUCCESS"://获取信息成功
                DetailsDto recordDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<DetailsDto>() {
                        }.getType());
                // No check on the data field is made here, unlike in the order and comment
                // actions.
                view.showDetails(recordDto);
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
