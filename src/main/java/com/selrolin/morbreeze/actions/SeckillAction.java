/*
 * Loads flash-sale data for SeckillView. loadSeckill fetches the activities, and loadSeckillList
 * fetches one page of products for an activity id. Results come back as Actions keyed by type. On
 * the main thread, MessageEvent parses each payload with Gson into its DTO and shows it. It calls
 * onError instead when the parsed data is null or the key is KEY_ERROR.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.SeckillDto;
import com.selrolin.morbreeze.model.SeckillListDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.SeckillView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SeckillAction extends BaseAction<SeckillView> {
    private final Context context;

    public SeckillAction(SeckillView view) {
        super.attachView(view);
        // The view must be a Context, or this cast throws ClassCastException.
        this.context = (Context) view;
    }

    /**
     * 加载秒杀活动
     */
    public void loadSeckill() {
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().getSeckillList();
        this.call = sendRequest(client, call, "ACTION_KEY_SUCCESS_GET_SECKILL", false);
    }

    /**
     * 加载秒杀商品列表
     */
    public void loadSeckillList(int activityId, int pageNo, int pageSize) {
        RMer client = RMer.getInstance(false);
        // activityId, pageNo and pageSize are passed through unchanged; paging is left to the
        // caller and the server.
        Call<BaseDto> call = client.getApiService().getSeckillProducts(activityId, pageNo, pageSize);
        this.call = sendRequest(client, call, "ACTION_KEY_SUCCESS_GET_SECKILL_LIST", false);
    }

    /**
     * Sticky delivery also replays the last posted Action on registration; unlisted keys are
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "ACTION_KEY_SUCCESS_GET_SECKILL":
                L.e("xx", "接收 秒杀  信息成功.....");
                Gson gson = new Gson();
                Type type = new TypeToken<SeckillDto>() {
                }.getType();
                // getUserData must be non-null and its text valid JSON for SeckillDto, or parsing
                // throws.
                SeckillDto seckillDto = gson.fromJson(action.getUserData().toString(), type);
                // An empty result is reported through onError with this Action's message and error
                // type instead of being shown.
                if (seckillDto.getData() != null) {
                    view.showSeckill(seckillDto);
                } else {
                    view.onError(msg, action.getErrorType());
                }
                break;
            case "ACTION_KEY_SUCCESS_GET_SECKILL_LIST":
                L.e("xx", "接收 秒杀  信息成功.....");
                Gson gsonList = new Gson();
                Type typeList = new TypeToken<SeckillListDto>() {
                }.getType();
                SeckillListDto bean = gsonList.fromJson(action.getUserData().toString(), typeList);
                if (bean.getData() != null) {
                    view.showSeckillList(bean);
                } else {
                    view.onError(msg, action.getErrorType());
                }
                break;
            // The view is notified first, and then the error type and message are logged.
            case "KEY_ERROR":
                msg = action.getMsg(action);
                view.onError(msg, action.getErrorType());
                L.e("xx", "接收信息失败....errorType ." + action.getErrorType() + " msg " + msg);
                break;
        }
    }

    /**
     * Must be called before results can reach MessageEvent; pair it with unregisterEventBus when
     * the screen closes.
     */
    public void registerEventBus() {
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }
}
