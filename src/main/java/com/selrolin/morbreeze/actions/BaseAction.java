/*
 * Base class shared by the screen actions: it holds the attached view, enqueues Retrofit calls
 * through RMer and turns each outcome into an event via sendEvent, which subclasses receive in
 * their own @Subscribe methods. A success posts the caller's success type with the response body.
 * A failure posts either the caller's error type or KEY_ERROR, depending on which sendRequest
 * overload was used. A result of -2 also fires the optional NoLoginListener before the error
 * event.
 */
package com.selrolin.morbreeze.actions;

import com.selrolin.morbreeze.net.RMer;
import com.syrator.garylianglib.actions.ActionCreator;
import com.syrator.garylianglib.event.EventBusUtils;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.net.retrofit.DefResponseCallBackImpl;
import com.syrator.garylianglib.util.L;

import retrofit2.Call;
import retrofit2.Response;

public class BaseAction<V> extends ActionCreator {
    /**
     * view and mView are set together by attachView and detachView; the subclasses here read view.
     */
    public V view;
    public V mView;
    public Object subscriber;
    /**
     * Holds the call that sendRequest last returned to a subclass; each new request overwrites it.
     */
    public Call<BaseDto> call;
    public NoLoginListener noLoginListener;
    public interface NoLoginListener{
        void onNoLogin();
    }

    public void attachView(V view) {
        this.view = view;
        this.mView = view;
    }

    public void detachView() {
        this.view = null;
        this.mView = null;
    }

    /**
     * Four-argument form: a success posts successType, while every failure kind posts the shared
     * KEY_ERROR type, so subscribers must handle KEY_ERROR to see errors from these calls.
     */
    public Call<BaseDto> sendRequest(RMer client, Call<BaseDto> call, final String successType,final boolean isHasResp) {
        client.enqueue(call, new DefResponseCallBackImpl<BaseDto>() {
            @Override
            public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                L.e("xx", "onSuccess."+successType +"  "+response.body().toString());
                if (isHasResp) {
                    L.e("MySharedPreferencesUtil", "成功登陆"+"onSuccess."+ successType +"  " + response.body().toString());
                    // handleResponse is empty here and runs only when isHasResp is true, before
                    // the success event is posted; a subclass can override it to act on the
                    // response first.
                    handleResponse(successType, response);
                }
                sendEvent(successType,   response.body().getResult(),  "key_default_action_obj_",  response.body());

            }


            @Override
            public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int code) {
                L.e("lsh-pass", "response " + response.toString());
                // result -2 means the user is not logged in
                if (response.body().getResult() == -2) {
                    if (noLoginListener != null) {
                        noLoginListener.onNoLogin();
                    }
                }
                sendEvent("KEY_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<BaseDto> call, Throwable t) {
                // A transport failure with no HTTP response reports ActionCreator.netError as the
                // error code and NETWORK_TIPS as the message.
                sendEvent("KEY_ERROR", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);
            }

            @Override
            public void onServerError(Call<BaseDto> call, Response<BaseDto> response) {
                super.onServerError(call, response);
                L.e("lsh-pass", "response1 " + response.toString());
                // The HTTP status becomes the error code, and the message is NETERROR_TIPS
                // followed by it; for example, a 500 reply gives NETERROR_TIPS + "500".
                sendEvent("KEY_ERROR", response.code(), "KEY_MSG", NETERROR_TIPS + response.code());
            }
        });
        return call;
    }

    /**
     * Same flow as the four-argument form, except that every failure posts the caller's errorType,
     * so each request's errors can reach their own case.
     */
    public Call<BaseDto> sendRequest(RMer client, Call<BaseDto> call, final String successType,final String errorType,final boolean isHasResp) {
        client.enqueue(call, new DefResponseCallBackImpl<BaseDto>() {
            @Override
            public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                L.e("xx", "onSuccess."+successType +"  "+response.body().toString());
                if (isHasResp) {
                    L.e("MySharedPreferencesUtil", "成功登陆"+"onSuccess."+ successType +"  " + response.body().toString());
                    handleResponse(successType, response);
                }
                sendEvent(successType,   response.body().getResult(),  "key_default_action_obj_",  response.body());

            }


            @Override
            public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int code) {
                // result -2 means the user is not logged in
                if (response.body().getResult() == -2) {
                    if (noLoginListener != null) {
                        noLoginListener.onNoLogin();
                    }
                }
                // The login listener runs first, and the error event is still posted afterwards
                // with the server's result code and message.
                sendEvent(errorType, response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<BaseDto> call, Throwable t) {
                L.e("lsh-pass", "onFailure " + t.toString());
                sendEvent(errorType, ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);
            }

            @Override
            public void onServerError(Call<BaseDto> call, Response<BaseDto> response) {
                super.onServerError(call, response);
                L.e("lsh-pass", "onServerError " + response.toString());
                sendEvent(errorType, response.code(), "KEY_MSG", NETERROR_TIPS + response.code());
            }
        });
        return call;
    }


    public void handleResponse(String successType, Response<BaseDto> response) {
    }

    public void register(Object subscriber) {
        this.subscriber = subscriber;
        EventBusUtils.register(subscriber);
    }

    public void register() {
        register(this);
    }

    public void unregister(Object subscriber) {
        this.subscriber = null;
        EventBusUtils.unregister(subscriber);
    }

    /**
     * Unregisters the subscriber remembered by the last register call without clearing it, unlike
     * unregister(Object).
     */
    public void unregister() {
        EventBusUtils.unregister(subscriber);
    }

    public void setNoLoginListener(NoLoginListener listener) {
        this.noLoginListener = listener;
    }


}
