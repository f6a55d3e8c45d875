/*
 * Application subclass that keeps one static reference to itself and holds answer beans that one
 * screen stores and another reads. For example, MainActivity sets the version bean and
 * VideoViewActivity reads the video bean. The static instance is set in onCreate, so getInstance,
 * getApplication and getContext all return null before that and the same object afterwards. The
 * fields are plain and unsynchronized, and live as long as the process.
 */
package com.renvarix.edu.mobile.env.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.renvarix.edu.mobile.env.bean.CourseDeatilsBean;
import com.renvarix.edu.mobile.env.bean.DeclareBean;
import com.renvarix.edu.mobile.env.bean.LoginBean;
import com.renvarix.edu.mobile.env.bean.UpdateSoftBean;
import com.renvarix.edu.mobile.env.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The application; holds the state screens hand to each other. The login bean is never null, its
 * getData() stays null until a login.
 */
public class App extends Application {
    private static App instance;

    /**
     * Starts as an empty bean so readers can call getData() without a null check; setLoginBean
     * needs a non-null bean to keep that true.
     */
    private LoginBean loginBean = new LoginBean();
    private CourseDeatilsBean courseDeatilsBean;
    /**
     * Read by VideoViewActivity after a play answer is stored here; an older bean stays until it
     * is replaced.
     */
    private VideoBean videoBean;
    private UpdateSoftBean updateSoftBean;
    private List<DeclareBean.DataBean.CreditListBean> creditListBean;
    private List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static App getApplication() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public CourseDeatilsBean getCourseDeatilsBean() {
        return courseDeatilsBean;
    }

    public void setCourseDeatilsBean(CourseDeatilsBean courseDeatilsBean) {
        this.courseDeatilsBean = courseDeatilsBean;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public UpdateSoftBean getUpdateSoftBean() {
        return updateSoftBean;
    }

    public void setUpdateSoftBean(UpdateSoftBean updateSoftBean) {
        this.updateSoftBean = updateSoftBean;
    }

    public void setCreditListBean(List<DeclareBean.DataBean.CreditListBean> creditListBean) {
        this.creditListBean = creditListBean;
    }

    public void addACtivity(Activity activity) {
        activities.add(activity);
    }
}
