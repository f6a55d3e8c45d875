/*
 * Looks up the swipe layout and the RecyclerView with id swipe_target in the source view and
 * stores them in an OrderSubclassFragment. unbind later nulls both fields and the stored target.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.SwipeToLoadLayout;

public class OrderSubclassFragment_ViewBinding implements Unbinder {
  private OrderSubclassFragment target;

  @UiThread
  public OrderSubclassFragment_ViewBinding(OrderSubclassFragment target, View source) {
    this.target = target;


    // findRequiredViewAsType fails if either id is missing or has another type, so the layout must
    // hold both views.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.newRecycerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'newRecycerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubclassFragment target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.newRecycerview = null;
  }
}
