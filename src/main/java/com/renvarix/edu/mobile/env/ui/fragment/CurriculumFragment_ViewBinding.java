/*
 * Connects CurriculumFragment to its layout. Two views go into the fragment's fields, and two
 * clickable views are kept here only so unbind can detach their listeners. Both clicks go to the
 * same onClick, which must tell them apart by the View it receives. Each listener captures the
 * final target parameter, not the field, so it keeps calling the fragment until unbind removes it.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.widget.DropDownMenu;

/**
 * Binds CurriculumFragment's title and drop-down menu, and routes the search and cart clicks to
 * target.onClick. unbind() may run once.
 */
public class CurriculumFragment_ViewBinding implements Unbinder {
  private CurriculumFragment target;

  private View searchView;

  private View shoppingCarView;

  @UiThread
  public CurriculumFragment_ViewBinding(final CurriculumFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_car, "method 'onClick'");
    shoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call throws at the check above instead of reaching
    // the nulled searchView.
    this.target = null;

    target.title = null;
    target.mDropDownMenu = null;

    searchView.setOnClickListener(null);
    searchView = null;
    shoppingCarView.setOnClickListener(null);
    shoppingCarView = null;
  }
}
