/*
 * Gives typed access to the child views of the lc_upcoming_event_card layout, whose root must be a
 * CardView. Both inflate overloads build the view tree from that layout and pass its root to bind.
 * bind looks up sixteen required children by ID in a fixed order, casting the root itself for the
 * parentCard field. It throws on the first ID that finds no view; otherwise it passes every
 * reference to the constructor. The object holds these references only and adds no other state or
 * behavior.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.EdugorillaTest1.R;

/**
 * A view binding for a layout view
 * This class holds a reference to the root view of the layout
 * Views with IDs in this layout are available directly.
 */
public final class LcUpcomingEventCardBinding implements ViewBinding {

    /**
     * Same object that bind received and getRoot returns; parentCard holds this card as well.
     */
    @NonNull
    public final CardView rootView;

    /**
     * The view with ID cl_buy_now must be a ConstraintLayout; bind assigns the lookup result to
     * this type, so a view of another type under that ID makes bind fail with ClassCastException
     * instead of the missing-view message.
     */
    @NonNull
    public final ConstraintLayout clBuyNow;

    @NonNull
    public final ImageView icHourglass;

    @NonNull
    public final LinearLayout llCourseName;

    @NonNull
    public final LinearLayout llFree;

    @NonNull
    public final LinearLayout llLive;

    @NonNull
    public final LinearLayout llStartLearning;

    @NonNull
    public final LinearLayout llTimeDuration;

    /**
     * Stores the arguments as given; it runs no lookups or checks, so only bind guarantees that
     * they all come from one inflated tree.
     */
    public LcUpcomingEventCardBinding(@NonNull CardView rootView,
        @NonNull ConstraintLayout clBuyNow, @NonNull ImageView icHourglass,
        @NonNull LinearLayout llCourseName, @NonNull LinearLayout llFree,
        @NonNull LinearLayout llLive, @NonNull LinearLayout llStartLearning,
        @NonNull LinearLayout llTimeDuration, @NonNull CardView parentCard,
        @NonNull ImageView selectEbookPackage, @NonNull TextView tvBuyNow,
        @NonNull TextView tvCourseName, @NonNull TextView tvDate, @NonNull TextView tvDuration,
        @NonNull TextView tvSubjectName, @NonNull TextView tvTeacherName, @NonNull TextView tvTime,
        @NonNull TextView tvTitleName) {
        this.rootView = rootView;
        this.clBuyNow = clBuyNow;
        this.icHourglass = icHourglass;
        this.llCourseName = llCourseName;
        this.llFree = llFree;
        this.llLive = llLive;
        this.llStartLearning = llStartLearning;
        this.llTimeDuration = llTimeDuration;
        this.parentCard = parentCard;
        this.selectEbookPackage = selectEbookPackage;
        this.tvBuyNow = tvBuyNow;
        this.tvCourseName = tvCourseName;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvSubjectName = tvSubjectName;
        this.tvTeacherName = tvTeacherName;
        this.tvTime = tvTime;
        this.tvTitleName = tvTitleName;
    }

    /**
     * Returns the root typed as CardView, so no cast is needed at the call site.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Set in bind by casting the root, not by an ID lookup, so it is the same instance as
     * rootView.
     */
    @NonNull
    public final CardView parentCard;

    @NonNull
    public final ImageView selectEbookPackage;

    @NonNull
    public final TextView tvBuyNow;

    @NonNull
    public final TextView tvCourseName;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvSubjectName;

    @NonNull
    public final TextView tvTeacherName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitleName;

    /**
     * Uses no parent and no attaching, so the root's XML layout parameters are dropped and the
     * caller must place the root itself.
     */
    @NonNull
    public static LcUpcomingEventCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LcUpcomingEventCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters for the root; attaching is always false in
        // this call and is done afterwards with addView when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.lc_upcoming_event_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Either returns a binding with all fields filled or throws from bind; no partly filled
        // binding leaves this method.
        return bind(root);
    }

    @NonNull
    public static LcUpcomingEventCardBinding bind(@NonNull View rootView) {
        // Keeps the ID of the most recent lookup, so after a break out of the labeled block it
        // still identifies the view that was not found.
        int id;
        missingId: {
            id = R.id.cl_buy_now;
            // findViewById checks the root and its descendants; a null result here ends the block
            // with id equal to R.id.cl_buy_now.
            ConstraintLayout clBuyNow = rootView.findViewById(id);
            if (clBuyNow == null) {
                break missingId;
            }

            id = R.id.ic_hourglass;
            ImageView icHourglass = rootView.findViewById(id);
            if (icHourglass == null) {
                break missingId;
            }

            id = R.id.ll_course_name;
            LinearLayout llCourseName = rootView.findViewById(id);
            if (llCourseName == null) {
                break missingId;
            }

            id = R.id.ll_free;
            LinearLayout llFree = rootView.findViewById(id);
            if (llFree == null) {
                break missingId;
            }

            id = R.id.ll_live;
            LinearLayout llLive = rootView.findViewById(id);
            if (llLive == null) {
                break missingId;
            }

            id = R.id.ll_start_learning;
            LinearLayout llStartLearning = rootView.findViewById(id);
            if (llStartLearning == null) {
                break missingId;
            }

            id = R.id.ll_time_duration;
            LinearLayout llTimeDuration = rootView.findViewById(id);
            if (llTimeDuration == null) {
                break missingId;
            }

            // The cast happens after seven successful lookups; a root that is not a CardView
            // throws ClassCastException at this point.
            CardView parentCard = (CardView) rootView;

            id = R.id.select_ebook_package;
            ImageView selectEbookPackage = rootView.findViewById(id);
            if (selectEbookPackage == null) {
                break missingId;
            }

            id = R.id.tv_buy_now;
            TextView tvBuyNow = rootView.findViewById(id);
            if (tvBuyNow == null) {
                break missingId;
            }

            id = R.id.tv_course_name;
            TextView tvCourseName = rootView.findViewById(id);
            if (tvCourseName == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_subject_name;
            TextView tvSubjectName = rootView.findViewById(id);
            if (tvSubjectName == null) {
                break missingId;
            }

            id = R.id.tv_teacher_name;
            TextView tvTeacherName = rootView.findViewById(id);
            if (tvTeacherName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title_name;
            TextView tvTitleName = rootView.findViewById(id);
            if (tvTitleName == null) {
                break missingId;
            }

            // Runs only when all sixteen lookups returned a view; the argument order matches the
            // constructor's parameter order exactly.
            return new LcUpcomingEventCardBinding((CardView) rootView, clBuyNow, icHourglass,
                    llCourseName, llFree, llLive, llStartLearning, llTimeDuration, parentCard,
                    selectEbookPackage, tvBuyNow, tvCourseName, tvDate, tvDuration, tvSubjectName,
                    tvTeacherName, tvTime, tvTitleName);
        }
        // Example: if tv_buy_now is the first missing ID, id equals R.id.tv_buy_now,
        // getResourceName gives its package:type/entry name, and the NullPointerException message
        // ends with that name; IDs later in the order are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
