// Stand-in for okhttputils 2.x (com.zhy:okhttputils, not served by any registry); runs on OkHttp 3.
// Runs the built request in the background and reports to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Call call;

    public RequestCall(Call call) {
        this.call = call;
    }

    /** A 2xx body goes to onResponse; a failure or another status to onError. The id is 0. */
    public void execute(final StringCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                error(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + c.request().url());
                    }
                    final String body = response.body().string();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onResponse(body, 0);
                        }
                    });
                } catch (final IOException e) {
                    error(c, e);
                } finally {
                    response.close();
                }
            }

            private void error(final Call c, final Exception e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onError(c, e, 0);
                    }
                });
            }
        });
    }
}
