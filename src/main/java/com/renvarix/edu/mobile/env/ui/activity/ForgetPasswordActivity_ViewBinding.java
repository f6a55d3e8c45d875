/*
 * Binds ForgetPasswordActivity's three clickable entries and its title. Each of the three
 * listeners hands the clicked view to the same onClick, which tells them apart by id. The views
 * are kept so unbind can remove the listeners after nulling the activity's fields.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * These three references exist only so unbind can detach the listeners.
   */
  private View emailBackView;

  private View phoneBackView;

  private View moreBackView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.email_back, "field 'emailBack' and method 'onClick'");
    target.emailBack = Utils.castView(view, R.id.email_back, "field 'emailBack'", LinearLayout.class);
    emailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the shared handler can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_back, "field 'phoneBack' and method 'onClick'");
    target.phoneBack = Utils.castView(view, R.id.phone_back, "field 'phoneBack'", LinearLayout.class);
    phoneBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'onClick'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    moreBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title has no click binding, so only a typed lookup is needed.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailBack = null;
    target.phoneBack = null;
    target.more_back = null;
    target.title = null;

    // Each listener is removed and its reference dropped, so none keeps the activity reachable.
    emailBackView.setOnClickListener(null);
    emailBackView = null;
    phoneBackView.setOnClickListener(null);
    phoneBackView = null;
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
