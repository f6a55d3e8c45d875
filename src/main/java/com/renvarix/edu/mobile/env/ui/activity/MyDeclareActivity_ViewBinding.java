/*
 * Looks up the views of MyDeclareActivity's layout, stores them in the activity's fields, and
 * sends clicks on the back area and the year button to onClick and yearClick. The constructor does
 * the binding; unbind reverses it and may run only once.
 */
package com.renvarix.edu.mobile.env.ui.activity;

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

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.widget.pagerslidingTabStrip.PagerSlidingTabStrip;

public class MyDeclareActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null to mark the binding as cleared.
   */
  private MyDeclareActivity target;

  /**
   * Clickable views kept here so unbind can detach their listeners after the activity's fields are
   * nulled.
   */
  private View moreBackView;
  private View yearView;

  @UiThread
  public MyDeclareActivity_ViewBinding(MyDeclareActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeclareActivity_ViewBinding(final MyDeclareActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the id is absent; castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.more_back, "field 'moreBack' and method 'onClick'");
    target.moreBack = Utils.castView(view, R.id.more_back, "field 'moreBack'", LinearLayout.class);
    moreBackView = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.courseSliding = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'courseSliding'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.years, "field 'year' and method 'yearClick'");
    target.year = Utils.castView(view, R.id.years, "field 'year'", Button.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on; yearClick hands it to onOptionPicker.
        target.yearClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeclareActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreBack = null;
    target.title = null;
    target.progressbar = null;
    target.courseSliding = null;
    target.viewPager = null;
    target.year = null;

    // Detaching the listeners drops the views' references to the activity.
    moreBackView.setOnClickListener(null);
    moreBackView = null;
    yearView.setOnClickListener(null);
    yearView = null;
  }
}
