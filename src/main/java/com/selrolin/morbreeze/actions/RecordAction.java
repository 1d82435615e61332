/*
 * Loads withdrawal records. loadWithdrawList fetches one page of the withdrawal list and
 * loadWithdrawDetail fetches one withdrawal, each through sendRequest with a type string.
 * MessageEvent matches that string, parses the JSON with Gson into RecordDto or WithdrawDto and
 * passes it to the RecordView. Failures arrive as KEY_ERROR and go to onError.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.RecordDto;
import com.selrolin.morbreeze.model.WithdrawDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.RecordView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class RecordAction extends BaseAction<RecordView>{
    private final Context context;
    @Override
    public void registerEventBus() {
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }

    /**
     * The Context is passed in separately instead of cast from the view, so a RecordView need not
     * be a Context.
     */
    public RecordAction(RecordView mView,Context context) {
        super.attachView(mView);
        this.context = context;
    }

    /**
     * 提现列表
     */
    public void loadWithdrawList(int page) {
        RMer mClient = RMer.getInstance(false);
        // page is sent unchanged along with the shared Constanst.pageSize; the caller keeps track
        // of paging.
        Call<BaseDto> mCall = mClient.getApiService().getWithdrawalList(page, Constanst.pageSize);
        this.call = sendRequest(mClient, mCall, "GET_WithdrawlList_SUCCESS", false);
    }

    /**
     * 提现详情
     */
    public void loadWithdrawDetail(int id) {
        RMer mClient = RMer.getInstance(false);
        Call<BaseDto> mCall = mClient.getApiService().getWithdrawalInfo(id);
        this.call = sendRequest(mClient, mCall, "GET_WITHDRAWLDETAIL_SUCCESS", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
            // String case labels are case-sensitive, so this mixed-case key must match the one in
            // loadWithdrawList exactly.
            case "GET_WithdrawlList_SUCCESS":
                RecordDto recordDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<RecordDto>() {
                }.getType());
                view.showRecord(recordDto);
                break;
            // Both success cases hand the parsed DTO to the view with no null check on its data.
            case "GET_WITHDRAWLDETAIL_SUCCESS":
                WithdrawDto withdrawDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<WithdrawDto>() {
                }.getType());
                view.showWithdraw(withdrawDto);
                break;
        }
    }
}
