/*
 * Binds eight views of CoureDetailsBriefFragment's layout by id, casting each to its field's type,
 * and nulls all eight on unbind. The binding is single-use: after unbind has run once, a second
 * call throws.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.widget.ExpandableTextView;

public class CoureDetailsBriefFragment_ViewBinding implements Unbinder {
  private CoureDetailsBriefFragment target;

  @UiThread
  public CoureDetailsBriefFragment_ViewBinding(CoureDetailsBriefFragment target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, when the id is absent or the view has
    // another class, so the layout must contain all eight.
    target.expandable_text = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandable_text'", TextView.class);
    target.expand_collapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expand_collapse'", ImageButton.class);
    target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);
    target.lecturer_detail = Utils.findRequiredViewAsType(source, R.id.lecturer_detail, "field 'lecturer_detail'", WebView.class);
    target.lecturer_name = Utils.findRequiredViewAsType(source, R.id.lecturer_name, "field 'lecturer_name'", TextView.class);
    target.lecturer_introduction = Utils.findRequiredViewAsType(source, R.id.lecturer_introduction, "field 'lecturer_introduction'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.for_years = Utils.findRequiredViewAsType(source, R.id.for_years, "field 'for_years'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureDetailsBriefFragment target = this.target;
    // The target is kept in a local so its fields can still be cleared after the binding's own
    // reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views of the destroyed hierarchy once
    // onDestroyView has called unbind.
    target.expandable_text = null;
    target.expand_collapse = null;
    target.expand_text_view = null;
    target.lecturer_detail = null;
    target.lecturer_name = null;
    target.lecturer_introduction = null;
    target.year = null;
    target.for_years = null;
  }
}
