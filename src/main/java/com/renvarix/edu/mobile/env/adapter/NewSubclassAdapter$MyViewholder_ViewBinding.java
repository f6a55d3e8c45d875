/*
 * Binds the three text views of NewSubclassAdapter.MyViewholder (title, time and view count) to
 * their ids, failing if any is missing or has the wrong type. unbind clears them and can run only
 * once per binding.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class NewSubclassAdapter$MyViewholder_ViewBinding implements Unbinder {
  private NewSubclassAdapter.MyViewholder target;

  @UiThread
  public NewSubclassAdapter$MyViewholder_ViewBinding(NewSubclassAdapter.MyViewholder target,
      View source) {
    this.target = target;

    target.newsContext = Utils.findRequiredViewAsType(source, R.id.news_context, "field 'newsContext'", TextView.class);
    target.newsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'newsTime'", TextView.class);
    target.newsBrowsingNumber = Utils.findRequiredViewAsType(source, R.id.news_browsing_number, "field 'newsBrowsingNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSubclassAdapter.MyViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the guard above reject repeated calls.
    this.target = null;

    target.newsContext = null;
    target.newsTime = null;
    target.newsBrowsingNumber = null;
  }
}
