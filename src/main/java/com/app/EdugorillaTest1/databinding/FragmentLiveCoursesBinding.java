/*
 * Binds the fragment_live_courses layout to typed fields, so callers reach its two RecyclerViews,
 * four LinearLayouts and one TextView without repeating lookups. Callers either inflate the layout
 * through one of the inflate overloads, which end in bind, or pass an already-inflated root
 * straight to bind. bind resolves every required id under the root and throws a
 * NullPointerException naming the first absent id. Otherwise it builds a holder whose root is the
 * FrameLayout that getRoot returns.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.EdugorillaTest1.R;

/**
 * Every field is final and set once in the constructor, so a binding always describes the single
 * view tree it was built from.
 */
public final class FragmentLiveCoursesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout llBuyCourses;

  @NonNull
  public final LinearLayout llNoCoursesAvailable;

  @NonNull
  public final LinearLayout llUpcomingEvents;

  @NonNull
  public final RecyclerView rvLiveClassCourses;

  @NonNull
  public final RecyclerView rvUpcomingEvents;

  @NonNull
  public final TextView textView11;

  public FragmentLiveCoursesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout llBuyCourses,
      @NonNull LinearLayout llNoCoursesAvailable, @NonNull LinearLayout llUpcomingEvents,
      @NonNull RecyclerView rvLiveClassCourses, @NonNull RecyclerView rvUpcomingEvents,
      @NonNull TextView textView11) {
    this.rootView = rootView;
    this.linearLayout7 = linearLayout7;
    this.llBuyCourses = llBuyCourses;
    this.llNoCoursesAvailable = llNoCoursesAvailable;
    this.llUpcomingEvents = llUpcomingEvents;
    this.rvLiveClassCourses = rvLiveClassCourses;
    this.rvUpcomingEvents = rvUpcomingEvents;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_* attributes on the XML root are not turned into layout
    // parameters, so a caller who adds this view to a container later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds layout parameters suited to that container.
    // Attaching is left to addView below, which keeps the returned view the inflated root rather
    // than the parent. When attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.fragment_live_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCoursesBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    // Each failed lookup jumps past the constructor call to the code after this block, and id
    // still holds the id last tried. For example, if ll_buy_courses is absent, the search stops
    // there and the message reads "Missing required view with ID: <package>:id/ll_buy_courses",
    // even though later ids were never checked.
    missingId: {
      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.ll_buy_courses;
      LinearLayout llBuyCourses = rootView.findViewById(id);
      if (llBuyCourses == null) {
        break missingId;
      }

      id = R.id.ll_no_courses_available;
      LinearLayout llNoCoursesAvailable = rootView.findViewById(id);
      if (llNoCoursesAvailable == null) {
        break missingId;
      }

      id = R.id.ll_upcoming_events;
      LinearLayout llUpcomingEvents = rootView.findViewById(id);
      if (llUpcomingEvents == null) {
        break missingId;
      }

      id = R.id.rv_live_class_courses;
      RecyclerView rvLiveClassCourses = rootView.findViewById(id);
      if (rvLiveClassCourses == null) {
        break missingId;
      }

      id = R.id.rv_upcoming_events;
      RecyclerView rvUpcomingEvents = rootView.findViewById(id);
      if (rvUpcomingEvents == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a FrameLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new FragmentLiveCoursesBinding((FrameLayout) rootView, linearLayout7, llBuyCourses,
          llNoCoursesAvailable, llUpcomingEvents, rvLiveClassCourses, rvUpcomingEvents, textView11);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // exception names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
