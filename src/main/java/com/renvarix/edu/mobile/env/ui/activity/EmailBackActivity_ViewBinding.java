/*
 * Binds EmailBackActivity's two input fields, its header views and its two click targets. Clicks
 * on edit_delete run email() and clicks on more_back run back(). Both views are also stored so
 * unbind can detach their listeners after the activity's fields are nulled.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class EmailBackActivity_ViewBinding implements Unbinder {
  private EmailBackActivity target;

  /**
   * Held only for unbind, since the target's own field is cleared first.
   */
  private View editDeleteView;

  private View moreBackView;

  @UiThread
  public EmailBackActivity_ViewBinding(EmailBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailBackActivity_ViewBinding(final EmailBackActivity target, View source) {
    this.target = target;

    View view;
    target.editemail = Utils.findRequiredViewAsType(source, R.id.email, "field 'editemail'", TextInputEditText.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextInputEditText.class);
    // edit_delete is fetched once as a plain View and then cast, so the same instance backs both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'edit_delete' and method 'email'");
    target.edit_delete = Utils.castView(view, R.id.edit_delete, "field 'edit_delete'", LinearLayout.class);
    editDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email();
      }
    });
    target.edit_delete_text = Utils.findRequiredViewAsType(source, R.id.edit_delete_text, "field 'edit_delete_text'", TextView.class);
    // The more_back id is stored in the field named back, and clicks on it call back().
    view = Utils.findRequiredView(source, R.id.more_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.more_back, "field 'back'", LinearLayout.class);
    moreBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailBackActivity target = this.target;
    // unbind is single-use; a repeat call throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editemail = null;
    target.user_name = null;
    target.edit_delete = null;
    target.edit_delete_text = null;
    target.back = null;

    // Detaching both listeners drops their references to the activity.
    editDeleteView.setOnClickListener(null);
    editDeleteView = null;
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
