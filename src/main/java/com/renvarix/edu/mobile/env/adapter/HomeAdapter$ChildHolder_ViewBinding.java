/*
 * Fills the image, text and clickable container fields of a HomeAdapter.ChildHolder from a course
 * tile layout, and clears them again in unbind. unbind may run only once per binding.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class HomeAdapter$ChildHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ChildHolder target;

  @UiThread
  public HomeAdapter$ChildHolder_ViewBinding(HomeAdapter.ChildHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or of another view type, naming the field in the
    // message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ChildHolder target = this.target;
    // Calling unbind twice fails here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.relativeLayout = null;
  }
}
