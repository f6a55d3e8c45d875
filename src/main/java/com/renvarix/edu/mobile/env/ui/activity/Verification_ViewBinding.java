/*
 * Binds the Verification screen's views by id into its fields. Clicks on the back area, the submit
 * area and the countdown button all go to the single onViewClicked method, which tells them apart
 * by view id. Every lookup is required, so a layout that lacks one of these ids, or holds the
 * wrong view type for it, fails in the constructor. unbind clears the fields and the three
 * listeners, and may run only once.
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
import com.renvarix.edu.mobile.env.widget.CountDownTimerButton;

public class Verification_ViewBinding implements Unbinder {
  private Verification target;

  private View moreBackView;

  private View editDeleteView;

  private View countdowntimeView;

  @UiThread
  public Verification_ViewBinding(Verification target) {
    // Uses the decor view, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Verification_ViewBinding(final Verification target, View source) {
    this.target = target;

    View view;
    // Each clickable view is kept in a field of its own so unbind can remove its listener;
    // castView checks that the view matches the type the activity field expects.
    view = Utils.findRequiredView(source, R.id.more_back, "field 'moreBack' and method 'onViewClicked'");
    target.moreBack = Utils.castView(view, R.id.more_back, "field 'moreBack'", LinearLayout.class);
    moreBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editDeleteText = Utils.findRequiredViewAsType(source, R.id.edit_delete_text, "field 'editDeleteText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'editDelete' and method 'onViewClicked'");
    target.editDelete = Utils.castView(view, R.id.edit_delete, "field 'editDelete'", LinearLayout.class);
    editDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'verification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.countdowntime, "field 'countdowntime' and method 'onViewClicked'");
    // The countdown view must be a CountDownTimerButton, or the cast fails with the field name in
    // the message.
    target.countdowntime = Utils.castView(view, R.id.countdowntime, "field 'countdowntime'", CountDownTimerButton.class);
    countdowntimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Verification target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreBack = null;
    target.title = null;
    target.editDeleteText = null;
    target.editDelete = null;
    target.email = null;
    target.verification = null;
    target.countdowntime = null;

    // Removes the listeners, which capture target, so clicks after unbind no longer reach the
    // activity.
    moreBackView.setOnClickListener(null);
    moreBackView = null;
    editDeleteView.setOnClickListener(null);
    editDeleteView = null;
    countdowntimeView.setOnClickListener(null);
    countdowntimeView = null;
  }
}
