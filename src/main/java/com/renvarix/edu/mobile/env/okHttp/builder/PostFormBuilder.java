/*
 * Collects a url and a params map, then build() makes a URL-encoded form POST wrapped in a
 * RequestCall; url() must be called before build().
 */
package com.renvarix.edu.mobile.env.okHttp.builder;

import com.renvarix.edu.mobile.env.okHttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/** A form POST: every param becomes one form field. */
public class PostFormBuilder {

    private String url;
    private Map<String, String> params;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Entries with null values are dropped; for example, {siteId=1, token=null} sends
                // only siteId=1. A null map sends an empty form.
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
        }
        return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
    }
}
