/*
 * Supplies banner pages to a looping ViewPager base adapter and keeps a row of dot indicators in
 * step with them. setList copies the banners in and calls notifyDataSetChanged, which rebuilds the
 * dots before handing on to the base class, so the dot count matches the banner count before pages
 * are drawn. getView inflates or reuses a page view and loads the banner image with Picasso.
 * onPageItemSelected moves the activated state from the previously selected dot to the new one,
 * using mLastPosition to find the old dot.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.content.res.Resources;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.HomeAdBean;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPagerAdapter extends BaseLoopPagerAdapter {

    /**
     * Owned copy of the banners: setList copies into it, so later edits to the caller's list are
     * not seen until setList is called again.
     */
    private final List<HomeAdBean.DataBean> mBanners;
    private final ViewGroup mIndicators;
    /**
     * Index of the dot currently activated; set back to 0 whenever the dots are rebuilt, so it
     * never points past the new dot count.
     */
    private int mLastPosition;

    public LoopViewPagerAdapter(ViewPager pager, ViewGroup indicators) {
        super(pager);
        mIndicators = indicators;
        mBanners = new ArrayList<>();
    }

    /**
     * Replaces every banner with the contents of list, then refreshes the dots and pages in one
     * step.
     */
    public void setList(List<HomeAdBean.DataBean> list) {
        mBanners.clear();
        mBanners.addAll(list);
        notifyDataSetChanged();
    }

    private void initIndicators() {
        // Indicators are only rebuilt when the count changed; one page or none gets no dots
        if (mIndicators.getChildCount() == mBanners.size()) {
            return;
        }
        mIndicators.removeAllViews();
        mLastPosition = 0;
        if (mBanners.size() <= 1) {
            return;
        }
        final Resources res = mIndicators.getResources();
        final int indicatorSize = res.getDimensionPixelOffset(R.dimen.indicator_size);
        final int indicatorMargin = res.getDimensionPixelOffset(R.dimen.indicator_margin);
        // One dot per banner, each with indicatorMargin on its left and none on the right, so 3
        // banners give 3 dots with a gap before each one.
        for (int i = 0; i < getPagerCount(); i++) {
            ImageView pointView = new ImageView(mIndicators.getContext());
            pointView.setAlpha(180);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            layoutParams.setMargins(indicatorMargin, 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER;
            pointView.setLayoutParams(layoutParams);
            // The selector drawable is what shows the activated state set in onPageItemSelected.
            pointView.setImageDrawable(res.getDrawable(R.drawable.selector_indicator));
            mIndicators.addView(pointView);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Dots are rebuilt first so their count already matches mBanners when the base class
        // refreshes its pages.
        initIndicators();
        super.notifyDataSetChanged();
    }

    @Override
    public int getPagerCount() {
        return mBanners.size();
    }

    @Override
    public HomeAdBean.DataBean getItem(int position) {
        return mBanners.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means a fresh page: item_viewpager is inflated without attaching it
        // to parent, and its views are cached in a ViewHolder stored as the tag. Otherwise the
        // cached holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viewpager, parent, false);
            holder = new ViewHolder();
            holder.ivBanner = (ImageView) convertView.findViewById(R.id.ivBanner);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HomeAdBean.DataBean item = getItem(position);
        // The item's image path is appended to the picture server's base path to form the banner URL.
        Picasso.with(parent.getContext()).load(Constant.STATIC_HOST+"/upload/img/"+item.getImgurl()).into(holder.ivBanner);
        return convertView;
    }

    @Override
    public void onPageItemSelected(int position) {
        // setActivated exists only from Honeycomb on; on older releases no dot changes and only
        // mLastPosition is updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mIndicators.getChildAt(mLastPosition).setActivated(false);
            mIndicators.getChildAt(position).setActivated(true);
        }
        // Remembered so the next selection can deactivate this dot before activating its own.
        mLastPosition = position;
    }

    public static class ViewHolder {
        ImageView ivBanner;
        TextView tvName;
    }
}
