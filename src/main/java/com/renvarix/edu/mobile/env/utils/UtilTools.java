/*
 * Holds a static window helper that does nothing below KitKat, where the translucent status flag
 * does not exist.
 */
package com.renvarix.edu.mobile.env.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class UtilTools {

    /**
     * Lets the window draw under a translucent status bar (API 19 and up).
     */
    public static void TransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
