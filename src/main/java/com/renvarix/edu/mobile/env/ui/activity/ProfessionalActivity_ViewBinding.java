/*
 * Connects ProfessionalActivity's list, title, back area and shopping-car view to the annotated
 * fields and routes back clicks to back. Views are looked up under the given root, or under the
 * decor view for the one-argument constructor, and each lookup throws if the view is missing or
 * has the wrong type. unbind nulls the fields, detaches the back listener and throws if it is
 * called again.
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

public class ProfessionalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ProfessionalActivity target;

  /**
   * Kept only so unbind can remove the back listener, which holds a reference to the activity.
   */
  private View moreBackClickView;

  @UiThread
  public ProfessionalActivity_ViewBinding(ProfessionalActivity target) {
    // The decor view is searched, so this must run after the activity's content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionalActivity_ViewBinding(final ProfessionalActivity target, View source) {
    this.target = target;

    View view;
    target.archivesList = Utils.findRequiredViewAsType(source, R.id.archives_list, "field 'archivesList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    moreBackClickView = view;
    // The debounced listener filters rapid repeated taps, so they are not all delivered to back.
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
    ProfessionalActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already cleared listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.archivesList = null;
    target.more_back = null;
    target.title = null;
    target.shoppingCar = null;

    moreBackClickView.setOnClickListener(null);
    moreBackClickView = null;
  }
}
