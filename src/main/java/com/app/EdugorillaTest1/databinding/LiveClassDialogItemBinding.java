/*
 * Gives typed access to the child views of the live_class_dialog_item layout, whose root must be a
 * CardView. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * four required children, two of them RecyclerViews, and throws on the first one not found. It
 * does not set adapters or layout managers on the lists.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.EdugorillaTest1.R;

/**
 * A view binding for a layout view
 * This class holds a reference to the root view of the layout
 * Views with IDs in this layout are available directly.
 */
public final class LiveClassDialogItemBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final RecyclerView chapterRecycleView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final RecyclerView dialogSubjectsRecyclerView;

    @NonNull
    public final TextView tvHead;

    /**
     * Stores the given references unchecked; bind is where they are found and checked.
     */
    public LiveClassDialogItemBinding(@NonNull CardView rootView,
        @NonNull RecyclerView chapterRecycleView, @NonNull ImageView closeBtn,
        @NonNull RecyclerView dialogSubjectsRecyclerView, @NonNull TextView tvHead) {
        this.rootView = rootView;
        this.chapterRecycleView = chapterRecycleView;
        this.closeBtn = closeBtn;
        this.dialogSubjectsRecyclerView = dialogSubjectsRecyclerView;
        this.tvHead = tvHead;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching, so the root's XML layout parameters are dropped and the caller
     * must add the root to a hierarchy.
     */
    @NonNull
    public static LiveClassDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveClassDialogItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching stays false and is done by addView
        // below when requested, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.live_class_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveClassDialogItemBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the code after the block can name the missing
        // view.
        int id;
        missingId: {
            id = R.id.chapter_recycleView;
            // A view with this ID that is not a RecyclerView makes bind fail with
            // ClassCastException instead of the missing-view message.
            RecyclerView chapterRecycleView = rootView.findViewById(id);
            if (chapterRecycleView == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.dialog_subjects_recycler_view;
            RecyclerView dialogSubjectsRecyclerView = rootView.findViewById(id);
            if (dialogSubjectsRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_head;
            TextView tvHead = rootView.findViewById(id);
            if (tvHead == null) {
                break missingId;
            }

            // Runs only after all four lookups succeeded; a root that is not a CardView throws
            // ClassCastException here.
            return new LiveClassDialogItemBinding((CardView) rootView, chapterRecycleView, closeBtn,
                    dialogSubjectsRecyclerView, tvHead);
        }
        // Example: with close_btn absent, id equals R.id.close_btn, and its package:type/entry
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
