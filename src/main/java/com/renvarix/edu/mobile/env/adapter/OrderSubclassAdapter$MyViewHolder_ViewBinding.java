/*
 * Finds the nine views of one order row by id inside a source view and stores each into the
 * matching field of an OrderSubclassAdapter.MyViewHolder; unbind later sets those same fields back
 * to null. The constructor has to run first, and unbind can succeed only once, because it clears
 * the stored target before touching the fields.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class OrderSubclassAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderSubclassAdapter.MyViewHolder target;

  @UiThread
  public OrderSubclassAdapter$MyViewHolder_ViewBinding(OrderSubclassAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view found is not of the
    // given class, and the quoted text names the field in that error.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.payState = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'payState'", TextView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    target.see = Utils.findRequiredViewAsType(source, R.id.see, "field 'see'", Button.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancelOrder'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.course_number = Utils.findRequiredViewAsType(source, R.id.course_number, "field 'course_number'", TextView.class);
    target.course_price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'course_price'", TextView.class);
    target.delete_order = Utils.findRequiredViewAsType(source, R.id.delete_order, "field 'delete_order'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubclassAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call hit the check above and
    // throw.
    this.target = null;

    target.orderNumber = null;
    target.payState = null;
    target.orderList = null;
    target.see = null;
    target.cancelOrder = null;
    target.btnPay = null;
    target.course_number = null;
    target.course_price = null;
    target.delete_order = null;
  }
}
