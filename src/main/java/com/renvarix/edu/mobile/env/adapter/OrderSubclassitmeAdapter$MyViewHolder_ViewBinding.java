/*
 * Looks up the image and the two text views of one course row by id and stores them into an
 * OrderSubclassitmeAdapter.MyViewHolder; unbind nulls them again and throws if called a second
 * time, since the stored target is cleared first.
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

public class OrderSubclassitmeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderSubclassitmeAdapter.MyViewHolder target;

  @UiThread
  public OrderSubclassitmeAdapter$MyViewHolder_ViewBinding(OrderSubclassitmeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another class.
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'orderImg'", ImageView.class);
    target.orderContext = Utils.findRequiredViewAsType(source, R.id.order_context, "field 'orderContext'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubclassitmeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderImg = null;
    target.orderContext = null;
    target.orderPrice = null;
  }
}
