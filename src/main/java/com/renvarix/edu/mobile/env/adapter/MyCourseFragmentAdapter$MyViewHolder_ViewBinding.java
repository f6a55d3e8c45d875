/*
 * Binds the five course-row views of MyCourseFragmentAdapter.MyViewHolder to their layout ids, and
 * releases them again. The constructor looks up each id in source and fails if a view is missing
 * or has the wrong type. unbind nulls the fields and the stored target, so it can run only once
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

public class MyCourseFragmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyCourseFragmentAdapter.MyViewHolder target;

  @UiThread
  public MyCourseFragmentAdapter$MyViewHolder_ViewBinding(MyCourseFragmentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.courseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'courseType'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseAmount = Utils.findRequiredViewAsType(source, R.id.course_amount, "field 'courseAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragmentAdapter.MyViewHolder target = this.target;
    // target is set to null by the first unbind, so any later call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImage = null;
    target.courseName = null;
    target.courseType = null;
    target.courseTime = null;
    target.courseAmount = null;
  }
}
