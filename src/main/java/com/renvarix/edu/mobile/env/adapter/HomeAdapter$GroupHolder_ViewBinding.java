/*
 * Fills the one course type text field of a HomeAdapter.GroupHolder from a header layout, and
 * clears it in unbind, which may run only once.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class HomeAdapter$GroupHolder_ViewBinding implements Unbinder {
  private HomeAdapter.GroupHolder target;

  @UiThread
  public HomeAdapter$GroupHolder_ViewBinding(HomeAdapter.GroupHolder target, View source) {
    this.target = target;

    target.courseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'courseType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.GroupHolder target = this.target;
    // A repeated unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseType = null;
  }
}
