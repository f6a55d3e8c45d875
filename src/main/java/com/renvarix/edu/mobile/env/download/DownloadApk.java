/*
 * Downloads the update package through the system DownloadManager and opens the installer once it
 * finishes. downloadApk enqueues the request and saves its id in SharedPreferences. The receiver
 * set up by registerBroadcast compares each completion broadcast's id with that saved id, so
 * registerBroadcast must run before the download ends. unregisterBroadcast releases the receiver.
 * The saved id outlives the process; the receiver exists only while it is registered.
 */
package com.renvarix.edu.mobile.env.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 通过系统下载管理器下载更新包，下载完成后提示安装
 */
public class DownloadApk {
    private static final String FILE_NAME = "update.apk";
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final String PREFS = "download";
    private static final String KEY_ID = "downloadId";
    /**
     * Shared across calls; non-null means a receiver is registered, which makes a second
     * registerBroadcast a no-op.
     */
    private static BroadcastReceiver receiver;

    public static void downloadApk(Context context, String url, String title, String description) {
        // Deletes any earlier update.apk first, so the old package is not left in the download
        // folder.
        removeFile(context);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, FILE_NAME);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        // Overwrites the previous id, so only the latest download triggers the installer.
        prefs(context).edit().putLong(KEY_ID, id).apply();
    }

    public static void registerBroadcast(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // -1 is both the default for a missing extra and the default for a missing
                // preference, so that case returns early; other or older downloads are ignored the
                // same way.
                if (id == -1 || id != prefs(context).getLong(KEY_ID, -1)) {
                    return;
                }
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = manager.getUriForDownloadedFile(id);
                // Null when the download did not complete successfully, so nothing is opened.
                if (uri == null) {
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, APK_TYPE);
                // NEW_TASK is needed because the receiver's context need not be an activity; the
                // read grant lets the installer open the download's content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public static void unregisterBroadcast(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * 删除上次下载的更新包
     */
    public static void removeFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir != null) {
            File file = new File(dir, FILE_NAME);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
