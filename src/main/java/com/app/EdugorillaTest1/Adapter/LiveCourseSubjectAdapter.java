/*
 * Shows subjects as expandable rows, each with a nested list of chapters. onBindViewHolder sets
 * the title and teacher name from the subject details and shows or hides the chapter area based on
 * the subject's expanded flag. It also gives the nested RecyclerView a new chapter adapter built
 * from the chapter field. That field is shared by all rows and is reassigned when an expanded row
 * with chapters binds or when a row with chapters is tapped. A tap flips the flag and rebinds only
 * that row.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.ChapterModal;
import com.app.EdugorillaTest1.Modals.TestModals.LiveCourseSubjectModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;
import java.util.Objects;

public class LiveCourseSubjectAdapter extends RecyclerView.Adapter<LiveCourseSubjectAdapter.ViewHolder> {
	public ArrayList<LiveCourseSubjectModal> data;
	public ArrayList<ChapterModal> chapter = new ArrayList<>();
	public LayoutInflater layout_inflator;
	public RecyclerView subjects_recycler_view;
	public Context context;

	public LiveCourseSubjectAdapter(ArrayList<LiveCourseSubjectModal> data, RecyclerView subjects_recycler_view, Context context) {
		this.data = data;
		this.layout_inflator = LayoutInflater.from(context);
		this.subjects_recycler_view = subjects_recycler_view;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final LiveCourseSubjectModal modal = data.get(position);

		// Index 0 of the subject details is shown as the title and index 1 as the teacher name. A
		// list with fewer than two entries throws.
		holder.subject_title.setText(modal.getSubjectDetails().get(0));
		holder.teacher_name.setText(context.getResources().getString(R.string.By_for_teacher) + " " + modal.getSubjectDetails().get(1));

		boolean isExpanded = modal.isExpanded();
		holder.expandable_layout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

		if (isExpanded) {
			holder.subject_expand_collapse.setImageResource(R.drawable.ic_subject_collapse);
			if (modal.getChapterDetails().size() > 0)
				chapter = modal.getChapterDetails();

			// Scrolls the outer list to the expanded row. requireNonNull throws if the outer
			// RecyclerView has no layout manager yet.
			Objects.requireNonNull(subjects_recycler_view.getLayoutManager()).scrollToPosition(position);
		} else
			holder.subject_expand_collapse.setImageResource(R.drawable.ic_expand_subjects);

		// A new nested adapter and layout manager are set on every bind, including for collapsed
		// rows, using the chapter field as it stands at that moment.
		ChapterNestedAdapter chapterAdapter = new ChapterNestedAdapter(chapter, context);
		holder.expanding_recycler_view.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
		holder.expanding_recycler_view.setHasFixedSize(true);
		holder.expanding_recycler_view.setAdapter(chapterAdapter);

		holder.itemView.setOnClickListener(view -> {
			// Subjects with no chapters ignore taps and never expand.
			if (modal.getChapterDetails().size() > 0) {
				modal.setIsExpanded(!modal.isExpanded());
				chapter = modal.getChapterDetails();
				// getAdapterPosition is read at click time because the position passed to bind may
				// be stale after inserts or moves.
				notifyItemChanged(holder.getAdapterPosition());
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Replaces the constructor's context with the parent's. This context is later used for
		// string resources and for the chapter adapters.
		context = parent.getContext();
		View v = layout_inflator.inflate(R.layout.subjects_item_for_purchase, parent, false);
		return new ViewHolder(v);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.expand_subject_recycleView)
		public RecyclerView expanding_recycler_view;
		@BindView(R.id.tv_subject_title)
		public TextView subject_title;
		@BindView(R.id.tv_teacher_name)
		public TextView teacher_name;
		@BindView(R.id.expandable_layout)
		public RelativeLayout expandable_layout;
		@BindView(R.id.subject_expand_collapse)
		public ImageView subject_expand_collapse;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
