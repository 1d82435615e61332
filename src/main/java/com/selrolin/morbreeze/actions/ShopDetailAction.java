/*
 * Drives a product detail screen by fetching the detail, its comments, collection state and cart
 * additions. Each request method builds a Retrofit call from RMer's API service and hands it to
 * sendRequest with one or two string keys. MessageEvent later receives an Action, switches on its
 * type and calls the matching ShopDetailView method, so every key passed to sendRequest must equal
 * a case label there. The view is attached in the constructor and must also be a Context.
 * registerEventBus must run before any result can reach the view.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.CollectionDeleteDto;
import com.selrolin.morbreeze.model.CommentDto;
import com.selrolin.morbreeze.model.ShopDetailsDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.ShopDetailView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ShopDetailAction extends BaseAction<ShopDetailView> {

    private final Context context;

    public ShopDetailAction(ShopDetailView view) {
        this.attachView(view);
        // The cast throws ClassCastException when the view is not a Context, so only Context
        // implementations such as activities can build this action.
        context = (Context) view;
    }

    /**
     * 加载商品详情
     */
    public void requestShopDetail(int shopId, boolean isKill) {
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call;
        // isKill only picks the endpoint: the seckill reply and the regular detail reply both
        // report under the same success key and reach the same case.
        if (isKill) {
            call = client.getApiService().getSeckillProductDetail(shopId);
        } else {
            call = client.getApiService().getProductDetail(shopId);
        }
        // Only the most recent call handle is kept, because each request method here overwrites
        // this field.
        this.call =
                sendRequest(client, call, "ACTION_KEY_SUCCESS_GET_SHOPDETAIL", false);
    }


    //添加收藏

    public void addCollection(int shopId) {
        RMer client = RMer.getInstance(false);
        // The map carries a single id entry. A failure is reported under its own error key, which
        // MessageEvent routes to onFailed.
        Call<BaseDto> call = client.getApiService().addFavoriteProduct(CollectionsUtils.generateMap("id", shopId));
        this.call =
                sendRequest(client, call, "ACTION_KEY_SUCCESS_GET_ADD_SHOPDETAIL", "ACTION_KEY_SUCCESS_GET_SHOPDETAIL_ERROR", false);
    }

    //取消收藏
    public void removeCollection(int shopId) {
        // The removal endpoint takes a list of CollectionDeleteDto, so the single id is wrapped in
        // a one-element list.
        List<CollectionDeleteDto> collectionDeleteDtoList = new ArrayList<>();
        CollectionDeleteDto deleteDto = new CollectionDeleteDto();
        deleteDto.setId(shopId);
        collectionDeleteDtoList.add(deleteDto);
        RMer client = RMer.getInstance(false);
        Call<BaseDto> call = client.getApiService().removeFavoriteProducts(collectionDeleteDtoList);
        this.call =
                sendRequest(client, call, "ACTION_KEY_SUCCESS_GET_DEL_SHOPDETAIL", false);
    }

    /**
     * 加载商品评论
     */
    public void loadShopComments(int id, int page) {
        RMer client = RMer.getInstance(false);
        // The caller's page number is forwarded unchanged with the shared Constanst.pageSize, and
        // no paging state is kept here.
        Call<BaseDto> call = client.getApiService().getCommentList(id, page, Constanst
                .pageSize);
        this.call =
                sendRequest(client, call, "ACTION_KEY_SUCCESS_GET_SHOP_COMMENT_SUCCESS", false);
    }

    /**
     * 添加商品到购物车
     */
    public void addToCart(int productId, int quantity) {
        RMer client = RMer.getInstance(false);
        // generateMap takes alternating keys and values, producing id and quantity entries. A
        // failure is shown as a plain message through showMessage rather than through onError.
        Call<BaseDto> call = client.getApiService().addToShoppingCart(CollectionsUtils.generateMap("id", productId, "quantity", quantity));
        this.call =
                sendRequest(client, call, "ACTION_KEY_SUCCESS__ADD_CAR", "ACTION_KEY_ERROR__ADD_CAR", false);
    }

    /**
     * Because the subscription is sticky, the handler also gets the latest sticky Action already
     * posted when this action registers. MAIN delivery runs the view calls on the UI thread. Types
     * with no case fall out of the switch and are ignored.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());

        String msg = action.getMsg(action);
        switch (action.getType()) {
            //请求商品明细成功
            case "ACTION_KEY_SUCCESS_GET_SHOPDETAIL":
                L.e("xx", "接收 商品详情  信息成功.....");
                // The user data is turned back into a string and parsed with Gson. A reply whose
                // data field is null counts as an error and goes to onError with the action's
                // message.
                ShopDetailsDto shopDetailsDto = new Gson().fromJson(action.getUserData
                        ().toString(), new TypeToken<ShopDetailsDto>() {
                }.getType());
                if (shopDetailsDto.getData() != null) {
                    mView.showShopDetails(shopDetailsDto);
                } else {
                    mView.onError(msg, action.getErrorType());
                }
                break;

            //收藏成功
            case "ACTION_KEY_SUCCESS_GET_ADD_SHOPDETAIL":
                L.e("xx", "接收 收藏  信息成功.....");
                mView.onCollected();
                break;

            //取消收藏成功
            case "ACTION_KEY_SUCCESS_GET_DEL_SHOPDETAIL":
                L.e("xx", "接收 取消 收藏  信息成功.....");
                mView.onCollectCanceled();
                break;

            //收藏信息 失败
            case "ACTION_KEY_SUCCESS_GET_SHOPDETAIL_ERROR":
                // Failures of addCollection land here through the error key passed in
                // addCollection.
                L.e("xx", "接收   收藏  信息 失败.....");
                msg = action.getMsg(action);
                mView.onFailed(msg, action.getErrorType());
                break;

            //添加购物成功 /
            case "ACTION_KEY_SUCCESS__ADD_CAR":
                mView.onAddedToCart();
                break;

            //添加购物车 失败/
            case "ACTION_KEY_ERROR__ADD_CAR":
                mView.showMessage(msg);
                break;

            //获取失败
            case "ACTION_KEY_SUCCESS_GET_MAINSHOP_ERROR":
                msg = action.getMsg(action);
                mView.onFailedWithCode(msg, action.getErrorType());
                break;

            //商品 评价信息
            case "ACTION_KEY_SUCCESS_GET_SHOP_COMMENT_SUCCESS":
                L.e("xx", "接收 商品 评价  信息成功.....");
                // This follows the detail branch: a null data field in the parsed CommentDto goes
                // to onError instead of showComment.
                CommentDto dto = new Gson().fromJson(action.getUserData
                        ().toString(), new TypeToken<CommentDto>() {
                }.getType());
                if (dto.getData() != null) {
                    mView.showComment(dto);
                } else {
                    mView.onError(msg, action.getErrorType());
                }
                break;

            case "KEY_ERROR":
                // Requests sent with only a success key have no error case of their own in this
                // switch. This branch is the one that reports a general failure.
                msg = action.getMsg(action);
                mView.onError(msg, action.getErrorType());
                L.e("xx", "接收信息失败....errorType ." + action.getErrorType() +
                        " msg " + msg);
                break;
        }
    }

    @Override
    public void registerEventBus() {
        // Until this runs, MessageEvent receives nothing.
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}
