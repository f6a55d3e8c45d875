/*
 * Connects a BaseListFragment to three views in its inflated layout, and drops those references
 * again on unbind. The constructor assigns the recycler view, the swipe-to-load container and the
 * status view from one source view. unbind nulls them, and it may run only once per binding.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.widget.MultipleStatusView;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.SwipeToLoadLayout;

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if the id is missing or the view has
    // another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    // Copying into a local first lets a second unbind be rejected here, while the fields below are
    // still cleared through the saved reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
    target.mMultipleStatusView = null;
  }
}
