/*
 * Connects a subject row's views to its holder. The constructor finds each required child by id,
 * checks its widget type, and stores it in the holder's public fields; one of these is the nested
 * RecyclerView that lists chapters. unbind sets those fields to null so the holder no longer
 * references the views, and it also clears target.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class LiveCourseSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
	public LiveCourseSubjectAdapter.ViewHolder target;

	public LiveCourseSubjectAdapter$ViewHolder_ViewBinding(LiveCourseSubjectAdapter.ViewHolder target, View source) {
		this.target = target;

		target.subject_title = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'subject_title'", TextView.class);
		target.teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacher_name'", TextView.class);
		target.expandable_layout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandable_layout'", RelativeLayout.class);
		target.expanding_recycler_view = Utils.findRequiredViewAsType(source, R.id.expand_subject_recycleView, "field 'expanding_recycler_view'", RecyclerView.class);
		target.subject_expand_collapse = Utils.findRequiredViewAsType(source, R.id.subject_expand_collapse, "field 'subject_expand_collapse'", ImageView.class);
	}

	@Override
	public void unbind() {
		LiveCourseSubjectAdapter.ViewHolder target = this.target;
		// target is cleared on the first call, so a second call fails here; a binding can be
		// unbound at most once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.subject_title = null;
		target.teacher_name = null;
		target.expandable_layout = null;
		target.expanding_recycler_view = null;
		target.subject_expand_collapse = null;
	}
}
