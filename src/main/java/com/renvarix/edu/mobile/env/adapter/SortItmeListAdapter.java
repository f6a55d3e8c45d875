/*
 * Adapts a list of strings to rows with one text view each. The row at the checked position is
 * coloured orange and every other row gets the unselected colour. Rows are recycled through a
 * holder kept in the view's tag.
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

public class SortItmeListAdapter extends BaseAdapter {

    private Context context;

    private List<String> list;
    /**
     * Declared as Integer so that null can mean no row has been checked yet.
     */
    private Integer checkItemPosition;

    /**
     * Stores the position and redraws all rows; there is no range check, so a position outside the
     * list leaves every row unselected.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public SortItmeListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows take their text straight from list in fillValue.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListDropDownAdapter.ViewHolder holder;
        // A recycled row already carries its holder as its tag, so only new rows inflate the
        // layout and look up the text view.
        if (convertView != null) {
            holder = (ListDropDownAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            holder = new ListDropDownAdapter.ViewHolder();
            holder.mText = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ListDropDownAdapter.ViewHolder holder) {
        holder.mText.setText(list.get(position));
        if (checkItemPosition != null) {
            // Unboxes the Integer to compare it with the row position.
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            }
        } else {
            holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
        }

    }

    static class ViewHolder {
        TextView mText;
    }

}
