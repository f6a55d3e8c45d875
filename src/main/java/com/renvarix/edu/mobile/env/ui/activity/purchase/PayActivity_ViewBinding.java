/*
 * Binds a PayActivity's layout views into its fields and wires three clickable views to its
 * methods, then undoes this on unbind. The constructor finds each id under a root view, checks its
 * widget class and stores it on the activity. The back area calls back(), while continue_course
 * and start_study both call payResult with the clicked view. unbind must run once, after
 * construction; it nulls every field and detaches the three listeners.
 */
package com.renvarix.edu.mobile.env.ui.activity.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set in the constructor; unbind sets it to null, which marks the
   * bindings as released.
   */
  private PayActivity target;

  /**
   * Kept so unbind can detach the listener; continue_course and start_study have no activity
   * field, so their references here are the only way back to those views.
   */
  private View moreBackView;

  private View continueCourseView;

  private View startStudyView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing under source or the view
    // is not of the given class, so a layout mismatch shows up here rather than as a later null.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.result_order_number = Utils.findRequiredViewAsType(source, R.id.result_order_number, "field 'result_order_number'", TextView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    target.result_order_list = Utils.findRequiredViewAsType(source, R.id.result_order_list, "field 'result_order_list'", RecyclerView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.alipayCheckbox = Utils.findRequiredViewAsType(source, R.id.alipayCheckbox, "field 'alipayCheckbox'", CheckBox.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", LinearLayout.class);
    target.weChatCheckbox = Utils.findRequiredViewAsType(source, R.id.weChatCheckbox, "field 'weChatCheckbox'", CheckBox.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.weChat, "field 'weChat'", LinearLayout.class);
    target.wait_pay_layout = Utils.findRequiredViewAsType(source, R.id.wait_pay_layout, "field 'wait_pay_layout'", RelativeLayout.class);
    target.pay_result_layout = Utils.findRequiredViewAsType(source, R.id.pay_result_layout, "field 'pay_result_layout'", RelativeLayout.class);
    target.pay_state = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'pay_state'", TextView.class);
    target.course_number = Utils.findRequiredViewAsType(source, R.id.course_number, "field 'course_number'", TextView.class);
    target.course_price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'course_price'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    // This view feeds both a field and a click handler, so it is fetched once as a plain View,
    // then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    moreBackView = view;
    // The debouncing listener ignores clicks until it is re-enabled, so a fast double tap calls
    // back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lineaAlreadyPaid = Utils.findRequiredViewAsType(source, R.id.linea_already_paid, "field 'lineaAlreadyPaid'", LinearLayout.class);
    target.alredy = Utils.findRequiredViewAsType(source, R.id.alreadypaid, "field 'alredy'", TextView.class);
    target.shopping = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shopping'", RelativeLayout.class);
    // This view and start_study share payResult, which receives the tapped view so the activity
    // can tell them apart.
    view = Utils.findRequiredView(source, R.id.continue_course, "method 'payResult'");
    continueCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payResult(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_study, "method 'payResult'");
    startStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payResult(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // The first call clears target, so a second call throws here instead of running the teardown
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumber = null;
    target.result_order_number = null;
    target.orderList = null;
    target.result_order_list = null;
    target.total = null;
    target.balance = null;
    target.btnPay = null;
    target.alipayCheckbox = null;
    target.alipay = null;
    target.weChatCheckbox = null;
    target.weChat = null;
    target.wait_pay_layout = null;
    target.pay_result_layout = null;
    target.pay_state = null;
    target.course_number = null;
    target.course_price = null;
    target.progress = null;
    target.more_back = null;
    target.title = null;
    target.lineaAlreadyPaid = null;
    target.alredy = null;
    target.shopping = null;

    // Listeners are removed before the references drop, since the views may outlive this object
    // while the listeners still capture the activity.
    moreBackView.setOnClickListener(null);
    moreBackView = null;
    continueCourseView.setOnClickListener(null);
    continueCourseView = null;
    startStudyView.setOnClickListener(null);
    startStudyView = null;
  }
}
