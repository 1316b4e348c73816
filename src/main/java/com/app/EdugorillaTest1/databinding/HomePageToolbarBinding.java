/*
 * Binds home_page_toolbar, whose root is an AppCompat Toolbar. It gives typed access to nine child
 * views: a Guideline, three ImageViews, a LinearLayout, a RelativeLayout and three TextViews.
 * inflate builds the toolbar tree and passes it to bind, which resolves each id in order. bind
 * throws a NullPointerException naming the first absent id; otherwise it wraps the views with the
 * Toolbar root that getRoot returns.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.app.EdugorillaTest1.R;

public final class HomePageToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final TextView examName;

  /**
   * A Guideline is a ConstraintLayout positioning helper with no visible content. It is still a
   * required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView ivCustomNotification;

  @NonNull
  public final ImageView logo1;

  @NonNull
  public final ImageView menuBar;

  @NonNull
  public final LinearLayout openCoiActivity;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView unreadNotification;

  public HomePageToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView examName,
      @NonNull Guideline guideline7, @NonNull ImageView ivCustomNotification,
      @NonNull ImageView logo1, @NonNull ImageView menuBar, @NonNull LinearLayout openCoiActivity,
      @NonNull RelativeLayout rlNotification, @NonNull TextView tvCount,
      @NonNull TextView unreadNotification) {
    this.rootView = rootView;
    this.examName = examName;
    this.guideline7 = guideline7;
    this.ivCustomNotification = ivCustomNotification;
    this.logo1 = logo1;
    this.menuBar = menuBar;
    this.openCoiActivity = openCoiActivity;
    this.rlNotification = rlNotification;
    this.tvCount = tvCount;
    this.unreadNotification = unreadNotification;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a toolbar that has not been added anywhere and whose root layout attributes are not
    // applied. The caller must place it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the Toolbar layout parameters for that
    // container type. addView then attaches it only when asked, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.home_page_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageToolbarBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    // For example, if both rl_notification and tv_count are absent, id holds R.id.rl_notification
    // when the block breaks, so only that name appears in the message.
    missingId: {
      id = R.id.exam_name;
      TextView examName = rootView.findViewById(id);
      if (examName == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.iv_custom_notification;
      ImageView ivCustomNotification = rootView.findViewById(id);
      if (ivCustomNotification == null) {
        break missingId;
      }

      id = R.id.logo1;
      ImageView logo1 = rootView.findViewById(id);
      if (logo1 == null) {
        break missingId;
      }

      id = R.id.menu_bar;
      ImageView menuBar = rootView.findViewById(id);
      if (menuBar == null) {
        break missingId;
      }

      id = R.id.open_coi_activity;
      LinearLayout openCoiActivity = rootView.findViewById(id);
      if (openCoiActivity == null) {
        break missingId;
      }

      id = R.id.rl_notification;
      RelativeLayout rlNotification = rootView.findViewById(id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.unread_notification;
      TextView unreadNotification = rootView.findViewById(id);
      if (unreadNotification == null) {
        break missingId;
      }

      // The Toolbar cast happens after all nine lookups, so a root of another type surfaces as a
      // ClassCastException, not as a missing-view error.
      return new HomePageToolbarBinding((Toolbar) rootView, examName, guideline7,
          ivCustomNotification, logo1, menuBar, openCoiActivity, rlNotification, tvCount,
          unreadNotification);
    }
    // getResourceName maps the numeric id to its readable name, which makes the failing view
    // identifiable from the exception text alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
