/*
 * Looks up the views of a SettingActivity by id, stores them in the activity's fields, and
 * attaches click listeners that forward to the activity's signout and back methods. The
 * constructor needs the activity's content view in place, because every lookup is required:
 * ButterKnife's Utils throws if an id is missing or a view has the wrong type. The three clickable
 * views are also kept in fields of their own, so unbind can still reach their listeners. unbind
 * nulls the activity fields, detaches those listeners, and may run only once per binding.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.renvarix.edu.mobile.env.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value means the bindings are
   * already cleared, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  private View layoutClearCacheView;

  private View signoutView;

  private View moreBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "field 'layoutClearCache' and method 'signout'");
    target.layoutClearCache = Utils.castView(view, R.id.layout_clear_cache, "field 'layoutClearCache'", LinearLayout.class);
    layoutClearCacheView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signout(p0);
      }
    });
    target.appUpdate = Utils.findRequiredViewAsType(source, R.id.app_update, "field 'appUpdate'", LinearLayout.class);
    target.appInfo = Utils.findRequiredViewAsType(source, R.id.app_info, "field 'appInfo'", TextView.class);
    target.latest_version = Utils.findRequiredViewAsType(source, R.id.latest_version, "field 'latest_version'", LinearLayout.class);
    target.newest = Utils.findRequiredViewAsType(source, R.id.newest, "field 'newest'", LinearLayout.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.signout, "field 'signout' and method 'signout'");
    target.signout = Utils.castView(view, R.id.signout, "field 'signout'", Button.class);
    signoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signout(p0);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    moreBackView = view;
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
    SettingActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCacheSize = null;
    target.layoutClearCache = null;
    target.appUpdate = null;
    target.appInfo = null;
    target.latest_version = null;
    target.newest = null;
    target.switch_button = null;
    target.signout = null;
    target.progressbar = null;
    target.more_back = null;
    target.title = null;

    // The anonymous listeners capture the final target from the constructor, so removing them
    // stops the views from keeping the activity reachable and stops clicks from reaching it after
    // unbind.
    layoutClearCacheView.setOnClickListener(null);
    layoutClearCacheView = null;
    signoutView.setOnClickListener(null);
    signoutView = null;
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
