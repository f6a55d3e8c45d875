/*
 * Links the five view fields of a CurriculumTitleAdapter.ViewHolder to the views with matching ids
 * in a course row, and clears them on unbind. Every lookup throws when the id is missing or the
 * view has another type, naming the field. unbind nulls the target before the fields, so a second
 * call throws IllegalStateException.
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

public class CurriculumTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CurriculumTitleAdapter.ViewHolder target;

  @UiThread
  public CurriculumTitleAdapter$ViewHolder_ViewBinding(CurriculumTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
    // course_image is looked up as an ImageView; the adapter loads the course picture into it.
    target.course_image = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'course_image'", ImageView.class);
    target.course_type = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'course_type'", TextView.class);
    target.course_time = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'course_time'", TextView.class);
    target.course_amount = Utils.findRequiredViewAsType(source, R.id.course_amount, "field 'course_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_name = null;
    target.course_image = null;
    target.course_type = null;
    target.course_time = null;
    target.course_amount = null;
  }
}
