/*
 * Binds lc_past_classes, a layout rooted at a CardView. It exposes eight looked-up views and
 * exposes the root again as parentCard. The inflate overloads build the card and pass it to bind.
 * bind resolves each id in order, throws a NullPointerException naming the first absent id, and
 * otherwise returns a holder whose getRoot and parentCard give the same card.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.app.EdugorillaTest1.R;

public final class LcPastClassesBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout llStartLearning;

  @NonNull
  public final LinearLayout llTotalAttendees;

  /**
   * This is the same CardView object as rootView. It is filled in by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final CardView parentCard;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTotalAttendees;

  @NonNull
  public final TextView tvTotalStudents;

  /**
   * References are stored without checks, so a binding built directly through this constructor
   * carries none of the presence guarantees that bind provides.
   */
  public LcPastClassesBinding(@NonNull CardView rootView, @NonNull LinearLayout llStartLearning,
      @NonNull LinearLayout llTotalAttendees, @NonNull CardView parentCard,
      @NonNull TextView tvDate, @NonNull TextView tvSubjectName, @NonNull TextView tvTeacherName,
      @NonNull TextView tvTitleName, @NonNull TextView tvTotalAttendees,
      @NonNull TextView tvTotalStudents) {
    this.rootView = rootView;
    this.llStartLearning = llStartLearning;
    this.llTotalAttendees = llTotalAttendees;
    this.parentCard = parentCard;
    this.tvDate = tvDate;
    this.tvSubjectName = tvSubjectName;
    this.tvTeacherName = tvTeacherName;
    this.tvTitleName = tvTitleName;
    this.tvTotalAttendees = tvTotalAttendees;
    this.tvTotalStudents = tvTotalStudents;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LcPastClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a card that is not yet attached and whose root layout attributes are not applied,
    // which suits callers that add it to a list container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcPastClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout parameters. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.lc_past_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcPastClassesBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    // Ids are tried in a fixed order from ll_start_learning to tv_total_students. A layout lacking
    // both tv_date and tv_total_students therefore reports tv_date, because the block breaks at
    // the first failure.
    missingId: {
      id = R.id.ll_start_learning;
      LinearLayout llStartLearning = rootView.findViewById(id);
      if (llStartLearning == null) {
        break missingId;
      }

      id = R.id.ll_total_attendees;
      LinearLayout llTotalAttendees = rootView.findViewById(id);
      if (llTotalAttendees == null) {
        break missingId;
      }

      // This cast runs after only two lookups. A root that is not a CardView throws a
      // ClassCastException here, before tv_date and the later ids are checked.
      CardView parentCard = (CardView) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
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

      id = R.id.tv_title_name;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_total_attendees;
      TextView tvTotalAttendees = rootView.findViewById(id);
      if (tvTotalAttendees == null) {
        break missingId;
      }

      id = R.id.tv_total_students;
      TextView tvTotalStudents = rootView.findViewById(id);
      if (tvTotalStudents == null) {
        break missingId;
      }

      // The card is handed over twice, as the root and as parentCard, so the two fields can never
      // refer to different views.
      return new LcPastClassesBinding((CardView) rootView, llStartLearning, llTotalAttendees,
          parentCard, tvDate, tvSubjectName, tvTeacherName, tvTitleName, tvTotalAttendees,
          tvTotalStudents);
    }
    // getResourceName produces the package:type/entry name of the absent id, so the exception says
    // which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
