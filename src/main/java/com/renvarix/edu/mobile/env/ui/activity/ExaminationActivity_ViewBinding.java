/*
 * Fills ten view fields of ExaminationActivity from a source view: a ReaderViewPager, its dot row
 * and container, header views, a progress bar and a reExamination view. Only reExamination gets a
 * click listener, which forwards to the activity's reExamination method. unbind nulls all ten
 * fields and then detaches that listener, and throws if called twice.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.widget.viewpager.ReaderViewPager;

public class ExaminationActivity_ViewBinding implements Unbinder {
  private ExaminationActivity target;

  /**
   * The only view whose listener must be removed later, so it is the only one kept here.
   */
  private View reExaminationView;

  @UiThread
  public ExaminationActivity_ViewBinding(ExaminationActivity target) {
    // With no explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationActivity_ViewBinding(final ExaminationActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing or the view is not of the requested class, so
    // a layout without one of these ids fails at bind time.
    target.voteSubmitViewpager = Utils.findRequiredViewAsType(source, R.id.vote_submit_viewpager, "field 'voteSubmitViewpager'", ReaderViewPager.class);
    target.voteSubmitLinearDot = Utils.findRequiredViewAsType(source, R.id.vote_submit_linear_dot, "field 'voteSubmitLinearDot'", LinearLayout.class);
    target.voteSubmitRelative = Utils.findRequiredViewAsType(source, R.id.vote_submit_relative, "field 'voteSubmitRelative'", RelativeLayout.class);
    target.edit_delete_text = Utils.findRequiredViewAsType(source, R.id.edit_delete_text, "field 'edit_delete_text'", TextView.class);
    target.edit_delete = Utils.findRequiredViewAsType(source, R.id.edit_delete, "field 'edit_delete'", LinearLayout.class);
    // The more_back id is stored in the field named back, and shopping_car in shoppingcar; the
    // names differ from the ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.more_back, "field 'back'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shoppingcar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingcar'", RelativeLayout.class);
    // This view is fetched untyped first so the same instance can be cast for the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.reExamination, "field 'reExamination' and method 'reExamination'");
    target.reExamination = Utils.castView(view, R.id.reExamination, "field 'reExamination'", RelativeLayout.class);
    reExaminationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reExamination();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.voteSubmitViewpager = null;
    target.voteSubmitLinearDot = null;
    target.voteSubmitRelative = null;
    target.edit_delete_text = null;
    target.edit_delete = null;
    target.back = null;
    target.progressbar = null;
    target.title = null;
    target.shoppingcar = null;
    target.reExamination = null;

    // Runs after the fields are nulled, using the separately held view reference.
    reExaminationView.setOnClickListener(null);
    reExaminationView = null;
  }
}
