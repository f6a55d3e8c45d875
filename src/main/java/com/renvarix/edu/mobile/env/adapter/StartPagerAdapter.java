/*
 * Serves a fixed list of page views to a ViewPager, mapping each position to a view by position
 * modulo the list size, so with 3 views position 4 gives the view at index 1. getCount starts at
 * the list size and grows by one whenever a position at or past it is instantiated.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class StartPagerAdapter extends PagerAdapter {
    private List<View> views;
    private int count ;

    public StartPagerAdapter(List<View> views) {
        this.views = views;
        count = views.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if(position >= count){
            // Both branches remove the view at position modulo the list size; the second reduction
            // by count changes nothing because count is never below the list size.
            int newpostion = position % views.size();
            ((ViewPager)container).removeView(views.get(newpostion%count));
        }else{
            ((ViewPager)container).removeView(views.get(position % views.size()));
        }
    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (position >= count){
            count++;
        }
        ((ViewPager)container).addView(views.get(position % views.size()),0);
        return views.get(position % views.size());
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, and restoreState ignores what it receives.
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }
}
