package com.selrolin.morbreeze.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.config.MyApplication;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端: ApiService over Gson.
 * The base URL is the system property "mall.baseUrl", else URLManager.baseUrl; it must end in "/".
 * Once logged in, every request carries the token that login saved (MySp.getToken) in the header
 * "token", the name under which the app hands it to the server elsewhere (MineFragment's "?token=").
 * getInstance(true) is passed only by the page loads (GETs a screen fills itself with); OkHttp may
 * retry those on a failed connection. Every other request, orders and payments among them, is sent
 * once, each on a new connection: a pooled one may have been closed by the server while it was idle.
 */
public class RMer {

    private static RMer retrying;
    private static RMer once;

    private final String baseUrl;
    private final ApiService apiService;

    private RMer(String baseUrl, boolean retry) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(retry)
                .connectionPool(retry ? new ConnectionPool() : new ConnectionPool(0, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Context context = MyApplication.getInstance();
                        String token = context == null ? null : MySp.getToken(context);
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // Results are handed over on the main thread, as Retrofit does on a device.
        final Handler main = new Handler(Looper.getMainLooper());
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }

    public static synchronized RMer getInstance(boolean retry) {
        String baseUrl = System.getProperty("mall.baseUrl", URLManager.baseUrl);
        RMer instance = retry ? retrying : once;
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RMer(baseUrl, retry);
            if (retry) {
                retrying = instance;
            } else {
                once = instance;
            }
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public void enqueue(Call<BaseDto> call, Callback<BaseDto> callback) {
        call.enqueue(callback);
    }
}
