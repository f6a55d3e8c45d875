/*
 * Connects an OrderDetails activity's order header, course list, progress bar and title to its
 * fields. It routes taps on the pay button to setBtnPayP() and taps on the back area to back().
 * Lookups start from the window's decor view or a supplied root, and they throw if a view is
 * missing or has another type. unbind may run once; it nulls the fields and detaches both click
 * listeners.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class OrderDetails_ViewBinding implements Unbinder {
  private OrderDetails target;

  /**
   * The pay and back views are kept so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View btnPayView;

  private View moreBackView;

  @UiThread
  public OrderDetails_ViewBinding(OrderDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetails_ViewBinding(final OrderDetails target, View source) {
    this.target = target;

    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.courseNumber = Utils.findRequiredViewAsType(source, R.id.course_number, "field 'courseNumber'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePrice'", TextView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    View view;
    // One lookup serves both the btnPay field and the click listener, and the view local is then
    // reused for the back view.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'setBtnPayP'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // The debouncing listener collapses taps that arrive in quick succession into one setBtnPayP()
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnPayP();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    moreBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetails target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumber = null;
    target.orderTime = null;
    target.orderState = null;
    target.courseNumber = null;
    target.coursePrice = null;
    target.orderList = null;
    target.btnPay = null;
    target.progressBar = null;
    target.more_back = null;
    target.title = null;

    // Both listeners are removed so neither view keeps a reference to the activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
