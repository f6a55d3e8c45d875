/*
 * Wires the two text views of a pay list row into a PayActivity.MyViewHolder. The constructor
 * looks up each view by id in the row view and assigns it to the holder, and unbind releases both
 * views again.
 */
package com.renvarix.edu.mobile.env.ui.activity.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class PayActivity$MyViewHolder_ViewBinding implements Unbinder {
  private PayActivity.MyViewHolder target;

  @UiThread
  public PayActivity$MyViewHolder_ViewBinding(PayActivity.MyViewHolder target, View source) {
    this.target = target;

    target.googsPrice = Utils.findRequiredViewAsType(source, R.id.googs_price, "field 'googsPrice'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity.MyViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googsPrice = null;
    target.courseName = null;
  }
}
