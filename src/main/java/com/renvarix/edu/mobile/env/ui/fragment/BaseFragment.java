/*
 * Holds back a subclass's first data load until both the view exists and the page is visible, two
 * events that can arrive in either order. onActivityCreated and setUserVisibleHint each call
 * fetchIfVisible, so whichever comes second starts the load. onDestroyView clears both flags, so a
 * recreated view loads again.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId() into mRootView, binds it and calls initViews(); lazyFetchData() runs once
 * the view exists and the page is visible (a page in a ViewPager when it is first selected).
 */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;
    /**
     * Set only after the view is built; it stops a setUserVisibleHint that arrives before
     * onCreateView from fetching into missing views.
     */
    private boolean isViewCreated;
    private boolean isDataFetched;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void lazyFetchData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself;
        // true would add it twice.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        initViews();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        fetchIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fetchIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isDataFetched = false;
    }

    private void fetchIfVisible() {
        // Example: in a ViewPager the hint turns true first and nothing runs, then
        // onActivityCreated fetches, and later true hints find isDataFetched set and do nothing.
        if (isViewCreated && getUserVisibleHint() && !isDataFetched) {
            isDataFetched = true;
            lazyFetchData();
        }
    }
}
