/*
 * Feeds a RecyclerView with the lesson list from the course details held by App, one timeline row
 * per lesson with its name, time, progress bar and percentage. The constructor keeps the list
 * reference found at that moment. Row clicks go to a listener set through setOnItemClickListener.
 * That listener receives the clicked view, the view's tag as a String and the lesson at the
 * holder's current position.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.CourseDeatilsBean;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.widget.NumberCircleProgressBar;

import java.util.List;

/**
 * RecyclerView  时间轴list
 */

public class CoureCatalogAdapter extends RecyclerView.Adapter<CoureCatalogAdapter.MyViewHolder> {

    Context mContext;
    private List<CourseDeatilsBean.DataBean.CourseBean.ListBean> list;
    /**
     * Null until set; clicks are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public CoureCatalogAdapter(Context context) {
        this.mContext = context;
        // The getter chain needs the course details already loaded in App, with data and course
        // present; otherwise a NullPointerException is thrown here.
        list =App.getInstance().getCourseDeatilsBean().getData().getCourse().getList();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(mContext).inflate(R.layout.coure_catalog_item_view, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's position at click time, not at creation,
                // since one holder is rebound to many rows.
                int position = holder.getAdapterPosition();
                CourseDeatilsBean.DataBean.CourseBean.ListBean listBean = list.get(position);
                if (mOnItemClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    mOnItemClickListener.onItemClick(v, (String) v.getTag(), listBean);
                }
            }
        });

        return holder;
    }

    int position;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        this.position = position;
        holder.item_timeline_content.setText(list.get(position).getCwname());
        holder.item_timeline_text.setText(list.get(position).getTime());
        // The same lessonprocess value drives the bar and the label; e.g. 40 sets the progress to
        // 40 and shows "40%".
        holder.numbercircleprogress_bar.setProgress(list.get(position).getLessonprocess());
        holder.item_timeline_time.setText(list.get(position).getLessonprocess() + "%");
        // Only the last row hides the connecting line, so the timeline ends there. The else branch
        // must restore it because holders are reused; e.g. with 5 lessons only position 4 hides
        // it.
        if (position == list.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }


    /**
     * ButterKnife.bind in the constructor fills the annotated fields from itemView.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_timeline_view)
        View line;
        @BindView(R.id.item_timeline_time)
        TextView item_timeline_time;
        @BindView(R.id.numbercircleprogress_bar)
        NumberCircleProgressBar numbercircleprogress_bar;
        @BindView(R.id.item_timeline_content)
        TextView item_timeline_content;
        @BindView(R.id.item_timeline_text)
        TextView item_timeline_text;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    //定义接口
    public interface OnRecyclerViewItemClickListener {
        /**
         * data is the clicked view's tag cast to String; listBean is the lesson at the clicked
         * position.
         */
        void onItemClick(View view, String data, CourseDeatilsBean.DataBean.CourseBean.ListBean listBean);

    }

}
