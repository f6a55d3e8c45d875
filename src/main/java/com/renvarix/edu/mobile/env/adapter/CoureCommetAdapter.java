/*
 * Shows comments in a RecyclerView. For each row it masks the commenter's name and fills in the
 * date, a star rating from the satisfaction value and the text. The adapter keeps its own list,
 * which addll replaces in place. addll does not notify the RecyclerView, so the caller has to call
 * a notify method afterwards for rows to change.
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

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.CoureCommentBean;

import java.util.ArrayList;
import java.util.List;

public class CoureCommetAdapter extends RecyclerView.Adapter<CoureCommetAdapter.ViewHolder> {

    /**
     * Starts empty, so the adapter shows zero rows until addll is called; it is never reassigned,
     * only cleared and refilled.
     */
    private List<CoureCommentBean.DataBean.RowsBean> list = new ArrayList<>();
    private Context context;

    public CoureCommetAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents rather than appending; a null argument throws only after the old rows
     * are already cleared.
     */
    public void addll(List<CoureCommentBean.DataBean.RowsBean> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绘制item的最外层视图
        View view = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //获取数据
        String username = list.get(position).getUsername();
        // Keeps the first character and masks the rest, keeping the last character when the name
        // is longer than two. For example, "abcd" becomes "a***d", "ab" and "a" become "a***", and
        // an empty name "***".
        StringBuilder sb=new StringBuilder(username);
        // Math.min keeps replace's start inside the string for short names: it is 1 for "a" and 0
        // for "".
        if (username.length()<=2) {
            sb.replace(Math.min(1, username.length()), username.length(), "***");
        }
        else {
            // For three or more characters, the range from 1 to length-1 covers every middle
            // character; e.g. "abc" becomes "a***c".
            sb.replace(1, username.length()-1, "***");
        }
        holder.comment_name.setText(sb.toString());
        //评论时间
        holder.comment_time.setText(list.get(position).getCreatedate());
        //星星
        holder.ratingbar.setRating(list.get(position).getSatisfaction());
        holder.comment_content.setText(list.get(position).getContent());

    }

    @Override
    public int getItemCount() {
        //返回数据的数量
        return list.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the row view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_name)
        TextView comment_name;
        @BindView(R.id.comment_time)
        TextView comment_time;
        @BindView(R.id.ratingbar)
        SimpleRatingBar ratingbar;
        @BindView(R.id.comment_content)
        TextView comment_content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
