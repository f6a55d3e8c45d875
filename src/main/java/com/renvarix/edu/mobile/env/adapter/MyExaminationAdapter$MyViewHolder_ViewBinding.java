/*
 * Binds the four exam-row views of MyExaminationAdapter.MyViewHolder to their layout ids, and
 * releases them again. Each lookup in the constructor requires the view to exist and have the
 * stated type. unbind nulls the fields and the target, so it can run only once per binding.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class MyExaminationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyExaminationAdapter.MyViewHolder target;

  @UiThread
  public MyExaminationAdapter$MyViewHolder_ViewBinding(MyExaminationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.newsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'newsImage'", ImageView.class);
    target.newsContext = Utils.findRequiredViewAsType(source, R.id.news_context, "field 'newsContext'", TextView.class);
    target.newsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'newsTime'", TextView.class);
    target.newsBrowsingNumber = Utils.findRequiredViewAsType(source, R.id.news_browsing_number, "field 'newsBrowsingNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExaminationAdapter.MyViewHolder target = this.target;
    // The first unbind clears target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsImage = null;
    target.newsContext = null;
    target.newsTime = null;
    target.newsBrowsingNumber = null;
  }
}
