/*
 * Lists news items as text rows showing title, creation time and view count. allList replaces the
 * contents of the adapter's own list but does not notify the RecyclerView, so the caller must call
 * a notify method afterwards for the rows to change. A click looks up the row's bean by its
 * current adapter position and passes it to the listener from setOnItemClickListener, if one is
 * set.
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
import com.renvarix.edu.mobile.env.bean.InformationBean;

import java.util.ArrayList;
import java.util.List;

public class NewSubclassAdapter extends RecyclerView.Adapter<NewSubclassAdapter.MyViewholder> {
    /**
     * 声明实现的接口
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Starts empty in the constructor and is only refilled by copying, so the adapter owns this
     * list.
     */
    List<InformationBean.DataBean.NewslistBean> newslistBeanList;
    private Context context;

    public NewSubclassAdapter(Context context) {
        this.context = context;
        newslistBeanList = new ArrayList<>();
    }

    /**
     * 点击接口方法
     *
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, InformationBean.DataBean.NewslistBean data);
    }

    /**
     * 点击接口方法设置接口对象
     *
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Copies the given items instead of keeping the list, so later edits to the caller's list have
     * no effect here.
     */
    public void allList(List<InformationBean.DataBean.NewslistBean> newslistBeanList) {
        this.newslistBeanList.clear();
        this.newslistBeanList.addAll(newslistBeanList);
    }

    @Override
    public MyViewholder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.news_subclass_item_view, parent, false);
        final MyViewholder holder = new MyViewholder(view);
        // A plain click listener, so double taps are not filtered here as they are in the other
        // adapters.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // No position while the row is being removed or the data changed since the last
                // layout.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                InformationBean.DataBean.NewslistBean data = newslistBeanList.get(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, data);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewholder viewholder, int position) {
        viewholder.newsContext.setText(newslistBeanList.get(position).getTitle());
        viewholder.newsTime.setText(newslistBeanList.get(position).getCreatetime());
        // View count plus a suffix, e.g. viewcount 12 shows "12人浏览".
        viewholder.newsBrowsingNumber.setText(newslistBeanList.get(position).getViewcount() + "人浏览");
    }

    @Override
    public int getItemCount() {
        if (newslistBeanList != null) {
            return newslistBeanList.size();
        }
        return 0;
    }

    /**
     * Holds the three text views, filled by ButterKnife.bind from the ids in the BindView
     * annotations.
     */
    class MyViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_context)
        TextView newsContext;
        @BindView(R.id.news_time)
        TextView newsTime;
        @BindView(R.id.news_browsing_number)
        TextView newsBrowsingNumber;

        public MyViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
