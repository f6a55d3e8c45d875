/*
 * Fills a course's brief page from the course details held in App. It shows the description as
 * HTML-styled text in an expandable view, a line combining credit year and course type, the
 * teacher's name, and the memo rendered as HTML in a WebView. Views are bound in onCreateView and
 * filled in onViewCreated, so init runs only after binding.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.CourseDeatilsBean;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.widget.ExpandableTextView;
import com.umeng.analytics.MobclickAgent;

public class CoureDetailsBriefFragment extends Fragment {


    @BindView(R.id.expandable_text)
    TextView expandable_text;
    @BindView(R.id.expand_collapse)
    ImageButton expand_collapse;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expand_text_view;
    @BindView(R.id.lecturer_detail)
    WebView lecturer_detail;
    @BindView(R.id.lecturer_name)
    TextView lecturer_name;
    @BindView(R.id.lecturer_introduction)
    TextView lecturer_introduction;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.for_years)
    TextView for_years;
    private View rootView;

    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coure_details_brief_fragment, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void init() {
        // Read once per view creation. App must already hold details with non-null data and
        // course, or these calls throw.
        CourseDeatilsBean courseDeatilsBean = App.getInstance().getCourseDeatilsBean();
        if (courseDeatilsBean.getData().getDescStr() != null) {
            // Html.fromHtml turns the description's markup into styled text; a null description
            // shows a fixed placeholder instead.
            expand_text_view.setText(Html.fromHtml(courseDeatilsBean.getData().getDescStr()));
        } else {
            expand_text_view.setText("暂无介绍");
        }
        // Only the type name is null-checked. The text joins the credit year, the type name and a
        // fixed suffix with nothing between them.
        if (courseDeatilsBean.getData().getCourse().getBaseCourseTypeName() != null)
            year.setText(courseDeatilsBean.getData().getCourse().getCreditYear() + courseDeatilsBean.getData().getCourse().getBaseCourseTypeName() + "科目申报");
        else
            year.setText("没有可申报的年份");
        lecturer_name.setText(courseDeatilsBean.getData().getCourse().getTeachername());
        lecturer_detail.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // With a null base URL, the memo loads as an HTML string in UTF-8, and any relative links
        // in it have no base to resolve against.
        lecturer_detail.loadDataWithBaseURL(null, courseDeatilsBean.getData().getMemo(), "text/html", "UTF-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the next onCreateView binds a fresh set.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CoureDetailsBriefFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CoureDetailsBriefFragment");
    }
}
