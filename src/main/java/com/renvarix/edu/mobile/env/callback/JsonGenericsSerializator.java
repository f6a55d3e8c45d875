/*
 * Turns answer text into an object of a runtime Type using one reused Gson instance; empty text
 * gives null.
 */
package com.renvarix.edu.mobile.env.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonGenericsSerializator {

    private final Gson gson = new Gson();

    public <T> T transform(String response, Type type) {
        return gson.fromJson(response, type);
    }
}
