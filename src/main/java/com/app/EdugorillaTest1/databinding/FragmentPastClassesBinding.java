/*
 * Binds the fragment_past_classes layout, giving typed access to its FrameLayout root, one
 * LinearLayout and one RecyclerView. Views come either from inflate, which calls bind, or from
 * bind applied to a root the caller already holds. Any absent id stops binding with a
 * NullPointerException that names it.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.EdugorillaTest1.R;

public final class FragmentPastClassesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout noClassesTodayCard;

  @NonNull
  public final RecyclerView rvPastClasses;

  public FragmentPastClassesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout noClassesTodayCard, @NonNull RecyclerView rvPastClasses) {
    this.rootView = rootView;
    this.noClassesTodayCard = noClassesTodayCard;
    this.rvPastClasses = rvPastClasses;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root view are not applied, so callers that
    // attach the view later must set their own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below and happens only on request, so bind always receives
    // the inflated root itself and never the parent.
    View root = inflater.inflate(R.layout.fragment_past_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastClassesBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    // If rv_past_classes is missing but no_classes_today_card is present, id still holds
    // R.id.rv_past_classes at the break, so the message names rv_past_classes.
    missingId: {
      id = R.id.no_classes_today_card;
      LinearLayout noClassesTodayCard = rootView.findViewById(id);
      if (noClassesTodayCard == null) {
        break missingId;
      }

      id = R.id.rv_past_classes;
      RecyclerView rvPastClasses = rootView.findViewById(id);
      if (rvPastClasses == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a root of another type reports a
      // ClassCastException rather than a missing id.
      return new FragmentPastClassesBinding((FrameLayout) rootView, noClassesTodayCard,
          rvPastClasses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
