/*
 * Fetches one page of after-sales records, sized by Constanst.pageSize, and passes the parsed
 * AftersaleListDto to the view. The page number comes from the caller and no paging state is kept
 * here. Whether a page replaces or extends what is on screen is decided by the view.
 */
package com.selrolin.morbreeze.actions;

import com.selrolin.morbreeze.model.AftersaleListDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.AftersaleListView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Loads the after-sales list page by page.
 */
public class AftersaleListAction extends BaseAction<AftersaleListView> {

    public AftersaleListAction(AftersaleListView view) {
        super.attachView(view);
    }

    //售后列表
    public void requestAftersaleList(int pageNo) {
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call = api.getApiService().getAfterSaleList(pageNo, Constanst.pageSize);
        this.call = sendRequest(api, call, "GET_AFTERSALE_LIST_SUCCESS", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "GET_AFTERSALE_LIST_SUCCESS"://获取信息成功
                AftersaleListDto aftersaleListDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<AftersaleListDto>() {
                        }.getType());
                // Only a null data part goes to onError. Any other reply, whatever its data holds,
                // goes to showAftersaleList.
                if (aftersaleListDto.getData() != null) {
                    view.showAftersaleList(aftersaleListDto);
                } else {
                    view.onError(msg, action.getErrorType());
                }
                break;

            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
        }
    }
}
