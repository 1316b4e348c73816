/*
 * Gives typed access to the child views of the live_class_courses_card layout, whose root must be
 * a CardView. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind first looks up batch, then casts the root for cvParent, then looks up the remaining
 * twelve IDs. It stops and throws at the first ID that finds no view; otherwise it passes
 * everything to the constructor. The object holds these references only, with no further state or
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
import androidx.viewbinding.ViewBinding;

import com.app.EdugorillaTest1.R;

/**
 * A view binding for a layout view
 * This class holds a reference to the root view of the layout
 * Views with IDs in this layout are available directly.
 */
public final class LiveClassCoursesCardBinding implements ViewBinding {

    /**
     * Same CardView that bind received and that getRoot returns; cvParent refers to this instance
     * too.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView batch;

    /**
     * Filled by casting the root in bind rather than by an ID lookup, so it is always the same
     * object as rootView.
     */
    @NonNull
    public final CardView cvParent;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llFreeDemo;

    @NonNull
    public final LinearLayout llLogo;

    @NonNull
    public final LinearLayout llPricing;

    @NonNull
    public final TextView tvAvailableIn;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFreeDemo;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvLcCurrentPrice;

    @NonNull
    public final TextView tvLcDiscount;

    @NonNull
    public final TextView tvLcTitle;

    @NonNull
    public final TextView tvLcTotalPrice;

    /**
     * Assigns the fifteen arguments as given; it runs no checks, so references that do not come
     * from bind are not verified to belong together.
     */
    public LiveClassCoursesCardBinding(@NonNull CardView rootView, @NonNull TextView batch,
        @NonNull CardView cvParent, @NonNull ImageView ivLogo,
        @NonNull LinearLayout llFreeDemo, @NonNull LinearLayout llLogo,
        @NonNull LinearLayout llPricing, @NonNull TextView tvAvailableIn, @NonNull TextView tvDate,
        @NonNull TextView tvFreeDemo, @NonNull TextView tvLanguage,
        @NonNull TextView tvLcCurrentPrice, @NonNull TextView tvLcDiscount,
        @NonNull TextView tvLcTitle, @NonNull TextView tvLcTotalPrice) {
        this.rootView = rootView;
        this.batch = batch;
        this.cvParent = cvParent;
        this.ivLogo = ivLogo;
        this.llFreeDemo = llFreeDemo;
        this.llLogo = llLogo;
        this.llPricing = llPricing;
        this.tvAvailableIn = tvAvailableIn;
        this.tvDate = tvDate;
        this.tvFreeDemo = tvFreeDemo;
        this.tvLanguage = tvLanguage;
        this.tvLcCurrentPrice = tvLcCurrentPrice;
        this.tvLcDiscount = tvLcDiscount;
        this.tvLcTitle = tvLcTitle;
        this.tvLcTotalPrice = tvLcTotalPrice;
    }

    /**
     * Typed as CardView so callers can use card methods on the root directly.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching, so the root's XML layout parameters are ignored and the caller
     * must add the root to a hierarchy.
     */
    @NonNull
    public static LiveClassCoursesCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveClassCoursesCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve the root's layout parameters; attaching is always
        // false here, and addView below does it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.live_class_courses_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns only a binding with every field filled; any missing ID makes bind throw instead.
        return bind(root);
    }

    @NonNull
    public static LiveClassCoursesCardBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress, so after a break out of the labeled block it
        // names the view that was not found.
        int id;
        missingId: {
            id = R.id.batch;
            TextView batch = rootView.findViewById(id);
            if (batch == null) {
                break missingId;
            }

            // Runs after the batch lookup has succeeded; a root that is not a CardView throws
            // ClassCastException here, before the other twelve IDs are checked.
            CardView cvParent = (CardView) rootView;

            id = R.id.iv_logo;
            // An iv_logo view that is not an ImageView makes this assignment fail with
            // ClassCastException instead of the missing-view message.
            ImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_free_demo;
            LinearLayout llFreeDemo = rootView.findViewById(id);
            if (llFreeDemo == null) {
                break missingId;
            }

            id = R.id.ll_logo;
            LinearLayout llLogo = rootView.findViewById(id);
            if (llLogo == null) {
                break missingId;
            }

            id = R.id.ll_pricing;
            LinearLayout llPricing = rootView.findViewById(id);
            if (llPricing == null) {
                break missingId;
            }

            id = R.id.tv_available_in;
            TextView tvAvailableIn = rootView.findViewById(id);
            if (tvAvailableIn == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_free_demo;
            TextView tvFreeDemo = rootView.findViewById(id);
            if (tvFreeDemo == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = rootView.findViewById(id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tv_lc_current_price;
            TextView tvLcCurrentPrice = rootView.findViewById(id);
            if (tvLcCurrentPrice == null) {
                break missingId;
            }

            id = R.id.tv_lc_discount;
            TextView tvLcDiscount = rootView.findViewById(id);
            if (tvLcDiscount == null) {
                break missingId;
            }

            id = R.id.tv_lc_title;
            TextView tvLcTitle = rootView.findViewById(id);
            if (tvLcTitle == null) {
                break missingId;
            }

            id = R.id.tv_lc_total_price;
            TextView tvLcTotalPrice = rootView.findViewById(id);
            if (tvLcTotalPrice == null) {
                break missingId;
            }

            // Reached only when all thirteen ID lookups returned a view; the argument order
            // mirrors the constructor's parameters.
            return new LiveClassCoursesCardBinding((CardView) rootView, batch, cvParent, ivLogo,
                    llFreeDemo, llLogo, llPricing, tvAvailableIn, tvDate, tvFreeDemo, tvLanguage,
                    tvLcCurrentPrice, tvLcDiscount, tvLcTitle, tvLcTotalPrice);
        }
        // Example: if tv_lc_discount is the first missing ID, id equals R.id.tv_lc_discount,
        // getResourceName gives its package:type/entry name, and the message ends with it; the IDs
        // after it are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
