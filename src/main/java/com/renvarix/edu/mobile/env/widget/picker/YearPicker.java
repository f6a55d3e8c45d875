/*
 * Holds display options set through the setters until show is called. show turns the years into
 * their code names and opens a single-choice AlertDialog. A tap dismisses it and maps the tapped
 * index back to the same list for the listener; nothing is called when the dialog is cancelled or
 * no listener is set.
 */
package com.renvarix.edu.mobile.env.widget.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.bean.YearBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing the years' names. Choosing one passes its id, name and codeParent to the
 * listener and closes the dialog.
 */
public class YearPicker {

    public interface OnYearListener {
        void onYeardata(String id, String name, String codeParent);
    }

    private Activity               activity;
    /**
     * Read again on every tap, so its order and size must not change while the dialog is open.
     */
    private List<YearBean.DataBean> years;
    private int                    offset;
    /**
     * The item shown as checked when the dialog opens; 0 by default, and -1 checks none.
     */
    private int                    selectedIndex;
    /**
     * In scaled pixels, applied to every row, recycled ones included.
     */
    private float                  textSize = 16;
    private String                 label;
    private OnYearListener         onYearListener;

    public YearPicker(Activity activity, List<YearBean.DataBean> years) {
        this.activity = activity;
        this.years = years;
    }

    /** How many entries show around the selected one; the dialog's list shows them all. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnYearListener(OnYearListener onYearListener) {
        this.onYearListener = onYearListener;
    }

    public void show() {
        List<String> names = new ArrayList<>();
        // Index i of names is index i of years, the mapping the tap handler relies on.
        for (YearBean.DataBean year : years) {
            names.add(year.getCodeName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_single_choice, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The single-choice row layout is a CheckedTextView, so the cast to TextView
                // holds.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(textSize);
                return view;
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(label)
                .setSingleChoiceItems(adapter, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed before the callback, so the dialog closes even if the listener
                        // throws.
                        dialog.dismiss();
                        if (onYearListener != null) {
                            YearBean.DataBean year = years.get(which);
                            onYearListener.onYeardata(year.getId(), year.getCodeName(), year.getCodeParent());
                        }
                    }
                })
                .show();
    }
}
