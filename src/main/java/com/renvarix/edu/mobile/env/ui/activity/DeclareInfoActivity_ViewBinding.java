/*
 * Connects the declare screen's layout to DeclareInfoActivity: each view is looked up by id, cast
 * and stored in the matching field, and clicks on the year field, the submit button and the back
 * area call onViewClicked, saveDeclare and back. A lookup throws if its id is missing or has the
 * wrong type, and the message names the field. unbind clears every bound field and detaches the
 * three listeners, and a second call throws.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.widget.ProgressBar;

public class DeclareInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Null after unbind, which is how a repeated unbind is detected.
   */
  private DeclareInfoActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View saveDelareView;

  private View declareYearView;

  private View moreBackView;

  @UiThread
  public DeclareInfoActivity_ViewBinding(DeclareInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclareInfoActivity_ViewBinding(final DeclareInfoActivity target, View source) {
    this.target = target;

    View view;
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseAmount = Utils.findRequiredViewAsType(source, R.id.course_amount, "field 'courseAmount'", TextView.class);
    target.yearly = Utils.findRequiredViewAsType(source, R.id.yearly, "field 'yearly'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.ids = Utils.findRequiredViewAsType(source, R.id.ids, "field 'ids'", EditText.class);
    target.workMonad = Utils.findRequiredViewAsType(source, R.id.work_monad, "field 'workMonad'", EditText.class);
    // The year field is both a bound field and a click target, so it is found as a plain view
    // first and then cast.
    view = Utils.findRequiredView(source, R.id.declare_year, "field 'declare_year' and method 'onViewClicked'");
    target.declare_year = Utils.castView(view, R.id.declare_year, "field 'declare_year'", TextView.class);
    declareYearView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_delare, "field 'saveDelare' and method 'saveDeclare'");
    target.saveDelare = Utils.castView(view, R.id.save_delare, "field 'saveDelare'", Button.class);
    saveDelareView = view;
    // Only the click on this button starts the permission request and submit flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDeclare();
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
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
    DeclareInfoActivity target = this.target;
    // Fails fast on a second unbind instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImage = null;
    target.courseName = null;
    target.courseTime = null;
    target.courseAmount = null;
    target.yearly = null;
    target.name = null;
    target.ids = null;
    target.workMonad = null;
    target.declare_year = null;
    target.saveDelare = null;
    target.progressbar = null;
    target.more_back = null;
    target.title = null;

    // Detaching the listeners stops clicks from reaching an activity whose fields are now null.
    declareYearView.setOnClickListener(null);
    declareYearView = null;
    saveDelareView.setOnClickListener(null);
    saveDelareView = null;
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
