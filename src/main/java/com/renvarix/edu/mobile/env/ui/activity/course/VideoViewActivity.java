/*
 * Plays the lesson video whose address App holds, titled from the Cwname extra and starting at the
 * lessonlocation extra, and reports the page to the analytics agent. If the stored address is
 * missing, it shows a toast and leaves the player idle.
 */
package com.renvarix.edu.mobile.env.ui.activity.course;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.VideoBean;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.BaseActivity;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import me.xiaopan.android.widget.ToastUtils;

/*
 * 课件播放
 */
public class VideoViewActivity extends BaseActivity {
    VideoView videoView;

    @Override
    protected int getLayoutResId() {
        return R.layout.video_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras bundle must be present; getString gives null for a missing title.
        Bundle bundle = getIntent().getExtras();
        showTitleBar(bundle.getString("Cwname"));
        videoView = (VideoView) findViewById(R.id.video_view);
        VideoBean videoBean = App.getInstance().getVideoBean();
        if (videoBean == null || videoBean.getData() == null || Utils.isEmpty(videoBean.getData().getUrl())) {
            ToastUtils.toastS(this, "视频地址无效");
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // Seconds become milliseconds below: lessonlocation 90 seeks to 90000 ms, and a missing
        // value gives 0, the start.
        videoView.setVideoURI(Uri.parse(videoBean.getData().getUrl()));
        // lessonlocation 为上次学习到的秒数
        videoView.seekTo(bundle.getInt("lessonlocation") * 1000);
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // videoView is set before the early return above, so it is never null here; stopPlayback
        // releases the player.
        videoView.stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频播放");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频播放");
    }
}
