/*
 * Finds the title and three credit text views of a yearly declaration row by id and stores them
 * into a PublicNeedsAdapter.ViewHolder; unbind sets them back to null.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class PublicNeedsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublicNeedsAdapter.ViewHolder target;

  @UiThread
  public PublicNeedsAdapter$ViewHolder_ViewBinding(PublicNeedsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.publicNeedsText = Utils.findRequiredViewAsType(source, R.id.publicneeds_text, "field 'publicNeedsText'", TextView.class);
    target.professionalText = Utils.findRequiredViewAsType(source, R.id.professional_text, "field 'professionalText'", TextView.class);
    target.electiveText = Utils.findRequiredViewAsType(source, R.id.elective_text, "field 'electiveText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicNeedsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.title = null;
    target.publicNeedsText = null;
    target.professionalText = null;
    target.electiveText = null;
  }
}
