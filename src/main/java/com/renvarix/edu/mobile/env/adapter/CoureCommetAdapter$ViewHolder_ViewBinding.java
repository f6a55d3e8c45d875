/*
 * Links the four view fields of a CoureCommetAdapter.ViewHolder to the views with matching ids in
 * a comment row, and clears them on unbind. Every lookup throws when the id is missing or the type
 * differs, naming the field. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renvarix.edu.mobile.env.R;

public class CoureCommetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoureCommetAdapter.ViewHolder target;

  @UiThread
  public CoureCommetAdapter$ViewHolder_ViewBinding(CoureCommetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.comment_name = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'comment_name'", TextView.class);
    target.comment_time = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'comment_time'", TextView.class);
    // ratingbar must be a SimpleRatingBar in the row layout, or this lookup throws an exception
    // naming the field.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", SimpleRatingBar.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureCommetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_name = null;
    target.comment_time = null;
    target.ratingbar = null;
    target.comment_content = null;
  }
}
