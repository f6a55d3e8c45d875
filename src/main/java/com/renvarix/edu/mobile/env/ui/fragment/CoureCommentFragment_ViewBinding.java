/*
 * Connects CoureCommentFragment to its inflated layout. The constructor must run on the UI thread
 * with a root that holds R.id.comment, and the lookup throws if that view is missing or is not a
 * RecyclerView.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

/**
 * Binds CoureCommentFragment's comment list and nulls it on unbind, which may run once.
 */
public class CoureCommentFragment_ViewBinding implements Unbinder {
  private CoureCommentFragment target;

  @UiThread
  public CoureCommentFragment_ViewBinding(CoureCommentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureCommentFragment target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
