/*
 * Shows the "my exams" screen: four tabs of MyExaminationFragment, one per exam status, in a pager
 * linked to a sliding tab strip. onCreate binds the views, sets the title and hides the cart view;
 * dataLoad then builds every fragment at once, attaches the adapter, selects the first tab and
 * hides the progress bar. No network work happens here. onResume and onPause report page start and
 * end under the same name.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.ui.fragment.MyExaminationFragment;
import com.renvarix.edu.mobile.env.widget.pagerslidingTabStrip.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyExaminationActivity extends BaseActivity {

    @BindView(R.id.more_back)
    LinearLayout moreBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip courseSliding;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Bound only so that onCreate can hide it.
     */
    @BindView(R.id.shopping_car)
    RelativeLayout shoppingCar;
    Adapter adapter;
    /**
     * Tab labels (All, not taken, not passed, passed). getFragment switches on these exact
     * strings, so renaming a label also means renaming its case.
     */
    public static String[] TITLES = {"全部", "未考试", "未通过", "已通过"};

    @Override
    protected int getLayoutResId() {
        return R.layout.my_examination_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("我的考试");
        moreBack.setVisibility(View.VISIBLE);
        shoppingCar.setVisibility(View.GONE);
        dataLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd bracket the visible time and must use the same page name.
        MobclickAgent.onPageStart("我的考试");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的考试");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.more_back)
    public void onClick() {
        finish();
    }

    /**
     * Picks the fragment by label, not by position: the label at position 2 matches its case and
     * gives newInstance(2). Every TITLES entry needs a case here; an unmatched label returns null,
     * and dataLoad adds that null to the adapter.
     */
    protected Fragment getFragment(int position) {
        switch (TITLES[position]) {
            case "全部":
                return MyExaminationFragment.newInstance(0);
            case "未考试":
                return MyExaminationFragment.newInstance(1);
            case "未通过":
                return MyExaminationFragment.newInstance(2);
            case "已通过":
                return MyExaminationFragment.newInstance(3);
        }
        return null;
    }

    private void dataLoad() {
        adapter = new Adapter(getSupportFragmentManager());
        for (int i = 0; i < TITLES.length; i++) {
            Fragment fragment = getFragment(i);
            adapter.addFragment(fragment, TITLES[i]);
        }
        viewPager.setAdapter(adapter);
        courseSliding.setViewPager(viewPager);
        // Explicitly selects the first tab, All.
        viewPager.setCurrentItem(0);
        // Hidden once the pages are in place, since nothing is loaded here.
        progressbar.setVisibility(View.GONE);
    }

    /**
     * Holds fragments and titles in parallel lists indexed by page position; addFragment keeps
     * them the same length.
     */
    protected static class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<CharSequence> titles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, CharSequence title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

}
