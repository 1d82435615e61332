/*
 * Drives a community feed on a CommunityView. It loads featured topics and paged post lists, likes
 * or unlikes posts, uploads Base64-encoded images and submits new posts built as ApplyDto. Each
 * request goes through sendRequest with a result key. MessageEvent is delivered on the main thread
 * while the instance is registered; it switches on that key to parse the payload and pick a view
 * method. The constructor casts the view to Context, so the view implementation must be one, and
 * every request replaces the call field.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;
import android.util.Base64;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.ApplyDto;
import com.selrolin.morbreeze.model.AvatarsDto;
import com.selrolin.morbreeze.model.CommunityListDto;
import com.selrolin.morbreeze.model.DissertationDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.CommunityView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class CommunityAction extends BaseAction<CommunityView> {

    private final Context context;

    public CommunityAction(CommunityView view) {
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
     * Names its own error key, which MessageEvent handles in the shared error branch.
     */
    public void loadDissertation() {
        RMer rMer = RMer.getInstance(false);
        Call<BaseDto> baseDtoCall = rMer.getApiService().getSpecialCommunity();
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "GET_DISSERTATION_SUCCESS",
                "GET_DISSERTATION_ERROR",
                false);
    }

    /**
     * type, page and pagesize are passed to getCommunityList unchanged; no range is checked here.
     */
    public void loadCommunityList(int type, int page, int pagesize) {
        RMer rMer = RMer.getInstance(false);
        Call<BaseDto> baseDtoCall = rMer.getApiService().getCommunityList(
                type, page, pagesize
        );
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "GET_COMMUNITYLIST_SUCCESS",
                "GET_COMMUNITYLIST_ERROR",
                false);
    }

    public void likePost(int id) {
        RMer rMer = RMer.getInstance(false);
        Call<BaseDto> baseDtoCall = rMer.getApiService().likeCommunity(id
        );
        // Like and unlike share one success key, so MessageEvent handles both the same way and
        // cannot tell which one finished.
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "GET_POSTCANCELLIKE_SUCCESS",
                false);
    }

    public void cancelLikePost(int id) {
        RMer rMer = RMer.getInstance(false);
        Call<BaseDto> baseDtoCall = rMer.getApiService().cancelLikeCommunity(id
        );
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "GET_POSTCANCELLIKE_SUCCESS",
                false);
    }

    /**
     * The post body is sent as given; no field of ApplyDto is checked here.
     */
    public void addCommunityItem(ApplyDto applyDto) {
        RMer rMer = RMer.getInstance(false);
        L.e("post",applyDto.toString());
        Call<BaseDto> baseDtoCall = rMer.getApiService().applyCommunity(
                applyDto
        );
        // A successful post arrives as ADD_COMMUNITYLIST_SUCCESS, which MessageEvent routes to
        // showCommunityError.
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "ADD_COMMUNITYLIST_SUCCESS",
                false);
    }

    public void uploadImage(String imageTemp) {
        // If the file cannot be read, the view gets the error and no upload is sent.
        String imgBase64Code = null;
        try {
            FileInputStream in = new FileInputStream(imageTemp);
            byte[] buffer = StreamUtil.read(in);
            // Every 3 bytes become 4 Base64 characters, with DEFAULT adding line breaks. For
            // example, a 3000-byte image gives 4000 characters before the breaks.
            byte[] encod = Base64.encode(buffer, Base64.DEFAULT);
            imgBase64Code = new String(encod);
        } catch (Exception e) {
            L.e("upload", "cannot read image: " + e.getMessage());
            view.onError(ResUtil.getString(R.string.error), 0);
            return;
        }
        RMer rMer = RMer.getInstance(false);
        // Uses the same single "data" map shape as the comment avatar upload, but sends it to
        // uploadCommunityImage.
        Call<BaseDto> baseDtoCall = rMer.getApiService().uploadCommunityImage(CollectionsUtils.generateMap("data",imgBase64Code));
        this.call = sendRequest(
                rMer,
                baseDtoCall,
                "PPOST_UPLOAD_IMAGE_SUCCESS",
                false);
    }


    //根据键接收推送信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新.....onStoreChange 1  action : " + action.toString());
        String msg = action.getMsg(action);
        switch (action.getType()) {
            // The error keys given in loadDissertation and loadCommunityList are handled like
            // KEY_ERROR.
            case "KEY_ERROR":
            case "GET_DISSERTATION_ERROR":
            case "GET_COMMUNITYLIST_ERROR":
                view.onError(msg, action.getErrorType());
                break;
            case "GET_DISSERTATION_SUCCESS":
                // Parsed from the payload's string form and passed to showDissertation with no
                // null check.
                DissertationDto bean = new Gson().fromJson(
                        action.getUserData().toString(),
                        new TypeToken<DissertationDto>() {
                        }.getType());
                view.showDissertation(bean);
                break;
            case "GET_COMMUNITYLIST_SUCCESS":
                // The page of posts is parsed whole; any empty list is left to the view.
                CommunityListDto communityListDto = new Gson().fromJson(
                        action.getUserData().toString(),
                        new TypeToken<CommunityListDto>() {
                        }.getType());
                view.showCommunityList(communityListDto);
                break;
            // Reached after either likePost or cancelLikePost, with no payload read.
            case "GET_POSTCANCELLIKE_SUCCESS":
                view.showCommunityEmpty();
                break;
            case "ADD_COMMUNITYLIST_SUCCESS":
                view.showCommunityError();
                break;
            case "PPOST_UPLOAD_IMAGE_SUCCESS":
                // The upload reply is parsed as AvatarsDto, the same type the comment form uses
                // for uploaded images.
                AvatarsDto avatarsDto = new Gson().fromJson(
                        action.getUserData().toString(),
                        new TypeToken<AvatarsDto>() {
                        }.getType());
                view.showCommunityAvatar(avatarsDto);
                break;
            default:
                break;
        }
    }
}
