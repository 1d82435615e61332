/*
 * Loads one page of product comments and routes the reply to an EvaluateView. loadShopComments
 * sends the request, and MessageEvent parses the result as CommentDto. It shows the result when
 * data is present, otherwise it reports onError with the server message. Failures posted as
 * KEY_ERROR also go to onError and are logged.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.CommentDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.EvaluateView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class EvaluateAction extends BaseAction<EvaluateView> {
    private final Context context;

    public EvaluateAction(EvaluateView view) {
        super.attachView(view);
        this.context = (Context) view;
    }

    //获取商品评论
    public void loadShopComments(int id,int pageNo) {
        RMer api = RMer.getInstance(false);
        // id selects the product and pageNo the page, and every page uses the fixed
        // Constanst.pageSize.
        Call<BaseDto> call = api.getApiService().getCommentList(id,pageNo, Constanst.pageSize);
        this.call = sendRequest(api, call, "ACTION_KEY_SUCCESS_GET_SHOP_COMMENT_SUCCESS", false);
    }


    /**
     * This is a sticky main-thread subscriber, so a comment reply posted before registration is
     * still delivered once attachBus runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "ACTION_KEY_SUCCESS_GET_SHOP_COMMENT_SUCCESS"://商品评论信息成功
                L.e("xx", "接收 商品 评价  信息成功.....");
                CommentDto commentDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<CommentDto>() {
                        }.getType());
                // Missing data counts as an error, so showComment is only called with real
                // content.
                if (commentDto.getData() != null) {
                    view.showComment(commentDto);
                } else {
                    view.onError(msg, action.getErrorType());
                }
                break;

            case "KEY_ERROR":
                msg = action.getMsg(action);
                view.onError(msg, action.getErrorType());
                L.e("xx", "接收信息失败....errorType ." + action.getErrorType() + " msg " + msg);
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
