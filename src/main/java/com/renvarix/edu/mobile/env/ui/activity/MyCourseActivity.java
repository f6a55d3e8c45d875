/*
 * Hosts MyCourseFragment below a titled bar, and reports page start and end to the analytics
 * agent.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.os.Bundle;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.ui.fragment.MyCourseFragment;
import com.umeng.analytics.MobclickAgent;

/*
 * 我的课程
 */
public class MyCourseActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.my_course_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleBar("我的课程");
        // After recreation, the fragment manager restores the fragment itself; replacing it again
        // would discard the restored fragment and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.my_course_container, new MyCourseFragment())
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的课程");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的课程");
    }
}
