/*
 * Checks whether the system download component is usable, and opens its app settings page so the
 * user can turn it back on. A single, lazily made instance keeps the application context, so
 * passing an activity does not tie the instance to that activity.
 */
package com.renvarix.edu.mobile.env.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * 系统下载管理器是否可用
 */
public class DownLoadUtils {
    private static final String DOWNLOAD_PACKAGE = "com.android.providers.downloads";
    private static DownLoadUtils instance;
    private Context context;

    private DownLoadUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownLoadUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DownLoadUtils(context);
        }
        return instance;
    }

    /**
     * The enabled and default states count as usable. Any of the three disabled states returns
     * false; for example, DISABLED_USER is reported after the user turned the component off.
     */
    public boolean canDownload() {
        int state;
        try {
            state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_PACKAGE);
        } catch (IllegalArgumentException e) {
            // 找不到下载组件的包时，以系统是否提供下载服务为准
            return context.getSystemService(Context.DOWNLOAD_SERVICE) != null;
        }
        return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
    }

    /**
     * 打开下载管理器的设置页
     */
    public void skipToDownloadManager() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + DOWNLOAD_PACKAGE));
        // Needed because the stored context is the application context, which is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
