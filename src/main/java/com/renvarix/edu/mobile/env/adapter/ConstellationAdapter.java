/*
 * Shows the names of CourelistsBean.DataBean entries as drop-down rows and highlights one chosen
 * row. setCheckItem stores a position and asks the list to redraw. getView then reuses or inflates
 * a row and caches its TextView in a ViewHolder on the view's tag. fillValue sets the name and
 * picks the colour from the stored position. The list is held by reference, so changes the caller
 * makes show after the next redraw.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.CourelistsBean;

import java.util.List;

public class ConstellationAdapter extends BaseAdapter {
    private Context context;
    private List<CourelistsBean.DataBean> datelist;
    /**
     * Null until setCheckItem is first called, which fillValue treats as no selection.
     */
    private Integer checkItemPosition;

    //将选中的position传过来，并刷新界面
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }


    public ConstellationAdapter(Context context, List<CourelistsBean.DataBean> datelist) {
        this.context = context;
        this.datelist = datelist;
    }

    @Override
    public int getCount() {
        return datelist.size();
    }

    @Override
    public Object getItem(int position) {
        return datelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an id follows the slot and not the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as tag, so findViewById runs only once per
        // inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            holder = new ViewHolder();
            holder.mText = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(datelist.get(position).getName());
        //设置文字颜色
        if (checkItemPosition != null) {
            // checkItemPosition is unboxed for this comparison; e.g. after setCheckItem(2), row 2
            // turns orange and every other row takes the unselected colour.
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                // Compound drawables are cleared only on unselected rows; the selected row keeps
                // whatever drawable it already had.
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            // 尚未选中任何项
            holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }


    static class ViewHolder {
        TextView mText;
    }
}
