/*
 * Attaches the number, name, date, start time and duration views of a chapter row to a
 * ChapterNestedAdapter.ViewHolder and detaches them again. The constructor looks up the five views
 * by id in the row view and stores them on the holder. unbind sets all five fields to null and can
 * succeed only once per binding.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class ChapterNestedAdapter$ViewHolder_ViewBinding implements Unbinder
{
  public ChapterNestedAdapter.ViewHolder target;

  @UiThread
  public ChapterNestedAdapter$ViewHolder_ViewBinding(ChapterNestedAdapter.ViewHolder target, View source)
  {
    this.target = target;

    // Each lookup throws if the row layout lacks a view with that id, or if that view is not a
    // TextView.
    target.chapter_number = Utils.findRequiredViewAsType(source, R.id.chapter_number, "field 'chapter_number'", TextView.class);
    target.chapter_name = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapter_name'", TextView.class);
    target.live_class_date = Utils.findRequiredViewAsType(source, R.id.live_class_date, "field 'live_class_date'", TextView.class);
    target.live_class_start_time = Utils.findRequiredViewAsType(source, R.id.live_class_start_time, "field 'live_class_start_time'", TextView.class);
    target.live_class_duration_time = Utils.findRequiredViewAsType(source, R.id.live_class_duration_time, "field 'live_class_duration_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ChapterNestedAdapter.ViewHolder target = this.target;
    // Once target has been cleared, any further unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapter_number = null;
    target.chapter_name = null;
    target.live_class_date = null;
    target.live_class_start_time = null;
    target.live_class_duration_time = null;
  }
}
