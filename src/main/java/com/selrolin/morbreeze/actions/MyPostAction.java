/*
 * Lists the user's own community posts by audit status and page, and deletes a chosen set of them.
 * Both requests carry separate success and error keys. MessageEvent parses the list payload into a
 * PostDto for showPost and calls showPostEmpty after a deletion without parsing anything. Both
 * error keys, plus "KEY_ERROR", go to onError. This class does not reload the list after a
 * deletion.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.PostDto;
import com.selrolin.morbreeze.model.RelpyDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.PostView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * className:MyPostAction
 */
public class MyPostAction extends BaseAction<PostView> {

    private final Context context;

    public MyPostAction(PostView view) {
        super.attachView(view);
        // The view is cast to Context, so the PostView passed in must be a Context subclass or
        // construction throws ClassCastException.
        context = (Context) view;
    }

    /**
     * 我的帖子
     * @param audit  审核状态
     * @param page   页码
     * @param num    每页数量
     */
    public void loadComments( int audit, int page, int num) {
        RMer mApiService = RMer.getInstance(false);
        // audit, page and num go through unchanged; here num sets the page size, unlike the
        // classes that use Constanst.pageSize.
        Call<BaseDto> call = mApiService.getApiService().getPersonCommunityList(audit, page, num);

        this.call = sendRequest(mApiService, call, GET_COMMENT_SUCCESS, GET_COMMENT_ERROR, false);
    }

    //删除帖子
    public void deletePosts(List<RelpyDto> sendGroupMessages) {
        RMer mApiService = RMer.getInstance(false);
        // The whole list of RelpyDto items is sent in one request, so a single success or error
        // key covers all of them.
        Call<BaseDto> call = mApiService.getApiService().removeCommunityItems(sendGroupMessages);
        this.call = sendRequest(mApiService, call, GET_DELETEPOST_SUCCESS, GET_DELETEPOST_ERROR, false);
    }
    //Key
    public static final String GET_COMMENT_SUCCESS = "GET_COMMENT_SUCCESS";
    public static final String GET_COMMENT_ERROR = "GET_COMMENT_ERROR";
    public static final String GET_DELETEPOST_SUCCESS = "GET_DELETEPOST_SUCCESS";
    public static final String GET_DELETEPOST_ERROR = "GET_DELETEPOST_ERROR";

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String message = action.getMsg(action);
        switch (action.getType()) {
            case GET_DELETEPOST_SUCCESS:
                // A successful deletion carries no parsed data to the view.
                view.showPostEmpty();
                break;
            // Three error keys fall through to one onError call, so the view can tell a list
            // failure from a deletion failure only by the message and the error type.
            case GET_COMMENT_ERROR:
            case GET_DELETEPOST_ERROR:
            case "KEY_ERROR":
                view.onError(message, action.getErrorType());
              break;
            case GET_COMMENT_SUCCESS:
                Gson gson = new Gson();
                PostDto postDto = gson.fromJson(action.getUserData().toString(), new TypeToken<PostDto>() {}.getType());
                view.showPost(postDto);
                break;
        }
    }

    @Override
    public void registerEventBus() {
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }
}
