/*
 * Lists a user's exams in a RecyclerView, each row showing the course image, name and exam result.
 * Tapping a row, with double taps filtered, starts ExaminationActivity with the row's id under
 * "courseid" and its examstatus under "examstatus". Rows come from the list given to the
 * constructor, which is held by reference; a null list gives zero rows.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.MyExaminationBean;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.ui.activity.ExaminationActivity;
import com.renvarix.edu.mobile.env.widget.clickListener.NoDoubleClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyExaminationAdapter extends RecyclerView.Adapter<MyExaminationAdapter.MyViewHolder> {

    Context context;
    List<MyExaminationBean.DataBean> dataBeen;

    public MyExaminationAdapter(Context context, List<MyExaminationBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_examination_item, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // Position is read at click time, so the extras describe the row as it is now, not
                // as it was when bound.
                int position = holder.getAdapterPosition();
                bundle.putString("courseid", dataBeen.get(position).getId());
                bundle.putString("examstatus", dataBeen.get(position).getExamstatus());
                context.startActivity(new Intent(context, ExaminationActivity.class).putExtras(bundle));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The image URL is HOST plus the cimage path, with the default icon shown until it loads.
        Picasso.with(context).load(Constant.HOST + dataBeen.get(position).getCimage()).placeholder(R.drawable.default_icon).into(holder.newsImage);
        holder.newsContext.setText(dataBeen.get(position).getCname());
        // "01" shows not taken and hides the answer link. "02" (passed) and "03" (failed) both
        // show the view-answers link. Any other code leaves both views as they were.
        switch (dataBeen.get(position).getExamstatus()) {
            case "01":
                holder.newsTime.setText("未考试");
                holder.newsBrowsingNumber.setVisibility(View.GONE);
                break;
            case "02":
                holder.newsTime.setText("已通过");
                holder.newsBrowsingNumber.setVisibility(View.VISIBLE);
                holder.newsBrowsingNumber.setText("查看答案");
                break;
            case "03":
                holder.newsTime.setText("未通过");
                holder.newsBrowsingNumber.setVisibility(View.VISIBLE);
                holder.newsBrowsingNumber.setText("查看答案");
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (dataBeen != null) {
            return dataBeen.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the row's position.
        return position;
    }

    /**
     * Holds the four row views, filled by ButterKnife.bind from the ids in the BindView
     * annotations.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_image)
        ImageView newsImage;
        @BindView(R.id.news_context)
        TextView newsContext;
        @BindView(R.id.news_time)
        TextView newsTime;
        @BindView(R.id.news_browsing_number)
        TextView newsBrowsingNumber;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
