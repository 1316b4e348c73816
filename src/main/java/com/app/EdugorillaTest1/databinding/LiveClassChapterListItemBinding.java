/*
 * Gives typed access to the child views of the live_class_chapter_list_item layout, whose root
 * must be a LinearLayout. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up ten required children by ID in a fixed order and throws on the first
 * one not found. Otherwise it casts the root and passes every reference to the constructor. The
 * object stores these references only and adds no behavior of its own.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.EdugorillaTest1.R;

/**
 * A view binding for a layout view
 * This class holds a reference to the root view of the layout
 * Views with IDs in this layout are available directly.
 */
public final class LiveClassChapterListItemBinding implements ViewBinding {

    /**
     * Same view that bind received, cast to LinearLayout, and what getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView chapterName;

    @NonNull
    public final TextView chapterNumber;

    @NonNull
    public final ConstraintLayout constraintLayout6;

    @NonNull
    public final LinearLayout linearLayout17;

    @NonNull
    public final LinearLayout linearLayout19;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final TextView liveClassDate;

    @NonNull
    public final TextView liveClassDurationTime;

    @NonNull
    public final TextView liveClassStartTime;

    /**
     * Typed as a plain View, so any kind of view with the ID view6 satisfies bind.
     */
    @NonNull
    public final View view6;

    /**
     * Assigns the arguments without checks or lookups; bind is the place where their presence is
     * verified.
     */
    public LiveClassChapterListItemBinding(@NonNull LinearLayout rootView,
        @NonNull TextView chapterName, @NonNull TextView chapterNumber,
        @NonNull ConstraintLayout constraintLayout6, @NonNull LinearLayout linearLayout17,
        @NonNull LinearLayout linearLayout19, @NonNull LinearLayout linearLayout7,
        @NonNull TextView liveClassDate, @NonNull TextView liveClassDurationTime,
        @NonNull TextView liveClassStartTime, @NonNull View view6) {
        this.rootView = rootView;
        this.chapterName = chapterName;
        this.chapterNumber = chapterNumber;
        this.constraintLayout6 = constraintLayout6;
        this.linearLayout17 = linearLayout17;
        this.linearLayout19 = linearLayout19;
        this.linearLayout7 = linearLayout7;
        this.liveClassDate = liveClassDate;
        this.liveClassDurationTime = liveClassDurationTime;
        this.liveClassStartTime = liveClassStartTime;
        this.view6 = view6;
    }

    /**
     * Returns the root as a LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching: the root's XML layout parameters are not applied, and the caller
     * must add the root to a hierarchy.
     */
    @NonNull
    public static LiveClassChapterListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveClassChapterListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root's layout parameters be resolved, while attaching stays
        // false; attaching happens on the next lines only when requested, and then the parent must
        // be non-null.
        View root = inflater.inflate(R.layout.live_class_chapter_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveClassChapterListItemBinding bind(@NonNull View rootView) {
        // Keeps the ID of the latest lookup; a break out of the labeled block leaves it on the ID
        // that found no view.
        int id;
        missingId: {
            id = R.id.chapter_name;
            TextView chapterName = rootView.findViewById(id);
            if (chapterName == null) {
                break missingId;
            }

            id = R.id.chapter_number;
            TextView chapterNumber = rootView.findViewById(id);
            if (chapterNumber == null) {
                break missingId;
            }

            id = R.id.constraintLayout6;
            // A view with this ID that is not a ConstraintLayout makes bind fail with
            // ClassCastException instead of the missing-view message.
            ConstraintLayout constraintLayout6 = rootView.findViewById(id);
            if (constraintLayout6 == null) {
                break missingId;
            }

            id = R.id.linearLayout17;
            LinearLayout linearLayout17 = rootView.findViewById(id);
            if (linearLayout17 == null) {
                break missingId;
            }

            id = R.id.linearLayout19;
            LinearLayout linearLayout19 = rootView.findViewById(id);
            if (linearLayout19 == null) {
                break missingId;
            }

            id = R.id.linearLayout7;
            LinearLayout linearLayout7 = rootView.findViewById(id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = R.id.live_class_date;
            TextView liveClassDate = rootView.findViewById(id);
            if (liveClassDate == null) {
                break missingId;
            }

            id = R.id.live_class_duration_time;
            TextView liveClassDurationTime = rootView.findViewById(id);
            if (liveClassDurationTime == null) {
                break missingId;
            }

            id = R.id.live_class_start_time;
            TextView liveClassStartTime = rootView.findViewById(id);
            if (liveClassStartTime == null) {
                break missingId;
            }

            id = R.id.view6;
            View view6 = rootView.findViewById(id);
            if (view6 == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeeded; unlike the card bindings, the root is
            // cast only here, so a root that is not a LinearLayout throws ClassCastException after
            // every lookup has passed.
            return new LiveClassChapterListItemBinding((LinearLayout) rootView, chapterName,
                    chapterNumber, constraintLayout6, linearLayout17, linearLayout19, linearLayout7,
                    liveClassDate, liveClassDurationTime, liveClassStartTime, view6);
        }
        // Example: if linearLayout19 is absent, id equals R.id.linearLayout19, getResourceName
        // gives its package:type/entry name, and that name ends the message; only the first
        // missing view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
