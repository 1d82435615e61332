package com.syrator.garylianglib.net.retrofit;

import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 默认回调: sorts a Retrofit response into the four callbacks. An HTTP error goes to
 * onServerError, an empty body to onBodyNull, a BaseDto with result 1 (success) to onSuccess and
 * any other result to onFailure(call, response, result). Bodies of other types count as success.
 */
public class DefResponseCallBackImpl<T> implements ResponseCallBack<T> {

    /** BaseDto.result of a successful request */
    private static final int SUCCESS = 1;

    private static final String TAG = "DefResponseCallBack";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            onServerError(call, response);
        } else if (response.body() == null) {
            onBodyNull(call, response);
        } else if (response.body() instanceof BaseDto && ((BaseDto) response.body()).getResult() != SUCCESS) {
            onFailure(call, response, ((BaseDto) response.body()).getResult());
        } else {
            onSuccess(call, response);
        }
    }

    @Override
    public void onSuccess(Call<T> call, Response<T> response) {
    }

    @Override
    public void onBodyNull(Call<T> call, Response<T> response) {
        L.e(TAG, "body null: " + response);
    }

    @Override
    public void onFailure(Call<T> call, Response<T> response, int code) {
    }

    @Override
    public void onServerError(Call<T> call, Response<T> response) {
        L.e(TAG, "server error: " + response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        L.e(TAG, "request failed: " + t);
    }
}
