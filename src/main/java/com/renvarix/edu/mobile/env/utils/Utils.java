/*
 * Static helpers for the rest of the app: URLs under Constant.HOST, a null-or-empty test, price
 * and time text in a fixed locale, the screen width in pixels, and JSON string quoting through one
 * Gson.
 */
package com.renvarix.edu.mobile.env.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renvarix.edu.mobile.env.constant.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    /**
     * HTML escaping is off, so characters such as < > and & are written as they are, not as
     * unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String andUrl(String path) {
        return Constant.HOST + path;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static String formatPrice(double price) {
        // Always two decimals with a dot, whatever the device locale: 500 gives 500.00.
        return String.format(Locale.US, "%.2f", price);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The current time as yyyy-MM-dd HH:mm:ss. */
    public static String getTime() {
        // A new formatter on every call, since SimpleDateFormat is not safe to share across
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The value as a quoted JSON string, quotes and backslashes escaped; null gives null. */
    public static String jsonString(String value) {
        return GSON.toJson(value);
    }
}
