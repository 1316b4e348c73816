/*
 * Finds five views of a live-courses layout in a root view and stores each in a field of the given
 * LiveCoursesFragment; unbind later clears them and may run only once, since a second call finds
 * no target and throws.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.EdugorillaTest1.R;

import butterknife.internal.Utils;

public class LiveCoursesFragment_ViewBinding implements Unbinder {
  public LiveCoursesFragment target;

  public LiveCoursesFragment_ViewBinding(LiveCoursesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rv_live_class_courses = Utils.findRequiredViewAsType(source, R.id.rv_live_class_courses, "field 'rv_live_class_courses'", RecyclerView.class);
    target.rv_upcoming_events = Utils.findRequiredViewAsType(source, R.id.rv_upcoming_events, "field 'rv_upcoming_events'", RecyclerView.class);
    target.ll_buy_courses = Utils.findRequiredViewAsType(source, R.id.ll_buy_courses, "field 'll_buy_courses'", LinearLayout.class);
    target.ll_upcoming_events = Utils.findRequiredViewAsType(source, R.id.ll_upcoming_events, "field 'll_upcoming_events'", LinearLayout.class);
    target.ll_no_courses_available = Utils.findRequiredViewAsType(source, R.id.ll_no_courses_available, "field 'll_no_courses_available'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveCoursesFragment target = this.target;
    // A second unbind lands here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_live_class_courses = null;
    target.rv_upcoming_events = null;
    target.ll_buy_courses = null;
    target.ll_upcoming_events = null;
    target.ll_no_courses_available = null;
  }
}
