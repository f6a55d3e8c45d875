/*
 * Runs one built OkHttp request asynchronously and routes the result to a GenericsCallback.
 * Parsing happens on OkHttp's worker thread. Both success and failure are posted to the main
 * looper, so callbacks may touch views.
 */
package com.renvarix.edu.mobile.env.okHttp.request;

import android.os.Handler;
import android.os.Looper;

import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Sends the request off the main thread; the answer or the error reaches the callback on the main thread. */
public class RequestCall {

    /**
     * Every callback receives 0 as its id.
     */
    private static final int ID = 0;
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public void execute(final GenericsCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sendError(call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                // try-with-resources closes the body on every path, including parse failures.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx code, such as 404, becomes an IOException, so it reaches
                        // onError instead of the parser.
                        throw new IOException("request failed, response code " + response.code());
                    }
                    // Parsing runs here on the worker thread. Any exception it throws, such as
                    // JsonParseException, is caught below and goes to onError.
                    final Object result = callback.parseNetworkResponse(body.string());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e);
                }
            }

            private void sendError(final Call call, final Exception e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, ID);
                    }
                });
            }
        });
    }
}
