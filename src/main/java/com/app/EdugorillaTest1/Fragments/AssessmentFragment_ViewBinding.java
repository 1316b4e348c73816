/*
 * Copies the views of an inflated AssessmentFragment layout into the fragment's public view
 * fields, looking each up by id, and sets them back to null on unbind. The constructor runs on the
 * UI thread with the fragment's root view. unbind clears target as well, so the binding can be
 * released once only.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.CustomViews.CustomRecyclerView;
import com.app.EdugorillaTest1.R;

public class AssessmentFragment_ViewBinding implements Unbinder {
  public AssessmentFragment target;

  @UiThread
  public AssessmentFragment_ViewBinding(AssessmentFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", CustomRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'empty'", TextView.class);
    target.car_view = Utils.findRequiredViewAsType(source, R.id.car_view, "field 'car_view'", CardView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.empty = null;
    target.car_view = null;
    target.tv1 = null;
  }
}
