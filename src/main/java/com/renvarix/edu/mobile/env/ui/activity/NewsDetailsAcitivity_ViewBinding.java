/*
 * Connects a NewsDetailsAcitivity's header, article and progress views to its fields and routes
 * taps on the back area to back(). Lookups start from the window's decor view or from a supplied
 * root, and they throw if a view is missing or has another type. unbind clears every field,
 * detaches the click listener and refuses a second call.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class NewsDetailsAcitivity_ViewBinding implements Unbinder {
  private NewsDetailsAcitivity target;

  /**
   * Held so unbind can remove the listener from the back view after the activity's field is
   * nulled.
   */
  private View moreBackView;

  @UiThread
  public NewsDetailsAcitivity_ViewBinding(NewsDetailsAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsAcitivity_ViewBinding(final NewsDetailsAcitivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.newsTitleTime = Utils.findRequiredViewAsType(source, R.id.news_title_time, "field 'newsTitleTime'", TextView.class);
    target.newsTitleType = Utils.findRequiredViewAsType(source, R.id.news_title_type, "field 'newsTitleType'", TextView.class);
    target.newsContext = Utils.findRequiredViewAsType(source, R.id.news_context, "field 'newsContext'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    View view;
    // The back view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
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
    NewsDetailsAcitivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.newsTitle = null;
    target.newsTitleTime = null;
    target.newsTitleType = null;
    target.newsContext = null;
    target.progressbar = null;
    target.more_back = null;

    // Removing the listener drops the view's reference, through the anonymous listener, to the
    // activity.
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
