/*
 * Shows the full course catalogue as a paged, pull-to-refresh list under a two-tab drop-down
 * filter (category and sort order), with a cart badge and a search button in the title bar. Filter
 * choices and the paging counter live in fields that toString() turns into the body of each
 * course-list request, so a selection only has to update those fields and set the layout
 * refreshing. Categories are fetched in lazyFetchData, and tapping a category may fetch its
 * sub-categories before the list is reloaded. curriculumRequest is called only from onRefresh and
 * onLoadMore, and a response code of "100" on any request finishes the hosting activity.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.adapter.ConstellationAdapter;
import com.renvarix.edu.mobile.env.adapter.CurriculumTitleAdapter;
import com.renvarix.edu.mobile.env.adapter.GirdDropDownAdapter;
import com.renvarix.edu.mobile.env.adapter.ListDropDownAdapter;
import com.renvarix.edu.mobile.env.adapter.SortItmeListAdapter;
import com.renvarix.edu.mobile.env.bean.CourelistsBean;
import com.renvarix.edu.mobile.env.bean.CurriculumListBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.env.ui.activity.purchase.ShoppingCarActivity;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.renvarix.edu.mobile.env.widget.DropDownMenu;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 全部课程
 */
public class CurriculumFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.title)
    TextView                  title;
    /**
     * Hosts the two filter tabs; init() hands it the popups and uses the swipe-to-load course list
     * as the content under them.
     */
    @BindView(R.id.dropDownMenu)
    DropDownMenu              mDropDownMenu;
    /**
     * Count bubble on the cart icon; created in initViews and updated by onEventMainThread, so it
     * is null until initViews has run.
     */
    Badge                     badge;
    //筛选菜单项
    private String[]                     headers                  = {"全部分类", "智能排序"};
    /**
     * Popup panels for the tabs, in the same order as headers: index 0 is the category panel,
     * index 1 the sort panel.
     */
    private List<View>                   popupViews               = new ArrayList<>();
    private ConstellationAdapter         constellationAdapter;
    private CurriculumTitleAdapter       curriculumTitleAdapter;
    private ListDropDownAdapter          sortAdapter;
    private ListView                     curriculumlistView;
    private SwipeToLoadLayout            swipeToLoadLayout;
    private ListView                     categorylistView;
    private GirdDropDownAdapter          categoryAdapter;
    private ListView                     charlistView;
    /**
     * Top-level sort labels. sorts is parallel to it, so sorts[i] holds the direction choices for
     * sort[i]; an empty entry, as at index 0, means the label applies at once with no second list.
     */
    private String[]                     sort                     = {"最新", "评分", "学时", "价格"};
    private String[][]                   sorts                    = {{}, {"从高到低", "从低到高"},
            {"从高到低", "从低到高"}, {"从高到低", "从低到高"}};
    /**
     * Paging counter sent as page by toString(). After a successful refresh it is 1, and each
     * successful load-more advances it, so it holds the next page to ask for.
     */
    private int                          page                     = 0;
    /**
     * Page size sent with every list request.
     */
    private int                          rows                     = 10;
    /**
     * Category filter sent with the list request: empty after 全部 is chosen, otherwise a category
     * or sub-category id.
     */
    private String                       coursetype               = "";
    private String                       siteId                   = Constant.SITEID;
    /**
     * Index into sort of the last top-level label tapped; the direction list's listener reads it
     * later to know which label a direction belongs to.
     */
    private int                          sortPosition             = 0;
    /**
     * Sort code sent with the list request; "2" is the code the 最新 entry sets, so the default
     * matches the first sort label.
     */
    private String                       orderStatus              = "2";
    private Unbinder                     unbinder;
    /**
     * Rows shown in the course list; replaced on a refresh and appended to on a load-more.
     */
    private List<CurriculumListBean.DataBean> dataBeen                 = new ArrayList<>();
    /**
     * Top-level categories from request(), with a 全部 entry at index 0 whose id is Constant.SITEID.
     */
    private List<CourelistsBean.DataBean>     dataBeanList             = new ArrayList<>();
    /**
     * Sub-categories of the category last tapped, headed by a 全部 entry that carries the parent's
     * id.
     */
    private List<CourelistsBean.DataBean>     datalist                 = new ArrayList<>();
    private View                         sortView;
    private ListView                     sortlistView;
    private ListView                     sortCharlistView;
    /**
     * Recreated each time a label with directions is tapped, so the direction check mark starts
     * fresh for that label.
     */
    private SortItmeListAdapter          itmeListAdapter;
    private View categoryView;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so cart-count events reach the fragment
        // for its whole life, not only while it is visible.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initViews() {
        title.setVisibility(View.VISIBLE);
        title.setText("广东环保教育网");
        badge = new QBadgeView(getActivity()).bindTarget(mRootView.findViewById(R.id.shopping_car));
        badge.setBadgeGravity(Gravity.TOP | Gravity.END);
        badge.setBadgeTextSize(12.0f, true);
        badge.setBadgePadding(4.0f, true);
        // init() builds the popups and the list inside mDropDownMenu, so it has to run once title
        // and mDropDownMenu are available.
        init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event) {
        // Only "updateshopping" messages carry a cart count; other messages, such as the "100"
        // notice this fragment posts itself, are ignored here.
        if ("updateshopping".equals(event.message)) {
            badge.setBadgeNumber(event.num);
        }
    }
    @OnClick({R.id.search, R.id.shopping_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                ToastUtils.toastS(getActivity(), "暂未开放...");
                break;
            case R.id.shopping_car:
                // Constant.isLogin is read at tap time; a logged-out user only gets a prompt.
                if (Constant.isLogin){
                    startActivity(new Intent(getActivity(), ShoppingCarActivity.class));
                }else {
                    ToastUtils.toastS(getActivity(), "请登录");
                }
                break;
        }
    }

    @Override
    public String toString() {
        // Builds the string sent as the body parameter of every list request, so changing its
        // format changes what the server receives. Example: after choosing 价格 then 从低到高 with no
        // category, it holds page=0, rows=10, coursetype='' and orderStatus='5', plus the siteId.
        return "{" +
                "page=" + page +
                ", rows=" + rows +
                ", coursetype='" + coursetype + '\'' +
                ", siteId='" + siteId + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                '}';
    }

    /**
     * Builds the two popup panels, the swipe-to-load list and their listeners, then passes all
     * three views to mDropDownMenu. The category list gets its adapter here, but its click
     * listener is set only after request() has loaded the categories.
     */
    private void init() {
        //init city menu
        categoryView = getActivity().getLayoutInflater().inflate(R.layout.dropdownmentu_itme_listview, null);
        categorylistView = (ListView) categoryView.findViewById(R.id.itme_list);
        charlistView = (ListView) categoryView.findViewById(R.id.char_itme_list);
        //init sort menu
        sortView= getActivity().getLayoutInflater().inflate(R.layout.sort_itme_listview, null);
        sortlistView= (ListView) sortView.findViewById(R.id.sort_itme_list);
        sortCharlistView= (ListView) sortView.findViewById(R.id.sort_char_itme_list);
        sortlistView.setDividerHeight(0);
        sortAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(sort));
        sortlistView.setAdapter(sortAdapter);
        //init popupViews
        popupViews.clear();
        popupViews.add(categoryView);
        popupViews.add(sortView);

        //init curriculumlist
        final View curriculumlist = getActivity().getLayoutInflater().inflate(R.layout.curriculum_fragment, null);
        curriculumlistView = (ListView) curriculumlist.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) curriculumlist.findViewById(R.id.swipeToLoadLayout);
        // The fragment is both listeners; onRefresh and onLoadMore are the only callers of
        // curriculumRequest.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        //init popupChildViews listener
        sortlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved for the direction listener below, which runs later and finds its label
                // through this field, since its own position argument indexes the directions.
                sortPosition = position;
                sortAdapter.setCheckItem(position);
                // Only 最新 has no directions: it sets orderStatus to "2" at once, hides the second
                // list, and refreshes.
                if (sorts[position].length==0){
                    orderStatus="2";
                    sortCharlistView.setVisibility(View.GONE);
                    mDropDownMenu.setTabText(sort[position]);
                    mDropDownMenu.closeMenu();
                    // setRefreshing is posted to the layout's queue so that it runs after this
                    // click and the menu close; the list then reloads through onRefresh with the
                    // updated fields.
                    swipeToLoadLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeToLoadLayout.setRefreshing(true);
                        }
                    });
                }else {

                    sortCharlistView.setVisibility(View.VISIBLE);
                    itmeListAdapter = new SortItmeListAdapter(getActivity(), Arrays.asList(sorts[position]));
                    sortCharlistView.setDividerHeight(0);
                    sortCharlistView.setAdapter(itmeListAdapter);
                    // A new listener replaces the previous one each time a label is tapped. It
                    // maps the label at sortPosition and the chosen direction to a code: 评分 8/7,
                    // 学时 4/3, 价格 6/5 for 从高到低/从低到高. Example: 学时 (sortPosition 2) then 从低到高
                    // (position 1) sets orderStatus to "3".
                    sortCharlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            itmeListAdapter.setCheckItem(position);
                            switch (sort[sortPosition]){
                                case "最新":
                                    orderStatus="2";
                                    break;
                                case "评分":
                                    if ("从高到低".equals(sorts[sortPosition][position])){
                                        orderStatus="8";
                                    }else if ("从低到高".equals(sorts[sortPosition][position])){
                                        orderStatus="7";
                                    }
                                    break;
                                case "学时":
                                    if ("从高到低".equals(sorts[sortPosition][position])){
                                        orderStatus="4";
                                    }else if ("从低到高".equals(sorts[sortPosition][position])){
                                        orderStatus="3";
                                    }
                                    break;
                                case "价格":
                                    if ("从高到低".equals(sorts[sortPosition][position])){
                                        orderStatus="6";
                                    }else if ("从低到高".equals(sorts[sortPosition][position])){
                                        orderStatus="5";
                                    }
                                    break;
                            }
                            // The tab shows the direction label, such as 从高到低, not the sort label.
                            mDropDownMenu.setTabText(sorts[sortPosition][position]);
                            mDropDownMenu.closeMenu();
                            swipeToLoadLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeToLoadLayout.setRefreshing(true);
                                }
                            });
                        }
                    });
                }
            }
        });
        // These lists are later refilled in place with clear/addAll and then notifyDataSetChanged;
        // none is ever reassigned.
        categoryAdapter = new GirdDropDownAdapter(getActivity(), dataBeanList);
        categorylistView.setDividerHeight(0);
        categorylistView.setAdapter(categoryAdapter);

        constellationAdapter = new ConstellationAdapter(getActivity(), datalist);
        charlistView.setDividerHeight(0);
        charlistView.setAdapter(constellationAdapter);

        curriculumTitleAdapter = new CurriculumTitleAdapter(getActivity(), dataBeen);
        curriculumlistView.setAdapter(curriculumTitleAdapter);
        curriculumlistView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more starts only when scrolling stops with the last row visible and the
                // list cannot scroll further down, so a last row still partly off-screen does not
                // trigger it.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    if (!ViewCompat.canScrollVertically(view, 1)) {// 判断列表是否滑动到最底端
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


        // Headers and popups are matched by index, and curriculumlist becomes the content under
        // the tabs.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, curriculumlist);

        curriculumlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's id goes to the details screen as courseId, with from set to "1".
                CurriculumListBean.DataBean item = (CurriculumListBean.DataBean) curriculumTitleAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("courseId", item.getId());
                bundle.putString("from", "1");
                startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtras(bundle));
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dropdownmenu;
    }

    @Override
    protected void lazyFetchData() {
        // The category request and the list refresh are not chained: the list loads with whatever
        // coursetype is current, whether or not categories have arrived.
        request();
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Fetches the top-level categories by sending body "0". On success it rebuilds dataBeanList
     * with 全部 in front and attaches the category click listener; until then, taps on the category
     * list do nothing.
     */
    private void request() {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", Constant.SITEID);
        map.put("body", "0");

        OkHttpUtils.post().url(Utils.andUrl(Constant.TYPE)).params(map).build().execute(new GenericsCallback<CourelistsBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.toastS(getActivity(), "请求失败");
            }
            @Override
            public void onResponse(CourelistsBean bean, int id) {
                // Per its toast, code "100" means the account signed in elsewhere: the fragment
                // posts MessageDataEvent("100") and finishes its activity instead of touching any
                // list.
                if ("100".equals(bean.getCode())) {
                    ToastUtils.toastS(getActivity(), "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    getActivity().finish();
                } else {
                    // Cleared before adding so repeated loads don't duplicate entries; a null data
                    // field leaves only the 全部 entry.
                    dataBeanList.clear();
                    if (bean.getData()!=null) {
                        dataBeanList.addAll(bean.getData());
                    }
                    CourelistsBean.DataBean allCourseBean=new CourelistsBean.DataBean();
                    allCourseBean.setName("全部");
                    allCourseBean.setId(Constant.SITEID);
                    // Inserted at index 0 with id Constant.SITEID; the click listener recognises
                    // 全部 by that id.
                    dataBeanList.add(0, allCourseBean);
                    categoryAdapter.notifyDataSetChanged();
                    // Installed only after the categories arrive; position indexes dataBeanList
                    // directly.
                    categorylistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            categoryAdapter.setCheckItem(position);
                            Map<String, String> map = new HashMap<>();
                            map.put("siteId", Constant.SITEID);
                            map.put("body", dataBeanList.get(position).getId());
                            // Any entry whose id equals Constant.SITEID clears the filter without
                            // a sub-category request.
                            if (Constant.SITEID.equals(dataBeanList.get(position).getId())){
                                coursetype="";
                                charlistView.setVisibility(View.GONE);
                                mDropDownMenu.setTabText(dataBeanList.get(position).getName());
                                mDropDownMenu.closeMenu();
                                swipeToLoadLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeToLoadLayout.setRefreshing(true);
                                    }
                                });
                            }else {
                                // Asks for the children of the tapped category by sending its id
                                // as body.
                                OkHttpUtils.post().url(Utils.andUrl(Constant.TYPE)).params(map).build().execute(new GenericsCallback<CourelistsBean>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // Shows the exception's message, for a long duration.
                                        ToastUtils.toastL(getActivity(), e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(final CourelistsBean courseBean, int id) {
                                        // Same "100" handling as in request().
                                        if ("100".equals(courseBean.getCode())) {
                                            ToastUtils.toastS(getActivity(), "您的账号在其它端口登录,请重新登录");
                                            EventBus.getDefault().post(new MessageDataEvent("100"));
                                            getActivity().finish();
                                        } else {
                                            // The 全部 head is inserted into the response's own list
                                            // before it is copied, so an empty but non-null list
                                            // still yields one entry and shows the second list;
                                            // only a null data field leaves datalist empty.
                                            datalist.clear();
                                            if (courseBean.getData()!=null) {
                                                CourelistsBean.DataBean allCourseBean=new CourelistsBean.DataBean();
                                                allCourseBean.setId(dataBeanList.get(position).getId());
                                                allCourseBean.setName("全部");
                                                courseBean.getData().add(0, allCourseBean);
                                                datalist.addAll(courseBean.getData());
                                            }
                                            constellationAdapter.notifyDataSetChanged();
                                            // When the server returned no sub-categories, datalist
                                            // stays empty. The tab then shows the parent name, and
                                            // the list is filtered by that category.
                                            if (!datalist.isEmpty()) {
                                                charlistView.setVisibility(View.VISIBLE);
                                                charlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        constellationAdapter.setCheckItem(position);
                                                        mDropDownMenu.setTabText(datalist.get(position).getName());
                                                        // Choosing the 全部 head sets coursetype to the parent
                                                        // id, while a child sets its own id. Example: a
                                                        // parent with id p and children a and b gives
                                                        // datalist [全部(p), a, b], and position 2 sets
                                                        // coursetype to b's id.
                                                        coursetype = datalist.get(position).getId();
                                                        mDropDownMenu.closeMenu();
                                                        swipeToLoadLayout.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                swipeToLoadLayout.setRefreshing(true);
                                                            }
                                                        });
                                                    }
                                                });
                                            } else {
                                                // With no second list, the parent's own id becomes
                                                // the filter.
                                                coursetype=dataBeanList.get(position).getId();
                                                mDropDownMenu.setTabText(dataBeanList.get(position).getName());
                                                mDropDownMenu.closeMenu();
                                                swipeToLoadLayout.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        swipeToLoadLayout.setRefreshing(true);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the current field state as body. On success it either replaces the rows (isRefresh) or
     * appends them; page changes only in that branch, so a failed request leaves both the rows and
     * the counter as they were.
     */
    private void curriculumRequest(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        // toString() is evaluated here, before this method returns, which is what lets onRefresh
        // swap page around the call.
        map.put("body", toString());

        OkHttpUtils.post().url(Utils.andUrl(Constant.COURSELISTS)).params(map).build().execute(new GenericsCallback<CurriculumListBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both indicators are stopped whichever kind of request failed.
                if (swipeToLoadLayout!=null){
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onResponse(CurriculumListBean bean, int id) {
                // Same "100" handling as in request().
                if ("100".equals(bean.getCode())) {
                    ToastUtils.toastS(getActivity(), "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    getActivity().finish();
                } else {
                    // Trace: the refresh asked for page 0 and sets page to 1; the next load-more
                    // asks for page 1 and sets it to 2, and so on. A load-more that returns no
                    // rows still advances page.
                    if (isRefresh) {
                        dataBeen.clear();
                        page=1;
                    }else {
                        page++;
                    }
                    // A null data field adds no rows, but the indicators are still stopped below.
                    if (bean.getData()!=null){
                        dataBeen.addAll(bean.getData());
                    }
                    curriculumTitleAdapter.notifyDataSetChanged();
                    if (swipeToLoadLayout!=null){
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // The same page name is used in onPageStart and onPageEnd, so Umeng pairs the two calls
        // into one page visit.
        MobclickAgent.onPageEnd("全部课程");
        // Stops any refreshing or loading indicator when leaving the page; a response that arrives
        // later still updates the rows.
        if (swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("全部课程");
    }

    @Override
    public void onLoadMore() {
        // Asks with the current page; the counter advances only once the response succeeds.
        curriculumRequest(false);
    }

    @Override
    public void onRefresh() {
        // Set before curriculumRequest reads toString(), so a refresh always asks with page=0; put
        // back after, so a failed refresh leaves the next load-more on its page.
        int loaded = page;
        page = 0;
        curriculumRequest(true);
        page = loaded;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
