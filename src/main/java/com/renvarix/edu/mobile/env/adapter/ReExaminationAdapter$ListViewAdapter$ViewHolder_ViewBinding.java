/*
 * ButterKnife binding for the option-row holder of ReExaminationAdapter.ListViewAdapter: the
 * constructor finds the row's CheckBox and TextView by id in the given view and stores them in the
 * holder's fields, and unbind clears those fields again.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class ReExaminationAdapter$ListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReExaminationAdapter.ListViewAdapter.ViewHolder target;

  @UiThread
  public ReExaminationAdapter$ListViewAdapter$ViewHolder_ViewBinding(ReExaminationAdapter.ListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type, so the row layout must contain both ids.
    target.voteSubmitSelectImageA = Utils.findRequiredViewAsType(source, R.id.vote_submit_select_image_a, "field 'voteSubmitSelectImageA'", CheckBox.class);
    target.voteSubmitSelectTextA = Utils.findRequiredViewAsType(source, R.id.vote_submit_select_text_a, "field 'voteSubmitSelectTextA'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReExaminationAdapter.ListViewAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voteSubmitSelectImageA = null;
    target.voteSubmitSelectTextA = null;
  }
}
