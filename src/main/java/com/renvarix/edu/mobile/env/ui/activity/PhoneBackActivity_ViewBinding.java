/*
 * Connects PhoneBackActivity's annotated fields to views found in a layout tree and routes clicks
 * on the submit area and the back area to submit and back. The one-argument constructor searches
 * the activity's decor view, and the two-argument one searches any given root. unbind clears every
 * field and listener it set and marks the binding used up, so a second unbind throws.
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

public class PhoneBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PhoneBackActivity target;

  /**
   * Kept so unbind can detach the listener that holds a reference to the activity.
   */
  private View editDeleteClickView;

  private View backClickView;

  @UiThread
  public PhoneBackActivity_ViewBinding(PhoneBackActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be in
    // place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBackActivity_ViewBinding(final PhoneBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phone'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", EditText.class);
    target.edit_delete_text = Utils.findRequiredViewAsType(source, R.id.edit_delete_text, "field 'edit_delete_text'", TextView.class);
    // The description names both the field and the click method, so a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'edit_delete' and method 'submit'");
    target.edit_delete = Utils.castView(view, R.id.edit_delete, "field 'edit_delete'", LinearLayout.class);
    editDeleteClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not normally
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    backClickView = view;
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
    PhoneBackActivity target = this.target;
    // Guards against unbinding twice; the target is read into a local first so it can still be
    // cleared after the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.username = null;
    target.edit_delete_text = null;
    target.edit_delete = null;
    target.more_back = null;
    target.title = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    editDeleteClickView.setOnClickListener(null);
    editDeleteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
