/*
 * Loads and removes a user's favourite products for a CollectionView. The view implementation must
 * also be a Context, because the constructor casts it. loadCollectionList fetches one page, while
 * deleteCollection and deleteCollections send a list of ids to removeFavoriteProducts. Each
 * request carries result keys that MessageEvent matches on the main thread. subscribe and
 * unsubscribe register and unregister the instance, so results reach the view only between those
 * two calls.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.CollectionDeleteDto;
import com.selrolin.morbreeze.model.CollectionDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.CollectionView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CollectionAction extends BaseAction<CollectionView> {

    private final Context context;

    public CollectionAction(CollectionView view ) {
        super.attachView(view);
        // The cast throws ClassCastException if the view implementation is not a Context.
        context= (Context) view;
    }


    @Override
    public void subscribe() {
        register(this);
    }

    @Override
    public void unsubscribe() {
        unregister(this);
    }

    public void loadCollectionList(int page){
        // The page size is fixed at 20, so only the page number changes between calls.
        RMer rMer = RMer.getInstance(false);
        Call<BaseDto> baseDtoCall = rMer.getApiService().getFavoriteProductList(
               page,20
        );
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "ACTION_KEY_SUCCESS_GET_COLLECTION_LIST_SUCCESS",
                "ACTION_KEY_SUCCESS_GET_SHOPDETAIL_ERROR",
                false);
    }

    public void deleteCollection(int id){
        // A single id is wrapped in a one-element list, so both delete methods use the same
        // endpoint and the same success key.
        List<CollectionDeleteDto> collectionDeleteDtos=new ArrayList<>();
        CollectionDeleteDto items=new CollectionDeleteDto();
        items.setId(id);
        collectionDeleteDtos.add(items);
        RMer rMer = RMer.getInstance(false);
        Call<BaseDto> baseDtoCall = rMer.getApiService().removeFavoriteProducts(
                collectionDeleteDtos
        );
        // No error key is given here, unlike loadCollectionList.
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "ACTION_KEY_SUCCESS_GET_DEL_SHOPDETAIL",
                false);
    }

    public void deleteCollections(List<CollectionDeleteDto> lists){
        RMer rMer = RMer.getInstance(false);
        Call<BaseDto> baseDtoCall = rMer.getApiService().removeFavoriteProducts(
                lists
        );
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "ACTION_KEY_SUCCESS_GET_DEL_SHOPDETAIL",
                false);
    }



    //根据键接收推送信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {

            // The error key passed by loadCollectionList lands in this branch and reaches
            // showCollectionError with the message and error type.
            case "ACTION_KEY_SUCCESS_GET_SHOPDETAIL_ERROR":
                L.e("xx", "接收   收藏  信息 失败.....");
                msg = action.getMsg(action);
                view.showCollectionError(msg,action.getErrorType());
                break;
            case "ACTION_KEY_SUCCESS_GET_COLLECTION_LIST_SUCCESS":
                L.e("xx", "接收   收藏  成功.....");
                // Parsed from the payload's string form and handed on with no null check on its
                // contents.
                CollectionDto bean = new Gson().fromJson(
                        action.getUserData().toString(),
                        new TypeToken<CollectionDto>() {
                        }.getType());
                view.showCollection(bean);
                break;
            // Both delete methods end here. The view gets showCollectionEmpty, and no payload is
            // parsed.
            case "ACTION_KEY_SUCCESS_GET_DEL_SHOPDETAIL":
                L.e("xx", "接收 取消 收藏  信息成功.....");
                view.showCollectionEmpty();
                break;
            // No request in this class names KEY_ERROR as a key; events of that type go to
            // onError.
            case "KEY_ERROR":
                msg = action.getMsg(action);
                view.onError(msg, action.getErrorType());
                L.e("xx", "接收信息失败....errorType ." + action.getErrorType() + " msg " + msg);
                break;
            default:
                break;
        }
    }



}
