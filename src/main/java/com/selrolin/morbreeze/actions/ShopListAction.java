/*
 * Loads a category's product data and a paged product list, and adds products to the cart, for a
 * ShopListView. Each method sends a Retrofit call from RMer through sendRequest with a success key
 * and an error key. MessageEvent maps those keys back onto view calls after parsing the JSON
 * payload with Gson. The category and list requests use RMer.getInstance(true), while the cart
 * request uses getInstance(false).
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.GoodByClassDto;
import com.selrolin.morbreeze.model.ProductListDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.ShopListView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ShopListAction extends BaseAction<ShopListView> {

    private Context context;

    /**
     * This constructor casts the view to Context and throws ClassCastException if it is not one.
     * The second constructor takes the Context separately, for views that are not.
     */
    public ShopListAction(ShopListView view) {
        this.attachView(view);
        context = (Context) view;
    }

    public ShopListAction(ShopListView view, Context context) {
        this.attachView(view);
        this.context = context;
    }

    /**
     * 加载分类商品列表
     */
    public void loadProductTypes(int id) {
        RMer client = RMer.getInstance(true);
        Call<BaseDto> call = client.getApiService().getProductChannel(id);

        // Each request overwrites call, so only the latest request's handle is held.
        this.call = sendRequest(client, call, "GET_PRODUCTTYPE_SUCCESS", "GET_PRODUCTTYPE_ERROR", false);
    }

    /**
     * 请求商品列表数据
     */
    public void loadProductsByChannel(int channelId, int page) {
        RMer client = RMer.getInstance(true);
        // channelId and page are forwarded unchanged alongside Constanst.pageSize, and the action
        // keeps no paging state.
        Call<BaseDto> call = client.getApiService().getProductsByChannel(channelId, page, Constanst.pageSize);

        this.call = sendRequest(client, call, "GET_PRODUCT_CHANNELID_SUCCESS", "GET_PRODUCT_CHANNELID_ERROR", false);
    }

    /**
     * 添加商品到购物车
     */
    public void addToCart(int productId, int quantity) {
        RMer client = RMer.getInstance(false);
        // This sends the same request with the same keys as ShopDetailAction.addToCart; only the
        // view callbacks differ.
        Call<BaseDto> call = client.getApiService().addToShoppingCart(CollectionsUtils.generateMap("id", productId, "quantity", quantity));
        this.call =
                sendRequest(client, call, "ACTION_KEY_SUCCESS__ADD_CAR", "ACTION_KEY_ERROR__ADD_CAR", false);
    }

    /**
     * The subscription is sticky with main-thread delivery, and types without a case are ignored.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());

        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "GET_PRODUCTTYPE_SUCCESS":
                //处理商品类别成功返回的数据
                GoodByClassDto goodByClassDtoS = new Gson().fromJson(action.getUserData().toString(), new TypeToken<GoodByClassDto>() {
                }.getType());

                // Gson returns null for empty JSON input, and this check turns that case into the
                // empty state. A non-null DTO is passed to showClassGoods whatever it contains.
                if (goodByClassDtoS != null) {
                    mView.showClassGoods(goodByClassDtoS);
                } else {
                    mView.showEmptyState();
                }

                break;
            case "GET_PRODUCTTYPE_ERROR":
                //处理商品类别失败返回的数据
                mView.onError(msg, action.getErrorType());

                break;
            case "GET_PRODUCT_CHANNELID_SUCCESS":
                //处理分类商品列表成功返回数据
                ProductListDto productListDto =
                        new Gson().fromJson(action.getUserData().toString(), new TypeToken<ProductListDto>() {
                        }.getType());

                mView.showProductList(productListDto);

                break;
            //添加购物成功 /
            case "ACTION_KEY_SUCCESS__ADD_CAR":
                mView.showAddedToCart();
                break;

            //添加购物车 失败/
            case "ACTION_KEY_ERROR__ADD_CAR":
                mView.showMessage(msg);
                break;
            // Both error keys end in onError with the action's message and error type.
            case "GET_PRODUCT_CHANNELID_ERROR":
                //处理分类商品列表失败返回的数据
                mView.onError(msg, action.getErrorType());

                break;
        }
    }

    @Override
    public void registerEventBus() {
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}
