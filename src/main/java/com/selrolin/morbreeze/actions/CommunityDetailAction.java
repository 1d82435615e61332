/*
 * Serves a single community post on a CommunityDetailView. loadPostDetail fetches the post,
 * loadCheckList pages through its comments, and the other methods like, unlike, report or reply.
 * Every request passes only a success key to sendRequest. MessageEvent is delivered on the main
 * thread while the instance is registered. It parses PostDetailDto or NounDto for the two loads
 * and calls a view method with no payload for the rest. The constructor casts the view to Context,
 * so the view implementation must be one.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.NounDto;
import com.selrolin.morbreeze.model.PostDetailDto;
import com.selrolin.morbreeze.model.ReplyDto;
import com.selrolin.morbreeze.model.ReportSub;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.CommunityDetailView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CommunityDetailAction extends BaseAction<CommunityDetailView> {

    private final Context context;
    public CommunityDetailAction(CommunityDetailView view) {
        super.attachView(view);
        context = (Context) view;
    }


    @Override
    public void subscribe() {
        register(this);
    }

    @Override
    public void unsubscribe() {
        unregister(this);
    }

    /**
     * Calls likeComment with the given id, whereas the feed's likePost calls likeCommunity.
     */
    public void likePost(int id) {
        RMer rMer = RMer.getInstance(false);
        Call<BaseDto> baseDtoCall = rMer.getApiService().likeComment(id
        );
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "GET_POSTCANCELLIKE_SUCCESS",
                false);
    }


    public void reportPost(ReportSub reportSub) {
        RMer rMer = RMer.getInstance(false);
        Call<BaseDto> baseDtoCall = rMer.getApiService().reportCommunity(
                reportSub
        );
        // Reports end in showDetailError, as replies do: a success toast and the replies reloaded.
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "GET_REPORT_SUCCESS",
                false);
    }



    /**
     * Calls dislikeComment and shares its success key with likePost, so both reach
     * showDetailEmpty.
     */
    public void cancelLikePost(int id) {
        RMer rMer = RMer.getInstance(false);
        Call<BaseDto> baseDtoCall = rMer.getApiService().dislikeComment(id
        );
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "GET_POSTCANCELLIKE_SUCCESS",
                false);
    }

    public void loadPostDetail(int id) {
        RMer rMer = RMer.getInstance(false);
        Call<BaseDto> baseDtoCall = rMer.getApiService().getCommunityView(id
        );
        // The response comes back as GET_DETAIL_SUCCESS and is parsed into PostDetailDto.
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "GET_DETAIL_SUCCESS",
                false);
    }

    public void replyToPost(ReplyDto replyDto) {
        RMer rMer = RMer.getInstance(false);
        L.e("post-reply",replyDto.toString());
        Call<BaseDto> baseDtoCall = rMer.getApiService().commentCommunity(
                replyDto
        );
        // The mixed-case key "GET_REPLy_SUCCESS" must match the case label below exactly, since a
        // switch on strings is case-sensitive.
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "GET_REPLy_SUCCESS",
                false);
    }

    public void loadCheckList(int id,int page,int pagesize) {
        RMer rMer = RMer.getInstance(false);
        // id selects the post whose comments are paged; page and pagesize are passed through
        // unchanged.
        Call<BaseDto> baseDtoCall = rMer.getApiService().getCommunityCommentList(
                id,page,pagesize
        );
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "GET_CHECK_SUCCESS",
                false);
    }


    //根据键接收推送信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            // No request here names an error key, so KEY_ERROR is the only failure branch.
            case "KEY_ERROR":
                view.onError(msg, action.getErrorType());
                break;
            case "GET_POSTCANCELLIKE_SUCCESS":
                view.showDetailEmpty();
                break;
            case "GET_DETAIL_SUCCESS":
                PostDetailDto postDetailDto = new Gson().fromJson(
                        action.getUserData().toString(),
                        new TypeToken<PostDetailDto>() {
                        }.getType());
                view.showPostDetail(postDetailDto);
                break;
            // Report and reply both end in showDetailError, with no payload parsed.
            case "GET_REPORT_SUCCESS":
                view.showDetailError();
                break;
            case "GET_REPLy_SUCCESS":
                view.showDetailError();
                break;
            case "GET_CHECK_SUCCESS":
                // The comment page is parsed as NounDto and passed to showNoun with no null check.
                NounDto nounDto = new Gson().fromJson(
                        action.getUserData().toString(),
                        new TypeToken<NounDto>() {
                        }.getType());
                view.showNoun(nounDto);
                break;
            default:
                break;
        }
    }


}
