/*
 * Lists plain strings for a drop-down, reusing row views through a ViewHolder kept as the view's
 * tag. The row at the position last given to setCheckItem gets the selected colour, and
 * setCheckItem redraws the list at once.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.R;

import java.util.List;

/**
 * Drop-down list of plain texts; the checked one is shown in the selected colour.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context      context;
    private List<String> list;
    /**
     * Boxed so null can mean nothing is checked yet; every row then shows the unselected colour.
     */
    private Integer      checkItemPosition;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag. A new row is inflated and
        // tagged once, so findViewById runs only for new rows.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            holder = new ViewHolder();
            holder.mText = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }
        holder.mText.setText(list.get(position));
        // The null check comes first because the comparison unboxes; after setCheckItem(2), only
        // row 2 gets the selected colour.
        boolean checked = checkItemPosition != null && checkItemPosition == position;
        holder.mText.setTextColor(context.getResources().getColor(checked ? R.color.drop_down_selected : R.color.drop_down_unselected));
        return convertView;
    }

    static class ViewHolder {
        TextView mText;
    }
}
