/*
 * Links the five view fields of a CoureCatalogAdapter.MyViewHolder to the views with matching ids
 * inside a row, and clears them again on unbind. The constructor does every lookup at once.
 * findRequiredView and findRequiredViewAsType throw when an id is missing or the view has another
 * type, naming the field in the message. unbind nulls the fields and the target, so a second call
 * throws IllegalStateException.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.widget.NumberCircleProgressBar;

public class CoureCatalogAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CoureCatalogAdapter.MyViewHolder target;

  @UiThread
  public CoureCatalogAdapter$MyViewHolder_ViewBinding(CoureCatalogAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // line is typed as a plain View, so only its presence is checked here, with no cast.
    target.line = Utils.findRequiredView(source, R.id.item_timeline_view, "field 'line'");
    target.item_timeline_time = Utils.findRequiredViewAsType(source, R.id.item_timeline_time, "field 'item_timeline_time'", TextView.class);
    target.numbercircleprogress_bar = Utils.findRequiredViewAsType(source, R.id.numbercircleprogress_bar, "field 'numbercircleprogress_bar'", NumberCircleProgressBar.class);
    target.item_timeline_content = Utils.findRequiredViewAsType(source, R.id.item_timeline_content, "field 'item_timeline_content'", TextView.class);
    target.item_timeline_text = Utils.findRequiredViewAsType(source, R.id.item_timeline_text, "field 'item_timeline_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureCatalogAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.item_timeline_time = null;
    target.numbercircleprogress_bar = null;
    target.item_timeline_content = null;
    target.item_timeline_text = null;
  }
}
