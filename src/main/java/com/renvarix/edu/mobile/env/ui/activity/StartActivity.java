/*
 * Shows a splash screen with a transparent status bar, then after one second opens MainActivity
 * and finishes itself, so Back does not return to the splash. It also reads and writes a
 * first-install flag in the private preferences file oneInstall.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.utils.UtilTools;

public class StartActivity extends Activity {

    StartActivity startActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity = this;
        UtilTools.TransparentStatusBar(startActivity);
        setContentView(R.layout.start_acivity);

        // The Handler is created on the main thread, so run executes there about 1000 ms later,
        // even if the user has left the splash screen by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent =new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
                StartActivity.this.finish();
            }
        }, 1000);
    }


    public void getOneInstall() {
        SharedPreferences sp = getSharedPreferences("oneInstall", MODE_PRIVATE);
        // Defaults to true when the key has never been written, so a fresh install reads as a
        // first install.
        Constant.ONEINSTALL = sp.getBoolean("oneInstall", true);
    }

    /**保存是否是第一次安装*/
    public static void saveOneInstall(Context mContext, boolean isFirst) {
        SharedPreferences sp = mContext.getSharedPreferences("oneInstall", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("oneInstall",isFirst);
        // commit writes synchronously and returns only once the value is stored.
        edit.commit();
    }
}
