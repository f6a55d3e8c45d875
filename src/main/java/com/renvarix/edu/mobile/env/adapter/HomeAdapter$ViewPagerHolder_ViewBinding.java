/*
 * Fills the banner pager and its indicator container of a HomeAdapter.ViewPagerHolder from the
 * home head layout, and clears both in unbind, which may run only once.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class HomeAdapter$ViewPagerHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ViewPagerHolder target;

  @UiThread
  public HomeAdapter$ViewPagerHolder_ViewBinding(HomeAdapter.ViewPagerHolder target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The indicator container is looked up as a plain ViewGroup; a missing id or other type throws
    // here.
    target.indicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicators'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewPagerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicators = null;
  }
}
