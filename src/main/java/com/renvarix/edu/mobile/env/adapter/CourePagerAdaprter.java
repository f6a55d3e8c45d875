/*
 * Feeds a ViewPager a fixed list of fragments and their tab titles by position; titles needs at
 * least as many entries as fragments, or getPageTitle throws for the extra pages.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The course details pages, titled in the same order as the fragments.
 */
public class CourePagerAdaprter extends FragmentPagerAdapter {

    private String[]       titles;
    private List<Fragment> fragments;

    public CourePagerAdaprter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
