/*
 * Connects an ElectiveActivity's view fields to views found under a source view and sends clicks
 * on the more_back view to the activity's back method. The one-argument constructor searches the
 * window's decor view. Each required lookup throws if the id is absent or the view has another
 * type. unbind clears those fields and the listener, and may run only once.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class ElectiveActivity_ViewBinding implements Unbinder {
  private ElectiveActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View moreBackView;

  @UiThread
  public ElectiveActivity_ViewBinding(ElectiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectiveActivity_ViewBinding(final ElectiveActivity target, View source) {
    this.target = target;

    View view;
    target.archivesList = Utils.findRequiredViewAsType(source, R.id.archives_list, "field 'archivesList'", RecyclerView.class);
    // One lookup serves both the field and the click method, so a missing-view error names both.
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    moreBackView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not run back
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectiveActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.archivesList = null;
    target.more_back = null;
    target.title = null;
    target.shoppingCar = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
