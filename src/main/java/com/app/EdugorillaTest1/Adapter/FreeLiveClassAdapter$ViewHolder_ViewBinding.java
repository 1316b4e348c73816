/*
 * Wires the views of a FreeLiveClassAdapter.ViewHolder to its fields and later releases them.
 * ButterKnife.bind, called from the holder's constructor, finds this class by the holder's class
 * name plus _ViewBinding and runs the constructor, which fills every bound field from the item
 * view. unbind nulls those same fields so the holder stops referencing the views, and it may run
 * only once per binding.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.app.EdugorillaTest1.R;

import butterknife.internal.Utils;

public class FreeLiveClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public FreeLiveClassAdapter.ViewHolder target;

  public FreeLiveClassAdapter$ViewHolder_ViewBinding(FreeLiveClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the item view by id and casts the result to the named type. A missing
    // id or a different view type raises an exception whose message names the field, so the item
    // layout must contain all eleven ids.
    target.chapter_name = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapter_name'", TextView.class);
    target.live_class_date = Utils.findRequiredViewAsType(source, R.id.live_class_date, "field 'live_class_date'", TextView.class);
    target.live_class_start_time = Utils.findRequiredViewAsType(source, R.id.live_class_start_time, "field 'live_class_start_time'", TextView.class);
    target.live_class_duration_time = Utils.findRequiredViewAsType(source, R.id.live_class_duration_time, "field 'live_class_duration_time'", TextView.class);
    target.live_class_play = Utils.findRequiredViewAsType(source, R.id.live_class_play, "field 'live_class_play'", ImageView.class);
    target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    target.ll_live_status = Utils.findRequiredViewAsType(source, R.id.ll_live_status, "field 'll_live_status'", LinearLayout.class);
    target.tv_subject_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tv_subject_name'", TextView.class);
    target.tv_teacher_name_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name_name, "field 'tv_teacher_name_name'", TextView.class);
    target.cv_parent = Utils.findRequiredViewAsType(source, R.id.cv_parent, "field 'cv_parent'", CardView.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeLiveClassAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a repeated call fails here instead of clearing an
    // already cleared holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapter_name = null;
    target.live_class_date = null;
    target.live_class_start_time = null;
    target.live_class_duration_time = null;
    target.live_class_play = null;
    target.ll_live = null;
    target.ll_live_status = null;
    target.tv_subject_name = null;
    target.tv_teacher_name_name = null;
    target.cv_parent = null;
    target.tv_live = null;
  }
}
