/*
 * Fills the four view fields of a DeclareAdapter.ViewHolder from its row layout, then clears them
 * again in unbind. The constructor looks up each id in the source view. unbind may run only once
 * per binding.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class DeclareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeclareAdapter.ViewHolder target;

  @UiThread
  public DeclareAdapter$ViewHolder_ViewBinding(DeclareAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseAmount = Utils.findRequiredViewAsType(source, R.id.course_amount, "field 'courseAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeclareAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImage = null;
    target.courseName = null;
    target.courseTime = null;
    target.courseAmount = null;
  }
}
