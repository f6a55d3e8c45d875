/*
 * Binds a ShoppingCarActivity's layout views into its fields and hooks five of them to click
 * handlers, then releases them on unbind. The constructor finds each id under a root view, checks
 * its widget class and assigns it to the matching field. add_course, edit_delete, btn_delete and
 * btn_pay all route to SweatOnClick with the clicked view, while more_back calls back(). unbind
 * may run only once after construction; it nulls all twenty-two fields and detaches each of the
 * five listeners.
 */
package com.renvarix.edu.mobile.env.ui.activity.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.renvarix.edu.mobile.env.R;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  private ShoppingCarActivity target;

  /**
   * One reference per clickable view, held so unbind can remove that view's listener after the
   * activity's fields are nulled.
   */
  private View addCourseView;

  private View editDeleteView;

  private View btnDeleteView;

  private View payView;

  private View moreBackView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    // Fetched once as a plain View because it feeds both the field cast and the listener; if the
    // layout uses a different widget class, the cast throws with a message naming addCourse.
    view = Utils.findRequiredView(source, R.id.add_course, "field 'addCourse' and method 'SweatOnClick'");
    target.addCourse = Utils.castView(view, R.id.add_course, "field 'addCourse'", TextView.class);
    addCourseView = view;
    // SweatOnClick is shared by four views, and p0, the tapped view, is its only way to tell which
    // one fired, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SweatOnClick(p0);
      }
    });
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.shoppingCarList = Utils.findRequiredViewAsType(source, R.id.shopping_car_list, "field 'shoppingCarList'", SwipeMenuListView.class);
    target.btn_check_all = Utils.findRequiredViewAsType(source, R.id.btn_check_all, "field 'btn_check_all'", CheckBox.class);
    target.btn_check_all_deit = Utils.findRequiredViewAsType(source, R.id.btn_check_all_deit, "field 'btn_check_all_deit'", CheckBox.class);
    target.tv_add_all = Utils.findRequiredViewAsType(source, R.id.tv_add_all, "field 'tv_add_all'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
    target.add_course_re = Utils.findRequiredViewAsType(source, R.id.add_course_re, "field 'add_course_re'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'edit_delete' and method 'SweatOnClick'");
    target.edit_delete = Utils.castView(view, R.id.edit_delete, "field 'edit_delete'", LinearLayout.class);
    editDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SweatOnClick(p0);
      }
    });
    target.edit_delete_text = Utils.findRequiredViewAsType(source, R.id.edit_delete_text, "field 'edit_delete_text'", TextView.class);
    target.layout_edit_bar = Utils.findRequiredViewAsType(source, R.id.layout_edit_bar, "field 'layout_edit_bar'", RelativeLayout.class);
    target.layout_pay_bar = Utils.findRequiredViewAsType(source, R.id.layout_pay_bar, "field 'layout_pay_bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'SweatOnClick'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SweatOnClick(p0);
      }
    });
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    // The btn_pay id is bound as a RelativeLayout under the field name pay, so the layout element
    // with that id must be that class or the cast throws.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'pay' and method 'SweatOnClick'");
    target.pay = Utils.castView(view, R.id.btn_pay, "field 'pay'", RelativeLayout.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SweatOnClick(p0);
      }
    });
    target.shoppingcar_layout = Utils.findRequiredViewAsType(source, R.id.shopping_car_layout, "field 'shoppingcar_layout'", RelativeLayout.class);
    // The lookup uses the id progressbars; the field name does not need to match the id, only the
    // id must exist in the layout.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbars, "field 'progressbar'", ProgressBar.class);
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RelativeLayout.class);
    // Only this listener calls back(), which takes no argument, so the tapped view is not passed
    // along.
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
    ShoppingCarActivity target = this.target;
    // A null target means unbind already ran; the check throws before any field or listener is
    // touched, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCourse = null;
    target.linearlayout = null;
    target.shoppingCarList = null;
    target.btn_check_all = null;
    target.btn_check_all_deit = null;
    target.tv_add_all = null;
    target.tv_total = null;
    target.tv_count = null;
    target.relativelayout = null;
    target.add_course_re = null;
    target.edit_delete = null;
    target.edit_delete_text = null;
    target.layout_edit_bar = null;
    target.layout_pay_bar = null;
    target.btn_delete = null;
    target.tv_pay = null;
    target.pay = null;
    target.shoppingcar_layout = null;
    target.progressbar = null;
    target.shoppingCar = null;
    target.more_back = null;
    target.title = null;

    // Each listener is cleared before its reference is dropped, because the views may outlive this
    // object and the anonymous listeners capture the activity.
    addCourseView.setOnClickListener(null);
    addCourseView = null;
    editDeleteView.setOnClickListener(null);
    editDeleteView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    payView.setOnClickListener(null);
    payView = null;
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
