/*
 * Binds MyExaminationActivity's views to its fields and wires only the back area's click, which
 * goes to onClick. unbind nulls those fields and detaches that one listener, and throws if it is
 * called again.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.widget.pagerslidingTabStrip.PagerSlidingTabStrip;

public class MyExaminationActivity_ViewBinding implements Unbinder {
  private MyExaminationActivity target;

  /**
   * The only view given a listener, kept so unbind can remove it.
   */
  private View moreBackView;

  @UiThread
  public MyExaminationActivity_ViewBinding(MyExaminationActivity target) {
    // The decor view root lets any view in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExaminationActivity_ViewBinding(final MyExaminationActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception carrying the description if more_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.more_back, "field 'moreBack' and method 'onClick'");
    target.moreBack = Utils.castView(view, R.id.more_back, "field 'moreBack'", LinearLayout.class);
    moreBackView = view;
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
    // shopping_car must exist in the layout even though the activity only hides it.
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExaminationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw at the check above.
    this.target = null;

    target.moreBack = null;
    target.title = null;
    target.progressbar = null;
    target.courseSliding = null;
    target.viewPager = null;
    target.shoppingCar = null;

    // Removing the listener drops the view's reference back to the activity.
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
