/*
 * Lays out the home screen as one RecyclerView list: position 0 is a banner pager, then each
 * section gives a header row followed by its course tiles. setList copies the sections and
 * rebuilds mGroupPositions, the adapter positions of the headers. getItemViewType,
 * getGroupPosition and getChildPosition all read that list to map a flat position back to a
 * section and course. The banner row requests its pictures from the server on each bind and feeds
 * them to a LoopViewPagerAdapter, which start and stop control. Banner and header rows span the
 * full width on grid and staggered layouts.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.HomeAdBean;
import com.renvarix.edu.mobile.env.bean.HomeConfig;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_VIEWPAGER = 0;
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;
    /**
     * Holds the count last computed by getItemCount, which recomputes it on every call.
     */
    int size;
    public Context context;
    private final List<HomeConfig.DataBean> mSections;
    private final List<Integer> mGroupPositions;
    private LoopViewPagerAdapter mPagerAdapter;
    /**
     * Sent to the banner request as the body, through toString.
     */
    String type="lbt_app_index";

    public HomeAdapter(Context context) {
        this.context = context;
        this.mSections = new ArrayList<>();
        this.mGroupPositions = new ArrayList<>();
    }

    /**
     * The list must not be null, since addAll(null) throws; the sections are copied, so later
     * changes to the caller's list do not show.
     */
    public void setList(List<HomeConfig.DataBean> list) {
        mSections.clear();
        mSections.addAll(list);
        notifyDataSetChanged();
        initGroupPositions();
    }

    /**
     * Worked example: sections with 3 and 2 courses give s=0 tmp 0 and header 1, then s=1 tmp
     * 0+3+1=4 and header 5, so mGroupPositions is [1, 5] with courses at 2 to 4 and 6 to 7.
     */
    public void initGroupPositions() {
        mGroupPositions.clear();

        // adapter positions of group headers, shifted by one for the banner at position 0
        int tmpPosition = 0;
        for (int s = 0; s < getGroupCount(); ++s) {
            if (s == 0) {
                tmpPosition = 0;
            } else {
                tmpPosition += getChildCount(s - 1);
                tmpPosition += 1;
            }
            mGroupPositions.add(tmpPosition + 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the banner, even with no sections, when the count is 1.
        if (position == 0) {
            return TYPE_VIEWPAGER;
        } else if (mGroupPositions.contains(position)) {
            return TYPE_GROUP;
        } else {
            return TYPE_CHILD;
        }
    }

    @Override
    public int getItemCount() {
        // One banner row, plus every course, plus one header per section; for the 3 and 2 course
        // example that is 1+5+2=8 rows.
        size = 1;

        for (int s = 0; s < getGroupCount(); ++s) {
            size += getChildCount(s);
        }
        size += getGroupCount();
        return size;
    }

    public int getChildCount(int groupPosition) {
        List<HomeConfig.DataBean.CourselistBean> courselist = mSections.get(groupPosition).getCourselist();
        // A section with a null course list counts as having no children.
        return courselist != null ? courselist.size() : 0;
    }

    public int getGroupCount() {
        return mSections.size();
    }


    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Banner and header rows take the whole span count; course tiles take one span each,
            // so tiles fill the grid columns.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The type is asked of the adapter attached to the RecyclerView when the span
                    // is looked up.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int viewType = adapter.getItemViewType(position);
                    if (isFullSpanType(viewType)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    private boolean isFullSpanType(int viewType) {
        return viewType == TYPE_VIEWPAGER || viewType == TYPE_GROUP;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        int viewType = getItemViewType(position);
        if (isFullSpanType(viewType)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Only staggered grid layouts carry a full-span flag; other layout params are left
            // alone.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type has its own layout: home head for the banner, a header layout and a
        // course tile layout.
        switch (viewType) {
            case TYPE_VIEWPAGER:
                return new ViewPagerHolder(inflate(parent, R.layout.home_head));
            case TYPE_GROUP:
                return new GroupHolder(inflate(parent, R.layout.home_list_itme));
            case TYPE_CHILD:
                return new ChildHolder(inflate(parent, R.layout.home_image_list_itme));
            default:
                throw new IllegalArgumentException("Wrong type!");
        }
    }

    private View inflate(ViewGroup parent, int layout) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, since RecyclerView attaches rows itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_VIEWPAGER:
                onBindViewPagerHolder((ViewPagerHolder) holder);
                break;
            case TYPE_GROUP:
                onBindGroupHolder((GroupHolder) holder, getGroupPosition(position));
                break;
            case TYPE_CHILD:
                onBindChildHolder((ChildHolder) holder, getGroupPosition(position), getChildPosition(position));
                break;
        }
    }

    @Override
    public String toString() {
        // Yields {type='lbt_app_index'}, which is sent as the request body.
        return "{" +
                "type='" + type + '\'' +
                '}';
    }

    /**
     * Each bind of the banner row posts a new request; the pager is filled only when the answer
     * arrives.
     */
    private void onBindViewPagerHolder(final ViewPagerHolder holder) {
        Map<String,String> params=new HashMap<>();
        params.put("siteId", Constant.SITEID);
        params.put("body", this.toString());
        OkHttpUtils.post().url(Utils.andUrl("/channel/getIndexBanner")).params(params).build()
                .execute(new GenericsCallback<HomeAdBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(context, "请求失败");
                    }

                    @Override
                    public void onResponse(HomeAdBean response, int id) {
                        // Code "100" means the account was signed in elsewhere: it shows a notice,
                        // posts a MessageDataEvent with "100" and finishes the host, so context
                        // must be an Activity or the cast throws.
                        if ("100".equals(response.getCode())){
                            ToastUtils.toastS(context,"您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            ((Activity)context).finish();
                        }else if (response.getData() == null) {
                            // An error code comes without the pictures: it fails as onError does.
                            ToastUtils.toastS(context, "请求失败");
                        }else {
                            // The first answer creates the pager adapter and registers it once as
                            // page change listener; later answers reuse the attached one so the
                            // listener is not added twice.
                            if (holder.viewPager.getAdapter() == null) {
                                mPagerAdapter = new LoopViewPagerAdapter(holder.viewPager, holder.indicators);
                                holder.viewPager.setAdapter(mPagerAdapter);
                                holder.viewPager.addOnPageChangeListener(mPagerAdapter);
                                mPagerAdapter.setList(response.getData());
                            } else {
                                // The field is reassigned to the holder's adapter so start and
                                // stop reach the pager that is shown.
                                mPagerAdapter = (LoopViewPagerAdapter) (holder.viewPager.getAdapter());
                                mPagerAdapter.setList(response.getData());
                            }
                        }
                    }
                });
    }


    static class ViewPagerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewPager)
        ViewPager viewPager;
        @BindView(R.id.indicators)
        ViewGroup indicators;

        public ViewPagerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void onBindGroupHolder(GroupHolder holder, int groupPosition) {
        // The header shows the section's ctype text.
        holder.courseType.setText(mSections.get(groupPosition).getCtype());
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_type)
        TextView courseType;

        public GroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void onBindChildHolder(ChildHolder holder, final int parentPosition, final int childPosition) {
       // Indices come from the header map, e.g. with headers [1, 5] position 6 gives section 1,
       // course 0.
       HomeConfig.DataBean.CourselistBean bean = mSections.get(parentPosition).getCourselist().get(childPosition);
        holder.textView.setText(bean.getCname());
        holder.itemView.getResources();

        // Dropping the cached image first makes each bind load the picture again.
        Picasso.with(context).invalidate(bean.getImage());
        Picasso.with(context).load(bean.getImage()).into(holder.imageView);
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The course id is read again from mSections at click time, using the indices
                // captured at bind; "from" is passed as "1".
                bundle.putString("courseId",mSections.get(parentPosition).getCourselist().get(childPosition).getCourseid());
                bundle.putString("from","1");
                context.startActivity(new Intent(context, CourseDetailsActivity.class).putExtras(bundle));
            }
        });
    }


    static class ChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView textView;
        @BindView(R.id.image)
        ImageView imageView;
        @BindView(R.id.relativelayout)
        RelativeLayout relativeLayout;

        public ChildHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Scans header positions from last to first and returns the first one at or before position;
     * with headers [1, 5], position 6 gives 1 and position 3 gives 0. With no header at or before
     * position, as for position 0, the result is 1.
     */
    int getGroupPosition(int position) {
        for (int i = mGroupPositions.size() - 1; i >= 0; --i) {
            if (position >= mGroupPositions.get(i)) {
                return i;
            }
        }
        return 1;
    }

    int getChildPosition(int position) {
        int groupPos = getGroupPosition(position);
        // The child index is the distance past the header minus one, e.g. 7 - 5 - 1 = 1.
        return position - mGroupPositions.get(groupPos) - 1;
    }

    /**
     * start and stop do nothing until the first banner answer has created the pager adapter.
     */
    public void start() {
        if (mPagerAdapter != null) {
            mPagerAdapter.start();
        }
    }

    public void stop() {
        if (mPagerAdapter != null) {
            mPagerAdapter.stop();
        }
    }


}
