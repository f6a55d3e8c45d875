/*
 * Entry point for requests: post() starts a fresh form builder on each call, while every request
 * runs on one shared OkHttpClient and its connection pool.
 */
package com.renvarix.edu.mobile.env.okHttp;

import com.renvarix.edu.mobile.env.okHttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final OkHttpClient okHttpClient = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
