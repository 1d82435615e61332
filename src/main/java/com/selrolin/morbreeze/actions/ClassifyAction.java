/*
 * Fetches product category data for a ClassifyView. loadFatherClassify requests the top-level
 * channel list, and loadClassifyList requests the goods under one channel id; each passes a
 * success key and an error key to sendRequest. MessageEvent receives Action events on the main
 * thread and switches on those same key strings. It parses the payload with Gson and picks a view
 * method. The view is attached in the constructor, and subscribe must register the instance before
 * results can reach it.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.ClassifyDto;
import com.selrolin.morbreeze.model.GoodByClassDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.ClassifyView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ClassifyAction extends BaseAction<ClassifyView> {

    /**
     * Taken from the constructor argument; no method in this class reads it.
     */
    private final Context context;

    public ClassifyAction(ClassifyView view, Context context) {
        super.attachView(view);
        this.context = context;
    }


    @Override
    public void subscribe() {
        register(this);
    }


    public void loadClassifyList(long id) {

        RMer rMer = RMer.getInstance(true);
        Call<BaseDto> baseDtoCall = rMer.getApiService().getProductChannel(
                id
        );
        // The two key strings are the ones MessageEvent matches for this request. The returned
        // call overwrites any earlier one kept in the call field.
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "ACTION_KEY_SUCCESS_GET_CLASSIFY",
                "ACTION_KEY_ERROR_CLASSIFY",
                false);
    }


    public void loadFatherClassify() {
        RMer rMer = RMer.getInstance(true);
        Call<BaseDto> baseDtoCall = rMer.getApiService().getChannelList();
        // Same pattern as loadClassifyList, with its own pair of keys so MessageEvent can tell the
        // two results apart.
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "ACTION_KEY_SUCCESS_GET_CLASSIFY_FATHER",
                "ACTION_KEY_ERROR_GET_CLASSIFY_FATHER",
                false);
    }


    //根据键接收推送信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        // Both error keys share one branch and reach onError with the message and error type from
        // the event.
        switch (action.getType()) {
            case "ACTION_KEY_ERROR_CLASSIFY":
            case "ACTION_KEY_ERROR_GET_CLASSIFY_FATHER":
                msg = action.getMsg(action);
                view.onError(msg, action.getErrorType());
                L.e("xx", "接收信息失败....errorType ." + action.getErrorType() + " msg " + msg);
                break;
            case "ACTION_KEY_SUCCESS_GET_CLASSIFY":
                L.e("xx", "接收 获取分类  信息成功.....");
                // The payload is turned to its string form and parsed as JSON into GoodByClassDto.
                // A non-null data field picks showGoodsByClass, and a null one picks
                // showClassifyEmpty.
                GoodByClassDto goodByClassDto = new Gson().fromJson(
                        action.getUserData().toString(),
                        new TypeToken<GoodByClassDto>() {
                        }.getType());
                if (goodByClassDto.getData() != null)
                    view.showGoodsByClass(goodByClassDto);
                else
                    view.showClassifyEmpty();

                break;
            case "ACTION_KEY_SUCCESS_GET_CLASSIFY_FATHER":
                ClassifyDto classifyDto = new Gson().fromJson(
                        action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<ClassifyDto>() {
                        }.getType());
                // Here a missing data field counts as a failure and goes to showClassifyError,
                // unlike the goods branch, which treats it as empty.
                if (classifyDto.getData() != null)
                    view.showClassify(classifyDto);
                else
                    view.showClassifyError();
                break;
            default:
                break;
        }
    }


}
