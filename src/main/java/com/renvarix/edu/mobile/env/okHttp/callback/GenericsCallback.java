/*
 * Receives a request's outcome: RequestCall calls parseNetworkResponse on a background thread,
 * then calls onResponse or onError on the main thread.
 */
package com.renvarix.edu.mobile.env.okHttp.callback;

import com.google.gson.JsonParseException;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * T is read from the subclass's type argument ({@code new GenericsCallback<LoginBean>(...) {...}}). Used
 * raw, with no type argument, the answer text itself is handed to onResponse.
 */
public abstract class GenericsCallback<T> {

    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(String text) {
        // Only the direct superclass is read, so a subclass of a subclass that has no type
        // argument of its own gets the raw text.
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return (T) text;
        }
        T result = serializator.transform(text, ((ParameterizedType) superclass).getActualTypeArguments()[0]);
        // Gson gives null for empty text; throwing here sends that case to onError through
        // RequestCall's catch block.
        if (result == null) {
            throw new JsonParseException("empty answer");
        }
        return result;
    }
}
