// Stand-in for the me.xiaopan android utils library (ToastUtils).
package me.xiaopan.android.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void toastS(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void toastL(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
