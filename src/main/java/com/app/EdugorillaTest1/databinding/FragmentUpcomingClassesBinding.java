/*
 * Binds the fragment_upcoming_classes layout. Like fragment_past_classes it uses the id
 * no_classes_today_card, but its list is rv_upcoming_classes. inflate builds the tree and bind
 * checks both ids, throwing a NullPointerException for the first absent one. Otherwise bind wraps
 * the views together with the FrameLayout root.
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

public final class FragmentUpcomingClassesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout noClassesTodayCard;

  @NonNull
  public final RecyclerView rvUpcomingClasses;

  public FragmentUpcomingClassesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout noClassesTodayCard, @NonNull RecyclerView rvUpcomingClasses) {
    this.rootView = rootView;
    this.noClassesTodayCard = noClassesTodayCard;
    this.rvUpcomingClasses = rvUpcomingClasses;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached root whose XML layout parameters are not
    // applied; it fits callers that add the view to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for that container. Calling
    // this with attachToParent true and a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_upcoming_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingClassesBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    // The two ids are tried in a fixed order, and if both are absent the error names
    // no_classes_today_card, because the block breaks on the first failure.
    missingId: {
      id = R.id.no_classes_today_card;
      LinearLayout noClassesTodayCard = rootView.findViewById(id);
      if (noClassesTodayCard == null) {
        break missingId;
      }

      id = R.id.rv_upcoming_classes;
      RecyclerView rvUpcomingClasses = rootView.findViewById(id);
      if (rvUpcomingClasses == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a FrameLayout ends in a
      // ClassCastException rather than the missing-view message.
      return new FragmentUpcomingClassesBinding((FrameLayout) rootView, noClassesTodayCard,
          rvUpcomingClasses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
