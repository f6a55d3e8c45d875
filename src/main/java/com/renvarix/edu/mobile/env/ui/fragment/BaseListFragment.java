/*
 * Supplies the list plumbing shared by list pages: the layout, a linear layout manager unless a
 * subclass overrides it, the adapter from createAdapter, and both swipe listeners. The lazy first
 * load does not call fetchData; it only turns on the refresh indicator. After that the layout's
 * callbacks decide which kind of fetch runs.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.widget.MultipleStatusView;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * A RecyclerView list in a SwipeToLoadLayout. The first visible time starts a refresh; a refresh
 * calls fetchData(true), a load-more fetchData(false); the subclass calls loadFinish() when its
 * answer (or error) arrives.
 */
public abstract class BaseListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    protected RecyclerView mRecyclerView;
    protected SwipeToLoadLayout mSwipeToLoadLayout;
    protected MultipleStatusView mMultipleStatusView;

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract void fetchData(boolean isRefresh);

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_fragment;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initViews() {
        // initViews runs from onCreateView right after binding, so the three view fields must
        // already be bound by then; the layout manager is set before the adapter.
        mRecyclerView.setLayoutManager(createLayoutManager());
        mRecyclerView.setAdapter(createAdapter());
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void lazyFetchData() {
        // post puts the call on the view's message queue, so it runs after the pending layout pass
        // instead of inside onActivityCreated or setUserVisibleHint.
        mSwipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        fetchData(true);
    }

    @Override
    public void onLoadMore() {
        fetchData(false);
    }

    /**
     * Clears both indicators whichever one was on, so callers need not track which kind of fetch
     * finished; the null check covers an answer that arrives while the field is unset.
     */
    protected void loadFinish() {
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }
}
