/*
 * Binds free_live_class_item_list, a layout rooted at a CardView. It exposes thirteen looked-up
 * views, plus the root itself under a second name, cvParent. Both inflate overloads create the
 * card and pass it to bind. bind checks each id in a fixed order, throws a NullPointerException
 * naming the first absent one, and otherwise wraps all the views in a holder whose getRoot returns
 * the card.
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

public final class FreeLiveClassItemListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * This field refers to the same CardView instance as rootView, so a change made through either
   * one affects the same view.
   */
  @NonNull
  public final CardView cvParent;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final TextView liveClassDate;

  @NonNull
  public final TextView liveClassDurationTime;

  @NonNull
  public final ImageView liveClassPlay;

  @NonNull
  public final TextView liveClassStartTime;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llLiveStatus;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvTeacherNameName;

  public FreeLiveClassItemListBinding(@NonNull CardView rootView, @NonNull TextView chapterName,
      @NonNull ConstraintLayout constraintLayout6, @NonNull CardView cvParent,
      @NonNull LinearLayout linearLayout19, @NonNull LinearLayout linearLayout20,
      @NonNull TextView liveClassDate, @NonNull TextView liveClassDurationTime,
      @NonNull ImageView liveClassPlay, @NonNull TextView liveClassStartTime,
      @NonNull LinearLayout llLive, @NonNull LinearLayout llLiveStatus, @NonNull TextView tvLive,
      @NonNull TextView tvSubjectName, @NonNull TextView tvTeacherNameName) {
    this.rootView = rootView;
    this.chapterName = chapterName;
    this.constraintLayout6 = constraintLayout6;
    this.cvParent = cvParent;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.liveClassDate = liveClassDate;
    this.liveClassDurationTime = liveClassDurationTime;
    this.liveClassPlay = liveClassPlay;
    this.liveClassStartTime = liveClassStartTime;
    this.llLive = llLive;
    this.llLiveStatus = llLiveStatus;
    this.tvLive = tvLive;
    this.tvSubjectName = tvSubjectName;
    this.tvTeacherNameName = tvTeacherNameName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeLiveClassItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card whose root layout attributes are not applied, which matters when
    // the card is later placed in a list container that expects its own layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeLiveClassItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here, and attaching happens through addView
    // below. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.free_live_class_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeLiveClassItemListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    // Order matters only for the error message. Ids are tried from chapter_name to
    // tv_teacher_name_name, so a layout missing both live_class_date and tv_live reports
    // live_class_date, the earlier of the two.
    missingId: {
      id = R.id.chapter_name;
      TextView chapterName = rootView.findViewById(id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = rootView.findViewById(id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      // No lookup is needed, because the root itself is cvParent. If the root is not a CardView,
      // this cast throws a ClassCastException before any of the remaining ids are checked. Only a
      // missing chapter_name or constraintLayout6 is reported first.
      CardView cvParent = (CardView) rootView;

      id = R.id.linearLayout19;
      LinearLayout linearLayout19 = rootView.findViewById(id);
      if (linearLayout19 == null) {
        break missingId;
      }

      id = R.id.linearLayout20;
      LinearLayout linearLayout20 = rootView.findViewById(id);
      if (linearLayout20 == null) {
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

      id = R.id.live_class_play;
      ImageView liveClassPlay = rootView.findViewById(id);
      if (liveClassPlay == null) {
        break missingId;
      }

      id = R.id.live_class_start_time;
      TextView liveClassStartTime = rootView.findViewById(id);
      if (liveClassStartTime == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = rootView.findViewById(id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_live_status;
      LinearLayout llLiveStatus = rootView.findViewById(id);
      if (llLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_subject_name;
      TextView tvSubjectName = rootView.findViewById(id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name_name;
      TextView tvTeacherNameName = rootView.findViewById(id);
      if (tvTeacherNameName == null) {
        break missingId;
      }

      // The same card is passed twice, once as the root and once as cvParent, which is why the two
      // fields always agree.
      return new FreeLiveClassItemListBinding((CardView) rootView, chapterName, constraintLayout6,
          cvParent, linearLayout19, linearLayout20, liveClassDate, liveClassDurationTime,
          liveClassPlay, liveClassStartTime, llLive, llLiveStatus, tvLive, tvSubjectName,
          tvTeacherNameName);
    }
    // getResourceName turns the id into its package:type/entry name, so the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
