/*
 * Lists courses from CurriculumListBean.DataBean entries, one row each with name, type, lesson
 * count, price and a picture. Picasso loads the picture from Constant.HOST joined with the entry's
 * image path. Rows are recycled through a ViewHolder kept in the view's tag. setCheckItem stores a
 * chosen position and redraws, so that row's name takes the selected colour. The list is used by
 * reference, so the caller's edits appear after the next redraw.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.CurriculumListBean;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CurriculumTitleAdapter extends BaseAdapter {
    private Context context;
    private List<CurriculumListBean.DataBean> dataBeen;
    /**
     * Null until setCheckItem is first called; until then every name uses the unselected colour.
     */
    private Integer checkItemPosition;

    //将选中的position传过来，并刷新界面
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public CurriculumTitleAdapter(Context context, List<CurriculumListBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public int getCount() {
        return dataBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_curriculum_title, null);
            // The ViewHolder binds its fields once here; later binds fetch it back from the tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder, parent);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder, ViewGroup parent) {
        holder.course_name.setText(dataBeen.get(position).getCname());
        holder.course_type.setText(dataBeen.get(position).getBaseCourseTypeName());
        // E.g. a creditnum of 12 shows "12课时", and a ccost of 99 shows "￥99" on the next line.
        holder.course_time.setText(dataBeen.get(position).getCreditnum() + "课时");
        holder.course_amount.setText("￥" + dataBeen.get(position).getCcost());
        // Invalidating the URL drops Picasso's in-memory copy first, so a changed image at the
        // same URL is not served from memory.
        Picasso.with(context).invalidate(Constant.HOST+dataBeen.get(position).getCimage());
        // The placeholder shows until the load finishes, which also hides the previous course's
        // picture on a recycled row.
        Picasso.with(context).load(Constant.HOST+dataBeen.get(position).getCimage()).placeholder(R.drawable.default_icon).into(holder.course_image);
        //设置文字颜色
        if (checkItemPosition != null) {
            // checkItemPosition is unboxed here; e.g. after setCheckItem(0) the first name uses
            // the selected colour. The else branches reset the colour because rows are recycled.
            if (checkItemPosition == position) {
                holder.course_name.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
            } else {
                holder.course_name.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            }
        } else {
            holder.course_name.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
        }
    }


    /**
     * ButterKnife.bind(this, view) in the constructor fills the annotated fields from the row
     * view.
     */
    static class ViewHolder {
        @BindView(R.id.course_name)
        TextView course_name;
        @BindView(R.id.course_image)
        ImageView course_image;
        @BindView(R.id.course_type)
        TextView course_type;
        @BindView(R.id.course_time)
        TextView course_time;
        @BindView(R.id.course_amount)
        TextView course_amount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
