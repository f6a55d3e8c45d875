/*
 * Connects CourseDetailsActivity's fields to views found by id under a source view. It attaches
 * click listeners to advisory, more_back and shopping_car that call consulting(), back() and
 * shopping_car(). unbind() later clears every field and listener again.
 */
package com.renvarix.edu.mobile.env.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.widget.pagerslidingTabStrip.PagerSlidingTabStrip;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind(), which is how a second unbind() is detected.
   */
  private CourseDetailsActivity target;

  /**
   * The clicked views are kept so unbind() can detach their listeners even after the activity's
   * fields are cleared.
   */
  private View advisoryClickView;

  private View moreBackClickView;

  private View shoppingCarClickView;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // ButterKnife.bind(activity) lands here, searching the whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field in the quoted text when
    // the id is missing or of another type.
    target.classifytabs = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'classifytabs'", PagerSlidingTabStrip.class);
    target.classifyViewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'classifyViewpager'", ViewPager.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", SimpleRatingBar.class);
    target.creditnum = Utils.findRequiredViewAsType(source, R.id.creditnum, "field 'creditnum'", TextView.class);
    target.course_type_name = Utils.findRequiredViewAsType(source, R.id.course_type_name, "field 'course_type_name'", TextView.class);
    target.basecourse_type_name = Utils.findRequiredViewAsType(source, R.id.basecourse_type_name, "field 'basecourse_type_name'", TextView.class);
    target.cname = Utils.findRequiredViewAsType(source, R.id.cname, "field 'cname'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // One lookup serves both the field and the click method, so the description names both.
    view = Utils.findRequiredView(source, R.id.advisory, "field 'advisory' and method 'consulting'");
    target.advisory = Utils.castView(view, R.id.advisory, "field 'advisory'", TextView.class);
    advisoryClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so fast double
    // taps run consulting() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consulting();
      }
    });
    target.btn_add_to_cart = Utils.findRequiredViewAsType(source, R.id.btn_add_to_cart, "field 'btn_add_to_cart'", Button.class);
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    moreBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // shopping_car has only a click method and no field, so the view is kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.shopping_car, "method 'shopping_car'");
    shoppingCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopping_car();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // Calling unbind() twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a failure in the steps below still marks the binding as released.
    this.target = null;

    target.classifytabs = null;
    target.classifyViewpager = null;
    target.ratingbar = null;
    target.creditnum = null;
    target.course_type_name = null;
    target.basecourse_type_name = null;
    target.cname = null;
    target.progressbar = null;
    target.advisory = null;
    target.btn_add_to_cart = null;
    target.more_back = null;
    target.title = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    advisoryClickView.setOnClickListener(null);
    advisoryClickView = null;
    moreBackClickView.setOnClickListener(null);
    moreBackClickView = null;
    shoppingCarClickView.setOnClickListener(null);
    shoppingCarClickView = null;
  }
}
