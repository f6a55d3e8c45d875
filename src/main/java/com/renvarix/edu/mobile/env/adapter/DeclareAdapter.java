/*
 * Shows credit declaration entries in a RecyclerView, one row each with course image, name, hours
 * and declaration status. The list given to the constructor is kept as the field itself and read
 * on every bind and click. A click on a row opens DeclareInfoActivity with that row's position and
 * entry.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.DeclareBean;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.ui.activity.DeclareInfoActivity;
import com.renvarix.edu.mobile.env.widget.clickListener.NoDoubleClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DeclareAdapter extends RecyclerView.Adapter<DeclareAdapter.ViewHolder> {
    /**
     * Used to inflate rows, to load images through Picasso and to start the detail activity.
     */
    Context context;
    List<DeclareBean.DataBean.CreditListBean> creditListBeen;

    public DeclareAdapter(Context context, List<DeclareBean.DataBean.CreditListBean> creditListBeen) {
        this.context = context;
        this.creditListBeen = creditListBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_declare_item,parent,false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The listener is set once, when the holder is created, not on every bind; it reads the
        // holder's position at click time, so it follows whatever row the holder shows then.
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                int adapterPosition=viewHolder.getAdapterPosition();
                DeclareBean.DataBean.CreditListBean bean = creditListBeen.get(adapterPosition);
                Intent intent = new Intent(context, DeclareInfoActivity.class);
                intent.putExtra("position",adapterPosition);
                // The entry goes into the intent whole, beside its position, so the detail screen
                // gets both without another lookup.
                intent.putExtra("data",bean);
                context.startActivity(intent);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Status codes "01", "02" and "09" show as not declared, declared successfully and
        // declaration failed; any other code leaves the text as it was, which on a recycled holder
        // is the earlier row's status.
        switch (creditListBeen.get(position).getCreditstatus()) {
            case "01":
                holder.courseAmount.setText("未申报");
                break;
            case "02":
                holder.courseAmount.setText("申报成功");
                break;
            case "09":
                holder.courseAmount.setText("申报失败");
                break;
        }
        holder.courseName.setText(creditListBeen.get(position).getCoursename());

        // The URL is Constant.HOST plus the entry's coursemode; invalidating Picasso's cached copy
        // first makes each bind fetch the picture again.
        Picasso.with(context).invalidate(Constant.HOST+ creditListBeen.get(position).getCoursemode());
        Picasso.with(context).load(Constant.HOST+ creditListBeen.get(position).getCoursemode()).into(holder.courseImage);
        // Hours are the credit value plus the suffix for class hours, e.g. credit 4 shows as
        // "4学时".
        holder.courseTime.setText(creditListBeen.get(position).getCredit()+"学时");

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return creditListBeen==null?0:creditListBeen.size();
    }

    /**
     * ButterKnife.bind fills these fields through DeclareAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_image)
        ImageView courseImage;
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.course_time)
        TextView courseTime;
        @BindView(R.id.course_amount)
        TextView courseAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
