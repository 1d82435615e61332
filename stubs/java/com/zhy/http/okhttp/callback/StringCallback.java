// Stand-in for okhttputils 2.x (com.zhy:okhttputils, not served by any registry); runs on OkHttp 3.
// Receives a request's body as a String, or the error; both on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
