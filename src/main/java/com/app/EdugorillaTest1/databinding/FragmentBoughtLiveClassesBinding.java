/*
 * Binds the fragment_bought_live_classes layout, whose root is a SwipeRefreshLayout, into a set of
 * final typed references. The inflate overloads build the tree from that resource and both hand
 * the root to bind. bind checks each required ID in turn and throws at the first one it cannot
 * find. The root is kept twice, as rootView and as swipeRefreshLayout, so refresh handling and
 * getRoot reach the same object.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.EdugorillaTest1.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentBoughtLiveClassesBinding implements ViewBinding {
  /**
   * Held as SwipeRefreshLayout rather than a generic ViewGroup, so getRoot gives callers refresh
   * methods directly.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView batch;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Typed ImageButton here, whereas the purchase-activity layout uses an ImageView under the same
   * ID; lookups are scoped to each root, so sharing the ID causes no clash.
   */
  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final RelativeLayout ivRelativeLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Filled from the root by a cast in bind, not by an ID lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCourseDescription;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageIn;

  @NonNull
  public final View view6;

  /**
   * Assigns references without checking them; bind is the path that guarantees each is non-null.
   * Keep the parameter order in step with the call in bind.
   */
  public FragmentBoughtLiveClassesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView batch, @NonNull ConstraintLayout clParent,
      @NonNull ImageButton expandCollapse, @NonNull ShapeableImageView ivLogo,
      @NonNull RelativeLayout ivRelativeLayout, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout17, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout llDescription, @NonNull ViewPager2 pager,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCourseDescription, @NonNull TextView tvCourseName,
      @NonNull TextView tvDate, @NonNull TextView tvLanguage, @NonNull TextView tvLanguageIn,
      @NonNull View view6) {
    this.rootView = rootView;
    this.batch = batch;
    this.clParent = clParent;
    this.expandCollapse = expandCollapse;
    this.ivLogo = ivLogo;
    this.ivRelativeLayout = ivRelativeLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout17 = linearLayout17;
    this.linearLayout3 = linearLayout3;
    this.llDescription = llDescription;
    this.pager = pager;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvCourseDescription = tvCourseDescription;
    this.tvCourseName = tvCourseName;
    this.tvDate = tvDate;
    this.tvLanguage = tvLanguage;
    this.tvLanguageIn = tvLanguageIn;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoughtLiveClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no parent-resolved layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoughtLiveClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root; attaching is done below only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_bought_live_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in a fixed order and reports only the first absent one; for example, a layout
   * lacking both pager and tv_date fails naming pager.
   */
  @NonNull
  public static FragmentBoughtLiveClassesBinding bind(@NonNull View rootView) {
    // Look up each required view; break out on the first one that is missing.
    int id;
    // Every failed lookup breaks out of this block to the shared throw; a complete run returns
    // from inside it, so the throw is reached only on failure.
    missingId: {
      id = R.id.batch;
      TextView batch = rootView.findViewById(id);
      if (batch == null) {
        break missingId;
      }

      id = R.id.cl_parent;
      ConstraintLayout clParent = rootView.findViewById(id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageButton expandCollapse = rootView.findViewById(id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_relative_layout;
      RelativeLayout ivRelativeLayout = rootView.findViewById(id);
      if (ivRelativeLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout17;
      LinearLayout linearLayout17 = rootView.findViewById(id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.linear_layout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast comes after ten lookups, so a wrong root type surfaces as ClassCastException only
      // when all of them succeed.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_course_description;
      TextView tvCourseDescription = rootView.findViewById(id);
      if (tvCourseDescription == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language_in;
      TextView tvLanguageIn = rootView.findViewById(id);
      if (tvLanguageIn == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as swipeRefreshLayout, so both fields
      // hold the same instance.
      return new FragmentBoughtLiveClassesBinding((SwipeRefreshLayout) rootView, batch, clParent,
          expandCollapse, ivLogo, ivRelativeLayout, linearLayout1, linearLayout17, linearLayout3,
          llDescription, pager, swipeRefreshLayout, tabLayout, tvCourseDescription, tvCourseName,
          tvDate, tvLanguage, tvLanguageIn, view6);
    }
    // id still holds the last ID tried, which is the one that was not found; getResourceName
    // expands it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
