/*
 * Binds the fragment_live_learning layout, giving typed access to its FrameLayout root, one
 * LinearLayout and one RecyclerView. The inflate overloads build the view tree and hand it to
 * bind. bind checks both ids and fails with a NullPointerException naming whichever absent id it
 * reaches first.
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

public final class FragmentLiveLearningBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNoCoursesAvailable;

  @NonNull
  public final RecyclerView rvBoughtLiveCourses;

  public FragmentLiveLearningBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llNoCoursesAvailable, @NonNull RecyclerView rvBoughtLiveCourses) {
    this.rootView = rootView;
    this.llNoCoursesAvailable = llNoCoursesAvailable;
    this.rvBoughtLiveCourses = rvBoughtLiveCourses;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveLearningBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload returns a detached root whose XML layout attributes are not applied, so it
    // suits callers that attach the view and set its parameters themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_live_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveLearningBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    // Lookups run in declaration order, so when both ids are absent the message names
    // ll_no_courses_available, the first one tried.
    missingId: {
      id = R.id.ll_no_courses_available;
      LinearLayout llNoCoursesAvailable = rootView.findViewById(id);
      if (llNoCoursesAvailable == null) {
        break missingId;
      }

      id = R.id.rv_bought_live_courses;
      RecyclerView rvBoughtLiveCourses = rootView.findViewById(id);
      if (rvBoughtLiveCourses == null) {
        break missingId;
      }

      // The root is cast only after both views are found, so a root that is not a FrameLayout
      // throws a ClassCastException here rather than a missing-view error.
      return new FragmentLiveLearningBinding((FrameLayout) rootView, llNoCoursesAvailable,
          rvBoughtLiveCourses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
