/*
 * Wraps the fragment_live_classes layout: a ConstraintLayout root holding a LinearLayout, a
 * ViewPager2, a TabLayout and a CustomSwipeToRefresh. The inflate overloads create the tree and
 * pass its root to bind. bind resolves each child by ID and throws, naming the ID, at the first
 * one it cannot find.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.EdugorillaTest1.Helpers.CustomSwipeToRefresh;
import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLiveClassesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Unlike the bought-classes fragment, the refresh layout here is a child found by ID, not the
   * root, and it is typed as the custom CustomSwipeToRefresh class.
   */
  @NonNull
  public final CustomSwipeToRefresh swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  public FragmentLiveClassesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llParent, @NonNull ViewPager2 pager,
      @NonNull CustomSwipeToRefresh swipeRefreshLayout, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.pager = pager;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not the parent, is returned for bind; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveClassesBinding bind(@NonNull View rootView) {
    // Look up each required view; break out on the first one that is missing.
    int id;
    missingId: {
      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The assignment casts to CustomSwipeToRefresh, so a plain SwipeRefreshLayout carrying this
      // ID would throw ClassCastException.
      CustomSwipeToRefresh swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups pass; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentLiveClassesBinding((ConstraintLayout) rootView, llParent, pager,
          swipeRefreshLayout, tabLayout);
    }
    // Reached only by a break, so id names the missing view; for example, a layout without
    // tab_layout yields a message ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
