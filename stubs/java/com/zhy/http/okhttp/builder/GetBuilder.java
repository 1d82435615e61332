// Stand-in for okhttputils 2.x (com.zhy:okhttputils, not served by any registry); runs on OkHttp 3.
// Collects a GET request's address and query parameters.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetBuilder {
    private final OkHttpClient client;
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder(OkHttpClient client) {
        this.client = client;
    }

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** Adds a query parameter (URL-encoded when the request is built). */
    public GetBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestCall build() {
        HttpUrl base = HttpUrl.get(url);
        HttpUrl.Builder withParams = base.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            withParams.addQueryParameter(e.getKey(), e.getValue());
        }
        return new RequestCall(client.newCall(new Request.Builder().url(withParams.build()).get().build()));
    }
}
