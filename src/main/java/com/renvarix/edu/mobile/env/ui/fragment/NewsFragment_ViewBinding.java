/*
 * Binds the views of a NewsFragment layout into the fragment's fields and sends clicks on the
 * search view to the fragment's onClick. The constructor runs on the UI thread against an already
 * inflated view tree. unbind clears each field it set and the search listener, and it can run only
 * once.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.widget.pagerslidingTabStrip.PagerSlidingTabStrip;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Kept so that unbind can detach the listener it installed.
   */
  private View search;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;


    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.course_sliding = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'course_sliding'", PagerSlidingTabStrip.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RelativeLayout.class);
    search = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
    // click's reset has run, so a quick double tap calls onClick once.
    search.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // target is nulled before the fields, so a second unbind fails here and does not repeat the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.course_sliding = null;
    target.title = null;
    target.shoppingCar = null;

    search.setOnClickListener(null);
    search = null;
  }
}
