/*
 * Gives typed access to the child views of the lc_upcoming_class layout, whose root must be a
 * CardView. Both inflate overloads build the view tree from that layout and pass its root to bind.
 * bind looks up each required child by ID in a fixed order, stops at the first one not found and
 * throws, and otherwise hands every reference to the constructor. The resulting object stores the
 * references only; it keeps no other state and does not change the views.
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
import androidx.viewbinding.ViewBinding;

import com.app.EdugorillaTest1.R;

/**
 * A view binding for a layout view
 * This class holds a reference to the root view of the layout
 * Views with IDs in this layout are available directly.
 */
public final class LcUpcomingClassBinding implements ViewBinding {

    /**
     * Same CardView object that bind received; getRoot returns it, and parentCard points to it as
     * well.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView icHourglass;

    @NonNull
    public final LinearLayout llLive;

    @NonNull
    public final LinearLayout llStartLearning;

    @NonNull
    public final LinearLayout llTimeDuration;

    /**
     * Only assigns the arguments, with no lookups or checks of its own, so nothing ties them to
     * one inflated tree unless they come from bind.
     */
    public LcUpcomingClassBinding(@NonNull CardView rootView, @NonNull ImageView icHourglass,
        @NonNull LinearLayout llLive, @NonNull LinearLayout llStartLearning,
        @NonNull LinearLayout llTimeDuration, @NonNull CardView parentCard,
        @NonNull ImageView selectEbookPackage, @NonNull TextView tvDate,
        @NonNull TextView tvDuration, @NonNull TextView tvSubjectName,
        @NonNull TextView tvTeacherName, @NonNull TextView tvTime, @NonNull TextView tvTitleName) {
        this.rootView = rootView;
        this.icHourglass = icHourglass;
        this.llLive = llLive;
        this.llStartLearning = llStartLearning;
        this.llTimeDuration = llTimeDuration;
        this.parentCard = parentCard;
        this.selectEbookPackage = selectEbookPackage;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvSubjectName = tvSubjectName;
        this.tvTeacherName = tvTeacherName;
        this.tvTime = tvTime;
        this.tvTitleName = tvTitleName;
    }

    /**
     * Declared with the CardView return type, so callers can use card methods on the root without
     * casting.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Never looked up by ID: bind fills it by casting the root itself, so it and rootView always
     * hold the same card.
     */
    @NonNull
    public final CardView parentCard;

    @NonNull
    public final ImageView selectEbookPackage;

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
     * Inflates with no parent and no attaching, so the root's XML layout parameters are not
     * applied and the caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static LcUpcomingClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LcUpcomingClassBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are resolved against it;
        // attaching is always false here and, when requested, is done by addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.lc_upcoming_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if a required ID is missing, so a returned binding has every field filled.
        return bind(root);
    }

    @NonNull
    public static LcUpcomingClassBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup; leaving the labeled block on a failed lookup keeps
        // this value, so the code after the block can name exactly which view was missing.
        int id;
        missingId: {
            id = R.id.ic_hourglass;
            ImageView icHourglass = rootView.findViewById(id);
            if (icHourglass == null) {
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

            // Throws ClassCastException if the root is not a CardView, which happens only after
            // the four lookups above have succeeded.
            CardView parentCard = (CardView) rootView;

            id = R.id.select_ebook_package;
            ImageView selectEbookPackage = rootView.findViewById(id);
            if (selectEbookPackage == null) {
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

            // Reached only when all eleven lookups found a view.
            return new LcUpcomingClassBinding((CardView) rootView, icHourglass, llLive,
                    llStartLearning, llTimeDuration, parentCard, selectEbookPackage, tvDate,
                    tvDuration, tvSubjectName, tvTeacherName, tvTime, tvTitleName);
        }
        // Example: with tv_date absent, id still equals R.id.tv_date, getResourceName turns it
        // into its package:type/entry name, and the message ends with that name; only the first
        // missing view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
