/*
 * Shows a course's lesson catalog in a vertical list. When the static from field is "2", tapping a
 * lesson sends a play request. On a logged-in tap, the user id, token and course id are read from
 * App into static fields, which toString then folds into the request body. A reply with code "100"
 * posts a MessageDataEvent and closes the host activity. Any other reply is stored in App and
 * opens VideoViewActivity with the lesson's extras.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.adapter.CoureCatalogAdapter;
import com.renvarix.edu.mobile.env.bean.CourseDeatilsBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.VideoBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.course.VideoViewActivity;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CoureCatalogFragment extends Fragment {

    @BindView(R.id.recuclerview)
    RecyclerView recuclerview;
    private View rootView;
    private CoureCatalogAdapter coureCatalogAdapter;
    private Unbinder unbinder;
    /**
     * All static, so every instance reads and writes one shared set. siteid starts as
     * Constant.SITEID, and userid, token, courseid and id stay null until a logged-in tap fills
     * them. from is never assigned in this class.
     */
    public static String userid, token, siteid = Constant.SITEID, courseid, id,from;
    public static OneClickListener oneClickListener;

    public void setOneClickListener(OneClickListener oneClickListener) {
        // The static field is written through the instance, so the last listener set on any
        // instance is the one every instance sees.
        this.oneClickListener = oneClickListener;
    }

    public interface OneClickListener {
        void click(int position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coure_catelog_fragment, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

    }

    private void init() {
        // Each call builds a new adapter and layout manager, and drops the previous adapter
        // together with its click listener.
        coureCatalogAdapter = new CoureCatalogAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(layoutManager.VERTICAL);
        recuclerview.setLayoutManager(layoutManager);
        recuclerview.setAdapter(coureCatalogAdapter);
        // "2".equals(from) is false while from is still null, so the list shows but taps start
        // nothing.
        if("2".equals(from)){
            coureCatalogAdapter.setOnItemClickListener(new CoureCatalogAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, CourseDeatilsBean.DataBean.CourseBean.ListBean listBean) {
                    if (Constant.isLogin) {
                        // These chains throw if App holds no login or course details, so a
                        // logged-in tap relies on both being loaded earlier.
                        userid = App.getInstance().getLoginBean().getData().getUserinfo().getId();
                        token = App.getInstance().getLoginBean().getData().getToken();
                        courseid = App.getInstance().getCourseDeatilsBean().getData().getCourse().getId();
                        id = listBean.getId();
                        Map<String, String> params = new HashMap<>();
                        // the request body is the summary of the static fields built by toString()
                        CoureCatalogFragment coureCatalogFragment = new CoureCatalogFragment();
                        // For example, userid "3", courseid "12" and lesson id "7" give
                        // {courseid='12', id='7', siteid='…', userid='3'}, where siteid is the
                        // static value. The token is sent as its own parameter, not inside body.
                        params.put("body", coureCatalogFragment.toString());
                        params.put("token", token);
                        params.put("siteid", siteid);
                        Logger.i("coureCatalogFragment.toString()", coureCatalogFragment.toString());
                        OkHttpUtils.post().url(Utils.andUrl("/course/startPlayCourse")).params(params).build().execute(new GenericsCallback<VideoBean>(new JsonGenericsSerializator()) {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (!isAdded()) {
                                    return;
                                }
                                ToastUtils.toastS(getActivity(), "请求失败");
                            }

                            @Override
                            public void onResponse(VideoBean response, int id) {
                                // The user may have left the screen before the answer came.
                                if (!isAdded()) {
                                    return;
                                }
                                // Code "100" ends this screen: the event goes out, the host
                                // activity finishes, and no video is opened.
                                if ("100".equals(response.getCode())) {
                                    ToastUtils.toastS(getActivity(), "您的账号在其它端口登录,请重新登录");
                                    EventBus.getDefault().post(new MessageDataEvent("100"));
                                    getActivity().finish();
                                } else {
                                    // The full reply goes to App. The intent carries only the
                                    // lesson fields below, plus the static courseid set at the
                                    // start of the tap.
                                    App.getInstance().setVideoBean(response);
                                    Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("Cwno", listBean.getCwno());
                                    bundle.putString("Cwname", listBean.getCwname());
                                    bundle.putString("courseId", courseid);
                                    bundle.putString("coursewareid", listBean.getId());
                                    bundle.putString("studystatus",listBean.getStudystatus());
                                    bundle.putInt("lessonlocation",listBean.getLessonlocation());
                                    bundle.putInt("lessonprocess",listBean.getLessonprocess());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // Finishing the host activity removes it from the back stack,
                                    // so leaving the video does not return to this catalog.
                                    getActivity().finish();
                                }

                            }
                        });
                    } else {
                        ToastUtils.toastS(getActivity(), "请先登录");
                        EventBus.getDefault().post(new MessageDataEvent("请先登录"));
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; calling unbind again without a new bind
        // throws.
        unbinder.unbind();

    }


    @Override
    public String toString() {
        // Reads only static fields, so any instance returns the same text, and unset fields appear
        // as null.
        return "{" +
                "courseid='" + courseid + '\'' +
                ", id='" + id + '\'' +
                ", siteid='" + siteid + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CoureCatalogFragment");
        // Because onActivityCreated also calls init, the first showing builds the adapter twice.
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CoureCatalogFragment");
    }
}
