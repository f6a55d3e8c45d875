/*
 * Assigns CoureCatalogFragment's recycler view from the layout id recuclerview, and nulls it on
 * unbind, which may happen once per binding.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class CoureCatalogFragment_ViewBinding implements Unbinder {
  private CoureCatalogFragment target;

  @UiThread
  public CoureCatalogFragment_ViewBinding(CoureCatalogFragment target, View source) {
    this.target = target;

    target.recuclerview = Utils.findRequiredViewAsType(source, R.id.recuclerview, "field 'recuclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureCatalogFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recuclerview = null;
  }
}
