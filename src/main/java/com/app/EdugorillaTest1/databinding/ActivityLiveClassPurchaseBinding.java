/*
 * Wraps the activity_live_class_purchase layout in one object of final, typed view references, so
 * callers do each lookup once. The inflate overloads create the tree from that resource and both
 * end in bind. bind walks a fixed list of IDs against the root, stops at the first one that is
 * absent, and otherwise calls the constructor with every reference it found. The root
 * ConstraintLayout is held twice, as rootView and as liveClassPurchaseActivity, so either name
 * reaches the same object. No state is shared between instances; each bind call builds a fresh set
 * of references.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.EdugorillaTest1.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityLiveClassPurchaseBinding implements ViewBinding {
  /**
   * Same object as liveClassPurchaseActivity once built through bind; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView batch;

  @NonNull
  public final TextView batchStartEndTime;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout buyCourse;

  @NonNull
  public final CardView cardViewDemo;

  @NonNull
  public final RecyclerView chapterRecycleView;

  @NonNull
  public final TextView courseDescription;

  @NonNull
  public final TextView courseLanguage;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final CardView demoImageCard;

  /**
   * Typed CardView, not TextView; the text for this area lives in tvDiscountText, so code that
   * sets discount text should target that field.
   */
  @NonNull
  public final CardView discountText;

  /**
   * Typed ImageView here, while the same expand_collapse ID is an ImageButton in the
   * bought-classes fragment layout; each binding casts to its own layout's type.
   */
  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final RecyclerView freeLiveClassRecyclerView;

  @NonNull
  public final ShapeableImageView ivCourseImage;

  @NonNull
  public final ShapeableImageView ivDemoImage;

  @NonNull
  public final RelativeLayout ivRelativeLayout;

  @NonNull
  public final LinearLayout linearLayout24;

  @NonNull
  public final LinearLayout linearLayoutCompat;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is the root view itself and not
   * a child.
   */
  @NonNull
  public final ConstraintLayout liveClassPurchaseActivity;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llFreeLiveClass;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout rlDemoImage;

  @NonNull
  public final RecyclerView subjectsRecyclerView;

  @NonNull
  public final TextView tvActualPrice;

  @NonNull
  public final TextView tvChapter;

  @NonNull
  public final TextView tvDemoTitle;

  @NonNull
  public final TextView tvDiscountText;

  @NonNull
  public final TextView tvDiscountedPrice;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvSubjects;

  /**
   * Declared as plain View, so whatever widget class carries the view6 ID satisfies the lookup and
   * no cast can fail for it.
   */
  @NonNull
  public final View view6;

  @NonNull
  public final ImageView viewDemoOnclick;

  /**
   * Stores each reference as given, with no null checks; the non-null guarantee comes from bind
   * rejecting any lookup that returns null. Parameter order must match the call in bind, because
   * many neighbouring parameters share a type and a swap would compile silently.
   */
  public ActivityLiveClassPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView batch, @NonNull TextView batchStartEndTime, @NonNull LinearLayout bottom,
      @NonNull LinearLayout buyCourse, @NonNull CardView cardViewDemo,
      @NonNull RecyclerView chapterRecycleView, @NonNull TextView courseDescription,
      @NonNull TextView courseLanguage, @NonNull TextView courseName,
      @NonNull CardView demoImageCard, @NonNull CardView discountText,
      @NonNull ImageView expandCollapse, @NonNull RecyclerView freeLiveClassRecyclerView,
      @NonNull ShapeableImageView ivCourseImage, @NonNull ShapeableImageView ivDemoImage,
      @NonNull RelativeLayout ivRelativeLayout, @NonNull LinearLayout linearLayout24,
      @NonNull LinearLayout linearLayoutCompat,
      @NonNull ConstraintLayout liveClassPurchaseActivity, @NonNull LinearLayout llDescription,
      @NonNull LinearLayout llFreeLiveClass, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout rlDemoImage, @NonNull RecyclerView subjectsRecyclerView,
      @NonNull TextView tvActualPrice, @NonNull TextView tvChapter, @NonNull TextView tvDemoTitle,
      @NonNull TextView tvDiscountText, @NonNull TextView tvDiscountedPrice,
      @NonNull TextView tvLanguage, @NonNull TextView tvSubjects, @NonNull View view6,
      @NonNull ImageView viewDemoOnclick) {
    this.rootView = rootView;
    this.batch = batch;
    this.batchStartEndTime = batchStartEndTime;
    this.bottom = bottom;
    this.buyCourse = buyCourse;
    this.cardViewDemo = cardViewDemo;
    this.chapterRecycleView = chapterRecycleView;
    this.courseDescription = courseDescription;
    this.courseLanguage = courseLanguage;
    this.courseName = courseName;
    this.demoImageCard = demoImageCard;
    this.discountText = discountText;
    this.expandCollapse = expandCollapse;
    this.freeLiveClassRecyclerView = freeLiveClassRecyclerView;
    this.ivCourseImage = ivCourseImage;
    this.ivDemoImage = ivDemoImage;
    this.ivRelativeLayout = ivRelativeLayout;
    this.linearLayout24 = linearLayout24;
    this.linearLayoutCompat = linearLayoutCompat;
    this.liveClassPurchaseActivity = liveClassPurchaseActivity;
    this.llDescription = llDescription;
    this.llFreeLiveClass = llFreeLiveClass;
    this.relativeLayout2 = relativeLayout2;
    this.rlDemoImage = rlDemoImage;
    this.subjectsRecyclerView = subjectsRecyclerView;
    this.tvActualPrice = tvActualPrice;
    this.tvChapter = tvChapter;
    this.tvDemoTitle = tvDemoTitle;
    this.tvDiscountText = tvDiscountText;
    this.tvDiscountedPrice = tvDiscountedPrice;
    this.tvLanguage = tvLanguage;
    this.tvSubjects = tvSubjects;
    this.view6 = view6;
    this.viewDemoOnclick = viewDemoOnclick;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers such as setContentView get
   * the concrete root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveClassPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is created without a parent to resolve its layout
    // parameters against, and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveClassPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, inflate would return the parent instead of the
    // new root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_live_class_purchase, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so the error names the first absent ID in that order: if both
   * tv_chapter and view6 were absent, the lookup at tv_chapter breaks out first and the message
   * names tv_chapter. findViewById also matches rootView itself, not only its descendants.
   */
  @NonNull
  public static ActivityLiveClassPurchaseBinding bind(@NonNull View rootView) {
    // Look up each required view; break out on the first one that is missing.
    int id;
    // The labeled block turns every failed lookup into a jump to the shared error path below,
    // while a full run returns from inside it; id must be set before each lookup so the error path
    // knows which one failed.
    missingId: {
      id = R.id.batch;
      TextView batch = rootView.findViewById(id);
      if (batch == null) {
        break missingId;
      }

      id = R.id.batch_start_end_time;
      TextView batchStartEndTime = rootView.findViewById(id);
      if (batchStartEndTime == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.buy_course;
      LinearLayout buyCourse = rootView.findViewById(id);
      if (buyCourse == null) {
        break missingId;
      }

      id = R.id.card_view_demo;
      CardView cardViewDemo = rootView.findViewById(id);
      if (cardViewDemo == null) {
        break missingId;
      }

      // The ID is spelled chapter_recycleView and must match the layout resource exactly, or this
      // lookup returns null and bind throws.
      id = R.id.chapter_recycleView;
      RecyclerView chapterRecycleView = rootView.findViewById(id);
      if (chapterRecycleView == null) {
        break missingId;
      }

      id = R.id.course_description;
      TextView courseDescription = rootView.findViewById(id);
      if (courseDescription == null) {
        break missingId;
      }

      id = R.id.course_language;
      TextView courseLanguage = rootView.findViewById(id);
      if (courseLanguage == null) {
        break missingId;
      }

      id = R.id.course_name;
      TextView courseName = rootView.findViewById(id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.demo_image_card;
      CardView demoImageCard = rootView.findViewById(id);
      if (demoImageCard == null) {
        break missingId;
      }

      id = R.id.discount_text;
      CardView discountText = rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageView expandCollapse = rootView.findViewById(id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.free_live_class_recycler_view;
      RecyclerView freeLiveClassRecyclerView = rootView.findViewById(id);
      if (freeLiveClassRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_course_image;
      // Assigning the result to ShapeableImageView inserts a cast, so a view of another class
      // carrying this ID raises ClassCastException instead of the missing-view error.
      ShapeableImageView ivCourseImage = rootView.findViewById(id);
      if (ivCourseImage == null) {
        break missingId;
      }

      id = R.id.iv_demo_image;
      ShapeableImageView ivDemoImage = rootView.findViewById(id);
      if (ivDemoImage == null) {
        break missingId;
      }

      id = R.id.iv_relative_layout;
      RelativeLayout ivRelativeLayout = rootView.findViewById(id);
      if (ivRelativeLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout24;
      LinearLayout linearLayout24 = rootView.findViewById(id);
      if (linearLayout24 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayout linearLayoutCompat = rootView.findViewById(id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      // The cast happens only after the earlier lookups pass: with a non-ConstraintLayout root and
      // all of those IDs present, bind fails here with ClassCastException; if one of them were
      // absent, the NullPointerException below would come first.
      ConstraintLayout liveClassPurchaseActivity = (ConstraintLayout) rootView;

      id = R.id.ll_description;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_free_live_class;
      LinearLayout llFreeLiveClass = rootView.findViewById(id);
      if (llFreeLiveClass == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.rl_demo_image;
      RelativeLayout rlDemoImage = rootView.findViewById(id);
      if (rlDemoImage == null) {
        break missingId;
      }

      id = R.id.subjects_recycler_view;
      RecyclerView subjectsRecyclerView = rootView.findViewById(id);
      if (subjectsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_actual_price;
      TextView tvActualPrice = rootView.findViewById(id);
      if (tvActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_chapter;
      TextView tvChapter = rootView.findViewById(id);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.tv_demo_title;
      TextView tvDemoTitle = rootView.findViewById(id);
      if (tvDemoTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_text;
      TextView tvDiscountText = rootView.findViewById(id);
      if (tvDiscountText == null) {
        break missingId;
      }

      id = R.id.tv_discounted_price;
      TextView tvDiscountedPrice = rootView.findViewById(id);
      if (tvDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_subjects;
      TextView tvSubjects = rootView.findViewById(id);
      if (tvSubjects == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view_demo_onclick;
      ImageView viewDemoOnclick = rootView.findViewById(id);
      if (viewDemoOnclick == null) {
        break missingId;
      }

      // liveClassPurchaseActivity goes in twice, as rootView and as its own field, because both
      // refer to the same root.
      return new ActivityLiveClassPurchaseBinding(liveClassPurchaseActivity, batch,
          batchStartEndTime, bottom, buyCourse, cardViewDemo, chapterRecycleView, courseDescription,
          courseLanguage, courseName, demoImageCard, discountText, expandCollapse,
          freeLiveClassRecyclerView, ivCourseImage, ivDemoImage, ivRelativeLayout, linearLayout24,
          linearLayoutCompat, liveClassPurchaseActivity, llDescription, llFreeLiveClass,
          relativeLayout2, rlDemoImage, subjectsRecyclerView, tvActualPrice, tvChapter,
          tvDemoTitle, tvDiscountText, tvDiscountedPrice, tvLanguage, tvSubjects, view6,
          viewDemoOnclick);
    }
    // getResourceName turns the numeric ID into a package:type/name string, for example one ending
    // in id/tv_chapter.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view failure is reported as a NullPointerException carrying the resource name,
    // not as a null return, so callers never receive a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
