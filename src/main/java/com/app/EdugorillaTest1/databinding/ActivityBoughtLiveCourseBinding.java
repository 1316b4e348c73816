/*
 * Gives typed access to the views of the activity_bought_live_course layout. Both inflate methods
 * build the view tree from that resource and pass its root to bind. bind finds the one required
 * FrameLayout and wraps it, with the root, in a new instance. If the child is absent, bind throws
 * rather than return a partly filled object.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.EdugorillaTest1.R;

public final class ActivityBoughtLiveCourseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout boughtLiveClassFragment;

  public ActivityBoughtLiveCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout boughtLiveClassFragment) {
    this.rootView = rootView;
    this.boughtLiveClassFragment = boughtLiveClassFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoughtLiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoughtLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false lets a non-null parent supply the root's layout parameters
    // while still returning the root itself, which bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_bought_live_course, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true fails with a NullPointerException; the
      // one-argument inflate always passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoughtLiveCourseBinding bind(@NonNull View rootView) {
    // Look up each required view; break out on the first one that is missing.
    int id;
    missingId: {
      id = R.id.bought_live_class_fragment;
      FrameLayout boughtLiveClassFragment = rootView.findViewById(id);
      if (boughtLiveClassFragment == null) {
        break missingId;
      }

      return new ActivityBoughtLiveCourseBinding((ConstraintLayout) rootView,
          boughtLiveClassFragment);
    }
    // Only reached through the break, so id holds the ID that was not found; its full resource
    // name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
