/*
 * Finds the home screen's views by resource id in a root view and stores each one in the matching
 * HomeFragment field, then nulls every one of those fields on unbind. The constructor runs on the
 * UI thread with a view whose tree holds all the listed ids. Unbind works once: it clears the
 * target reference first, so a second call throws.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.app.EdugorillaTest1.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        // The target is kept only so unbind can reach the fragment. When it is null, the bindings
        // have already been cleared.
        this.target = target;

        // Every lookup below is required. A missing id, or a view of another class, raises an
        // exception whose message names the quoted field, so the layout and these declared types
        // must stay in step.
        target.custome_card = Utils.findRequiredViewAsType(source, R.id.custome_card, "field 'custome_card'", CardView.class);
        target.custome_image = Utils.findRequiredViewAsType(source, R.id.custome_image, "field 'custome_image'", ImageView.class);
        // The field names do not always match the ids. recyclerView comes from current_affairlist
        // here, and later daily_news_quick_action comes from daily_news_click and the two arrow
        // fields from scroll_arrow_left and scroll_arrow_right.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.current_affairlist, "field 'recyclerView'", RecyclerView.class);
        target.test_progress_list = Utils.findRequiredViewAsType(source, R.id.test_progress_list, "field 'test_progress_list'", RecyclerView.class);
        target.quiz_list = Utils.findRequiredViewAsType(source, R.id.quiz_list, "field 'quiz_list'", RecyclerView.class);
        target.click_current_affair = Utils.findRequiredViewAsType(source, R.id.click_current_affair, "field 'click_current_affair'", ImageView.class);
        target.view_all_current_affair = Utils.findRequiredViewAsType(source, R.id.viewall_current_affair, "field 'view_all_current_affair'", TextView.class);
        target.daily_news_quick_action = Utils.findRequiredViewAsType(source, R.id.daily_news_click, "field 'daily_news_quick_action'", LinearLayout.class);
        target.current_affairs_quick_action = Utils.findRequiredViewAsType(source, R.id.current_affairs_quick_action, "field 'current_affairs_quick_action'", LinearLayout.class);
        target.video_lectures_quick_action = Utils.findRequiredViewAsType(source, R.id.video_lectures_quick_action, "field 'video_lectures_quick_action'", LinearLayout.class);
        target.viewall_quiz = Utils.findRequiredViewAsType(source, R.id.viewall_quiz, "field 'viewall_quiz'", TextView.class);
        target.latest_quiz_layout = Utils.findRequiredViewAsType(source, R.id.latest_quiz_layout, "field 'latest_quiz_layout'", LinearLayout.class);
        // The placeholder layouts are typed as ShimmerFrameLayout, so the views with these ids
        // must be that class in the layout or the typed lookup fails.
        target.placeholder_progress_test_layout = Utils.findRequiredViewAsType(source, R.id.placeholder_progress_test_layout, "field 'placeholder_progress_test_layout'", ShimmerFrameLayout.class);
        target.test_progress_layout = Utils.findRequiredViewAsType(source, R.id.test_progress_layout, "field 'test_progress_layout'", LinearLayout.class);
        target.placeholder_quiz_layout = Utils.findRequiredViewAsType(source, R.id.placeholder_quiz_layout, "field 'placeholder_quiz_layout'", ShimmerFrameLayout.class);
        target.home_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.home_swipe_refresh, "field 'home_swipe_refresh'", SwipeRefreshLayout.class);
        target.current_affair_layout = Utils.findRequiredViewAsType(source, R.id.current_affair_layout, "field 'current_affair_layout'", LinearLayout.class);
        target.imageViewLeftArrow = Utils.findRequiredViewAsType(source, R.id.scroll_arrow_left, "field 'imageViewLeftArrow'", ImageView.class);
        target.imageViewRightArrow = Utils.findRequiredViewAsType(source, R.id.scroll_arrow_right, "field 'imageViewRightArrow'", ImageView.class);
        target.quick_actions_layout = Utils.findRequiredViewAsType(source, R.id.quick_actions_layout, "field 'quick_actions_layout'", CardView.class);
        target.exam_name_tv_about = Utils.findRequiredViewAsType(source, R.id.exam_name_tv_about, "field 'exam_name_tv_about'", TextView.class);
        target.bottom_about_exam_layout = Utils.findRequiredViewAsType(source, R.id.bottom_about_exam_layout, "field 'bottom_about_exam_layout'", LinearLayout.class);
        target.button_get_details = Utils.findRequiredViewAsType(source, R.id.button_get_details, "field 'button_get_details'", Button.class);
    }

    @Override
    public void unbind() {
        // The fragment is copied to a local before this.target is cleared, so its fields can still
        // be reset after the binding marks itself released.
        HomeFragment target = this.target;
        // The check runs before anything changes, so a repeated unbind fails at once and leaves
        // the fragment untouched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the old view tree be collected. Any field added to the
        // constructor needs a matching line here.
        target.custome_card = null;
        target.custome_image = null;
        target.recyclerView = null;
        target.test_progress_list = null;
        target.quiz_list = null;
        target.click_current_affair = null;
        target.view_all_current_affair = null;
        target.daily_news_quick_action = null;
        target.current_affairs_quick_action = null;
        target.video_lectures_quick_action = null;
        target.viewall_quiz = null;
        target.latest_quiz_layout = null;
        target.placeholder_progress_test_layout = null;
        target.test_progress_layout = null;
        target.placeholder_quiz_layout = null;
        target.home_swipe_refresh = null;
        target.current_affair_layout = null;
        target.imageViewLeftArrow = null;
        target.imageViewRightArrow = null;
        target.quick_actions_layout = null;
        target.exam_name_tv_about = null;
        target.bottom_about_exam_layout = null;
        target.button_get_details = null;
    }
}
