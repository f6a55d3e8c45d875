/*
 * Backs a drop-down list with one text row per CourelistsBean.DataBean, showing its name, and
 * colours the row chosen through setCheckItem. getView reuses convertView and its tagged holder
 * when one is passed in. fillValue then sets text and colour by comparing the row's position with
 * checkItemPosition.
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

import java.util.ArrayList;
import java.util.List;

public class GirdDropDownAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor always overwrites this initial empty list with its argument.
     */
    private List<CourelistsBean.DataBean> date = new ArrayList<>();
    /**
     * Null means nothing is chosen yet, so every row draws as unselected.
     */
    private Integer checkItemPosition;

    public GirdDropDownAdapter(Context context,List<CourelistsBean.DataBean> date) {
        this.context = context;
        this.date=date;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Redrawing all rows moves the highlight off the previously chosen row.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return date.size();
    }

    @Override
    public Object getItem(int position) {
        return date.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with a null parent means the layout root's own layout attributes are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            holder = new ViewHolder();
            holder.mText = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(date.get(position).getName());

        if (checkItemPosition != null) {
            // checkItemPosition is unboxed here, so this compares numbers, not Integer references.
            if (checkItemPosition != position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                // Unselected rows lose any compound drawables; the selected row only changes
                // colour, so its drawables stay as they are.
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
            }
        } else {
            holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    static class ViewHolder {
        TextView mText;
    }

}
