// Stand-in for okhttputils 2.x (com.zhy:okhttputils, not served by any registry); runs on OkHttp 3.
// OkHttpUtils.get() starts a GET request: .url(..).addParams(..).build().execute(callback).
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static GetBuilder get() {
        return new GetBuilder(CLIENT);
    }
}
