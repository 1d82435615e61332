/*
 * Serves the search screen with four requests: keyword search by price tag, type and page, the
 * category list, goods for one category, and adding an item to the cart. Each method sends one
 * request whose result comes back as an Action with a type key. MessageEvent runs on the main
 * thread, turns JSON payloads into DTOs with Gson, and hands them to SearchView or reports an
 * error. The search and cart calls use RMer.getInstance(false), while the two category loads use
 * true.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.ClassifyDto;
import com.selrolin.morbreeze.model.GoodByClassDto;
import com.selrolin.morbreeze.model.ProductListDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.SearchView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.CollectionsUtils;
import com.syrator.garylianglib.util.L;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SearchAction extends BaseAction<SearchView> {
    private final Context context;

    public SearchAction(SearchView view) {
        super.attachView(view);
        // The view must be a Context, or this cast throws ClassCastException.
        this.context = (Context) view;
    }

    /**
     * 商品搜索
     */
    public void searchProducts(String word, int priceTag, int type, int pageNo) {
        RMer client = RMer.getInstance(false);
        // The API takes type before priceTag, the reverse of this method's parameter order; the
        // page size is always Constanst.pageSize.
        Call<BaseDto> call = client.getApiService().searchProduct(word, type, priceTag, pageNo, Constanst.pageSize);
        this.call = sendRequest(client, call, "GET_PRODUCT_SEARCH_SUCCESS", "GET_PRODUCT_SEARCH_ERROR", false);
    }

    /**
     * 根据分类获取商品列表
     */
    public void loadGoodsByClass(long classifyId) {
        RMer client = RMer.getInstance(true);
        Call<BaseDto> call = client.getApiService().getProductChannel(classifyId);
        // No error key is passed, so this request has no dedicated error case below.
        this.call = sendRequest(client, call, "ACTION_KEY_SUCCESS_GET_CLASSIFY", false);
    }

    /**
     * 获取分类列表
     */
    public void loadClassifyParents() {
        RMer client = RMer.getInstance(true);
        Call<BaseDto> call = client.getApiService().getChannelList();
        this.call = sendRequest(client, call, "ACTION_KEY_SUCCESS_GET_CLASSIFY_FATHER", "ACTION_KEY_ERROR_GET_CLASSIFY_FATHER", false);
    }
    /**
     * 将商品添加到购物车
     */
    public void addToCart(int id, int quantity) {
        RMer client = RMer.getInstance(false);
        // id and quantity go into the body map as given, with no range check here.
        Map<Object, Object> params = CollectionsUtils.generateMap("id", id, "quantity", quantity);
        Call<BaseDto> call = client.getApiService().addToShoppingCart(params);
        this.call = sendRequest(client, call, "ACTION_KEY_SUCCESS__ADD_CAR", "ACTION_KEY_ERROR__ADD_CAR", false);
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
            case "GET_PRODUCT_SEARCH_SUCCESS":
                Gson gson = new Gson();
                Type type = new TypeToken<ProductListDto>() {
                }.getType();
                // The payload is turned into text with toString and parsed again, so getUserData
                // must be non-null and its text must be JSON matching ProductListDto, or fromJson
                // throws.
                ProductListDto searchDto = gson.fromJson(action.getUserData().toString(), type);
                view.showSearchProducts(searchDto);
                break;
            case "GET_PRODUCT_SEARCH_ERROR":
                view.onError(msg, action.getErrorType());
                break;
            case "ACTION_KEY_SUCCESS_GET_CLASSIFY":
                L.e("xx", "接收 获取分类  信息成功.....");
                Gson gson2 = new Gson();
                Type type2 = new TypeToken<GoodByClassDto>() {
                }.getType();
                GoodByClassDto bean = gson2.fromJson(action.getUserData().toString(), type2);
                // A success response whose data is null is shown as an error, reusing this
                // Action's message and error type.
                if (bean.getData() != null) {
                    view.showSearchGoods(bean);
                } else {
                    view.onError(msg, action.getErrorType());
                }
                break;
            case "ACTION_KEY_SUCCESS_GET_CLASSIFY_FATHER":
                Gson gsonClass = new Gson();
                Type typeClass = new TypeToken<ClassifyDto>() {
                }.getType();
                ClassifyDto classifyDto = gsonClass.fromJson(action.getUserData().toString(), typeClass);
                // Same null-data rule as the category goods case above.
                if (classifyDto.getData() != null) {
                    view.showSearchClassify(classifyDto);
                } else {
                    view.onError(msg, action.getErrorType());
                }
                break;
            case "ACTION_KEY_SUCCESS__ADD_CAR":
                view.showSearchEmpty();
                break;
            case "ACTION_KEY_ERROR__ADD_CAR":
                // A failed cart add is shown as a plain message rather than through onError.
                view.showSearchMessage(msg);
                break;
            // A failed category load is handled the same way as the generic error.
            case "ACTION_KEY_ERROR_GET_CLASSIFY_FATHER":
            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
        }
    }
    public void registerEventBus(){
        register(this);
    }
    public void unregisterEventBus(){
        unregister(this);
    }
}
