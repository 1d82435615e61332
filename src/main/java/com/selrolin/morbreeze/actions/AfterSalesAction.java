/*
 * Issues three independent requests, each with its own success type. Loading the order's
 * after-sales data leads to showAfterSalesOrder once its data part is present. Each picture upload
 * sends one file as Base64 text and hands the parsed AvatarsDto to showAfterSalesAvatars. A
 * successful submission leads to showAfterSalesEmpty. Nothing in this class enforces the order of
 * the calls; that is left to the view. A local read failure in uploadPicture reports to the view
 * directly and never sends a request.
 */
package com.selrolin.morbreeze.actions;

import android.util.Base64;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.AfterSalesOrderDto;
import com.selrolin.morbreeze.model.AvatarsDto;
import com.selrolin.morbreeze.model.SubmitAfterSales;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.AfterSalesView;
import com.google.gson.Gson;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.data.StreamUtil;

import java.io.FileInputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Applies for after-sales on an order: loads what can be refunded, uploads the photos and submits
 * the application.
 */
public class AfterSalesAction extends BaseAction<AfterSalesView> {

    public AfterSalesAction(AfterSalesView view) {
        super.attachView(view);
    }

    //获取申请售后信息
    public void getAfterSalesOrder(int id) {
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call = api.getApiService().getApplyAfterSale(id);
        this.call = sendRequest(api, call, "GET_APPLY_AFTERSALE_SUCCESS", false);
    }

    //上传图片 到后台
    public void uploadPicture(String path) {
        String data = null;
        try {
            FileInputStream is = new FileInputStream(path);
            // With Base64.DEFAULT the output is wrapped with newlines, so a 3000-byte photo
            // becomes 4000 characters plus line breaks in the "data" field.
            byte[] b = Base64.encode(StreamUtil.read(is), Base64.DEFAULT);
            data = new String(b);
        } catch (Exception e) {
            L.e("xx", "uploadPicture read failed: " + e.getMessage());
            view.onError(ResUtil.getString(R.string.error), 0);
            return;
        }
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call = api.getApiService().uploadImage(CollectionsUtils.generateMap("data", data));
        this.call = sendRequest(api, call, "AFTERSALE_UPLOAD_IMAGE_SUCCESS", false);
    }

    //提交售后申请
    public void submitAfterSales(SubmitAfterSales submitAfterSales) {
        RMer api = RMer.getInstance(false);
        Call<BaseDto> call = api.getApiService().submitAfterSales(submitAfterSales);
        this.call = sendRequest(api, call, "POST_AFTERSALE_SUBMIT_SUCCESS", false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "GET_APPLY_AFTERSALE_SUCCESS"://获取售后信息成功
                AfterSalesOrderDto afterSalesOrderDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<AfterSalesOrderDto>() {
                        }.getType());
                // A reply that parses but has no data part is reported with the action's own
                // message and type instead of showing an empty form.
                if (afterSalesOrderDto.getData() != null) {
                    view.showAfterSalesOrder(afterSalesOrderDto);
                } else {
                    view.onError(msg, action.getErrorType());
                }
                break;

            case "AFTERSALE_UPLOAD_IMAGE_SUCCESS"://图片上传成功
                AvatarsDto avatarsDto = new Gson().fromJson(action.getUserData().toString(),
                        new com.google.gson.reflect.TypeToken<AvatarsDto>() {
                        }.getType());
                view.showAfterSalesAvatars(avatarsDto);
                break;

            case "POST_AFTERSALE_SUBMIT_SUCCESS"://提交成功
                // Nothing is parsed from the reply; success alone triggers showAfterSalesEmpty.
                view.showAfterSalesEmpty();
                break;

            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
        }
    }
}
