/*
 * Builds itself as a vertical stack: a fixed-height tab row, a one-pixel divider and a container
 * that takes the remaining height. No tab works until setDropDownMenu has run; it fills the row
 * with equal-width tabs and layers content, shade and popup container inside the container, with
 * later children drawn on top. switchMenu and closeMenu then keep currentTabPosition, the tab
 * colours and the visibility of the shade and popups in step.
 */
package com.renvarix.edu.mobile.env.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.R;

import java.util.List;

/**
 * A row of tabs over a content view. Tapping a tab opens its popup over the content, tapping it
 * again (or the shade below the popup) closes it.
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabMenuView;
    private FrameLayout  containerView;
    private FrameLayout  popupMenuViews;
    private View         maskView;
    /**
     * Index of the tab whose popup is open, or -1 when none is; both setTabText and closeMenu
     * check it.
     */
    private int          currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        // 44dp in pixels, for example 88 px at density 2.
        int tabHeight = (int) (44 * getResources().getDisplayMetrics().density);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        // Height 0 with weight 1 gives the container whatever height the tab row and divider
        // leave.
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Can be called again: old tabs and layers are removed and the open state is reset. popupViews
     * must hold a view for every tab, in tab order, because switchMenu shows popup i for tab i.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        currentTabPosition = -1;
        for (int i = 0; i < tabTexts.size(); i++) {
            // Copied to a final local so each tab's listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.drop_down_unselected));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Order matters: content first, then the shade, then the popups, so an open popup sits
        // over the shade and the shade over the content.
        containerView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setBackgroundColor(Color.WHITE);
        popupMenuViews.setVisibility(GONE);
        // Every popup starts hidden and sized to its own height; switchMenu later shows only one.
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void switchMenu(int position) {
        if (position == currentTabPosition) {
            closeMenu();
            return;
        }
        // Walks all tabs, so the old selection loses its colour and its popup is hidden in the
        // same pass.
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.drop_down_selected : R.color.drop_down_unselected));
            popupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        currentTabPosition = position;
    }

    /** Renames the tab whose popup is open. */
    public void setTabText(String text) {
        // Does nothing while no popup is open, so it must be called before closeMenu, for example
        // from the popup's item handler.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public void closeMenu() {
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(
                    ContextCompat.getColor(getContext(), R.color.drop_down_unselected));
        }
        // popupMenuViews is null until setDropDownMenu has run, so closing before that only resets
        // the index.
        if (popupMenuViews != null) {
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
        }
        currentTabPosition = -1;
    }
}
