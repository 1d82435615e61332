/*
 * Extends Retrofit's Callback with four hooks that split a call's outcome into success with a
 * body, empty body, failure with a code, and server error.
 */
package com.syrator.garylianglib.net.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述: Retrofit2.0封装  主要重写4个回调
 *
 */
public interface ResponseCallBack<T> extends Callback<T> {
    //成功 返回的body 不为空
    void onSuccess(Call<T> call, Response<T> response);

    //成功，但是body为空
    void onBodyNull(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Response<T> response, int code);

    void onServerError(Call<T> call, Response<T> response);
}
