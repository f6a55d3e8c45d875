/*
 * Shows a user's courses in a RecyclerView, each row with image, name, type, credit hours and a
 * study status label. Each row created in onCreateViewHolder gets a click listener that filters
 * double taps. That listener looks up the row's bean by its current adapter position and passes it
 * to the listener set with setOnItemClickListener, if there is one. onBindViewHolder fills each
 * row from rowsBeen at the bound position.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.MyCourseBean;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.widget.clickListener.NoDoubleClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyCourseFragmentAdapter extends RecyclerView.Adapter<MyCourseFragmentAdapter.MyViewHolder> {
    /**
     * 声明实现的接口
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    Context context;
    /**
     * Held by reference, not copied, so the caller's later changes to this list are what the rows
     * show once the adapter is notified; a null list gives zero items.
     */
    List<MyCourseBean.DataBean.ResultBean.RowsBean> rowsBeen;

    int position;

    public MyCourseFragmentAdapter(Context context, List<MyCourseBean.DataBean.ResultBean.RowsBean> rowsBeen) {
        this.context = context;
        this.rowsBeen = rowsBeen;
    }

    /**
     * 点击接口方法
     *
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the clicked row view, that view's tag cast to String, and the bean for the row.
         */
        void onItemClick(View view, String id, MyCourseBean.DataBean.ResultBean.RowsBean bean);
    }

    /**
     * 点击接口方法设置接口对象
     *
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.my_course_fragment_item, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Position is read at click time, not captured at bind time, so it follows rows
                // that moved after binding.
                int position = holder.getAdapterPosition();
                // No position while the row is being removed or the data changed since the last
                // layout.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                MyCourseBean.DataBean.ResultBean.RowsBean data = rowsBeen.get(position);
                if (mOnItemClickListener != null) {
                    // view is the inflated row, the same view the listener is attached to, and its
                    // tag is what arrives as the id argument.
                    mOnItemClickListener.onItemClick(view, (String) view.getTag(), data);
                }
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The image URL is HOST followed by the course's cimage path; the default icon shows until
        // the image loads.
        Picasso.with(context).load(Constant.HOST + rowsBeen.get(position).getCimage()).placeholder(R.drawable.default_icon).into(holder.courseImage);
        holder.courseName.setText(rowsBeen.get(position).getCname());
        // Study codes "01", "02" and "03" give the not studied, studying and studied labels; any
        // other code leaves courseAmount unchanged.
        switch (rowsBeen.get(position).getStudystatus()) {
            case "01":
                holder.courseAmount.setText("未学习");
                break;
            case "02":
                holder.courseAmount.setText("学习中");
                break;
            case "03":
                holder.courseAmount.setText("已学习");
                break;
            default:
                break;
        }

        holder.courseType.setText(rowsBeen.get(position).getCourseTypeName());
        // Credit count followed by the hours suffix, e.g. creditnum 4 shows "4课时".
        holder.courseTime.setText(rowsBeen.get(position).getCreditnum() + "课时");
    }

    @Override
    public int getItemCount() {
        if (rowsBeen != null) {
            return rowsBeen.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the row's position.
        return position;
    }

    /**
     * Holds the five row views; ButterKnife.bind fills them from the ids in the BindView
     * annotations.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_image)
        ImageView courseImage;
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.course_type)
        TextView courseType;
        @BindView(R.id.course_time)
        TextView courseTime;
        @BindView(R.id.course_amount)
        TextView courseAmount;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
