/*
 * Binds the bought-courses RecyclerView and the empty-state layout of LiveLearningFragment from
 * its root view, and clears both on unbind, which throws if it is called a second time.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.EdugorillaTest1.R;

import butterknife.internal.Utils;

public class LiveLearningFragment_ViewBinding implements Unbinder {
  public LiveLearningFragment target;

  public LiveLearningFragment_ViewBinding(LiveLearningFragment target, View source) {
    this.target = target;

    // Here the ids match the field names; a missing or wrongly typed view makes the lookup throw.
    target.rv_bought_live_courses = Utils.findRequiredViewAsType(source, R.id.rv_bought_live_courses, "field 'rv_bought_live_courses'", RecyclerView.class);
    target.ll_no_courses_available = Utils.findRequiredViewAsType(source, R.id.ll_no_courses_available, "field 'll_no_courses_available'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveLearningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_bought_live_courses = null;
    target.ll_no_courses_available = null;
  }
}
