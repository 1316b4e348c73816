/*
 * Adapts a list of test entries to RecyclerView rows using two view types. getItemViewType gives
 * null entries the loading type, onCreateViewHolder inflates either a plain loading row or a card
 * for that type, and onBindViewHolder fills only cards. The position of the footer therefore
 * depends only on where the caller puts a null in the shared list. The caller must notify the
 * adapter after changing that list.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.AttemptedModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

/**
 * The tests list: one card per test (title, questions, marks, minutes, date). A null entry is the
 * load-more footer, shown while the next page is fetched.
 */
public class AttemptedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these values and onCreateViewHolder compares against them; the two
     * values only need to differ.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;

    /**
     * The constructor stores this reference without copying it, so the owning screen fills this
     * same list and then notifies the adapter.
     */
    public ArrayList<AttemptedModal> list;
    public Context context;

    public AttemptedAdapter(ArrayList<AttemptedModal> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [a, b, null] gives the types 0, 0, 1, so the third row becomes the loading
        // footer.
        return list.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_LOADING) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; the
            // footer has no fields to bind.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loading, parent, false)) {
            };
        }
        return new AttemptedViewHolder(inflater.inflate(R.layout.attempted_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders return here, which also stops the null entry from being read and
        // dereferenced below.
        if (!(holder instanceof AttemptedViewHolder)) {
            return;
        }
        AttemptedViewHolder item = (AttemptedViewHolder) holder;
        AttemptedModal modal = list.get(position);
        item.tv_title.setText(modal.getTitle());
        // The counts go through format strings, so the string resources decide the wording and
        // where each number appears.
        item.tv_questions.setText(context.getString(R.string.test_questions, modal.getQuestion()));
        item.tv_marks.setText(context.getString(R.string.test_marks, modal.getMarks()));
        item.tv_minutes.setText(context.getString(R.string.test_minutes, modal.getMinutes()));
        // The date is reformatted with a day, short month and four-digit year pattern, and only
        // the first element of the returned array is shown.
        item.tv_date.setText(LocaleHelper.getFormattedDate("dd MMM yyyy", modal.getDate())[0]);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The views are looked up once when the holder is created and are then reused on every bind.
     */
    public static class AttemptedViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_questions;
        public TextView tv_marks;
        public TextView tv_minutes;
        public TextView tv_date;

        public AttemptedViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_questions = view.findViewById(R.id.tv_questions);
            tv_marks = view.findViewById(R.id.tv_marks);
            tv_minutes = view.findViewById(R.id.tv_minutes);
            tv_date = view.findViewById(R.id.tv_date);
        }
    }
}
