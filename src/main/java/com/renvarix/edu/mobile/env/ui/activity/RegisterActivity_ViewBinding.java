/*
 * Wires RegisterActivity's views and two click handlers. The constructor finds each required view
 * by id under the source root and stores it in the activity's package-visible fields. It then
 * attaches listeners that call back() and onClick(). unbind undoes all of this once; a second call
 * throws.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These are kept only so unbind can detach the listeners; the register button has no field in
   * the activity.
   */
  private View moreBackView;
  private View reginsterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so it finds views only after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.reginsterPassword = Utils.findRequiredViewAsType(source, R.id.reginster_password, "field 'reginsterPassword'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    // The back view serves both a field and a click handler, so it is looked up once and then cast
    // for the field.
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
    view = Utils.findRequiredView(source, R.id.reginster, "method 'onClick'");
    reginsterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target marks bindings that were already cleared, which makes repeat calls fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.reginsterPassword = null;
    target.confirmPassword = null;
    target.more_back = null;
    target.title = null;

    // Removing the listeners drops the anonymous classes that still hold a reference to the
    // activity.
    moreBackView.setOnClickListener(null);
    moreBackView = null;
    reginsterView.setOnClickListener(null);
    reginsterView = null;
  }
}
