/*
 * Lists the comments for the course currently held in App. initViews attaches a vertical list
 * backed by a new adapter. lazyFetchData posts the site id and the first lesson's course id to the
 * comment endpoint and hands the returned rows to that adapter. getLayoutId names the layout that
 * BaseFragment uses for this page.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.adapter.CoureCommetAdapter;
import com.renvarix.edu.mobile.env.bean.CoureCommentBean;
import com.renvarix.edu.mobile.env.bean.CourseDeatilsBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CoureCommentFragment extends BaseFragment {


    @BindView(R.id.comment)
    RecyclerView recyclerView;
    private CoureCommetAdapter coureCommetAdapter;

    @Override
    public void initViews() {
        // This adapter has to exist before lazyFetchData's reply arrives, because onResponse
        // writes into it.
        coureCommetAdapter = new CoureCommetAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(layoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(coureCommetAdapter);
    }

    @Override
    protected void lazyFetchData() {
        Map<String, String> param = new HashMap<>();
        param.put("siteId", Constant.SITEID);
        // Throws if App has no course details yet. A null or empty lesson list sends no request
        // and leaves the list empty.
        List<CourseDeatilsBean.DataBean.CourseBean.ListBean> list = App.getInstance().getCourseDeatilsBean().getData().getCourse().getList();
        if (list != null && list.size() > 0) {
            // The body is a single course id taken from the first lesson, not a JSON object. For
            // example, a first lesson with courseid "12" sends body "12".
            param.put("body", list.get(0).getCourseid());
            OkHttpUtils.post().url(Utils.andUrl("/course/comment")).params(param).build().execute(new GenericsCallback<CoureCommentBean>(new JsonGenericsSerializator()) {


                // A failure leaves the list as it was and says so.
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (isAdded()) {
                        ToastUtils.toastS(getActivity(), "请求失败");
                    }
                }

                @Override
                public void onResponse(CoureCommentBean response, int id) {
                    // Code "100" posts a MessageDataEvent and finishes the host activity instead
                    // of showing rows.
                    if ("100".equals(response.getCode())) {
                        ToastUtils.toastS(getActivity(), "您的账号在其它端口登录,请重新登录");
                        EventBus.getDefault().post(new MessageDataEvent("100"));
                        getActivity().finish();
                    } else {
                        // The rows are passed to the adapter, and then the whole list is redrawn,
                        // not just the inserted range.
                        coureCommetAdapter.addll(response.getData().getRows());
                        coureCommetAdapter.notifyDataSetChanged();
                    }

                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.coure_commet_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the page's visible time is tracked.
        MobclickAgent.onPageStart("CoureCommentFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CoureCommentFragment");
    }
}
