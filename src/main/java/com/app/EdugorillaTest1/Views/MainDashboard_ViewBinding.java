/*
 * Connects the main dashboard's views to fields on the activity: the navigation drawer and its
 * menu entries, the bottom tab bar, the non-swipeable view pager, the notification and cart
 * indicators, and the network-status panel. Lookups start from the given root, or from the decor
 * view for the one-argument constructor, so the content layout must already be set. Every lookup
 * except profile_image is required and throws when the ID is missing or the view has another
 * class; profile_image uses the optional lookup and is left null when user_image is absent. unbind
 * resets all 26 fields to null and throws if called again.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.CustomViews.NonSwipeableViewPager;
import com.app.EdugorillaTest1.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainDashboard_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as released.
     */
    public MainDashboard target;

    @UiThread
    public MainDashboard_ViewBinding(MainDashboard target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainDashboard_ViewBinding(MainDashboard target, View source) {
        this.target = target;

        // Optional lookup: if the layout in use has no user_image view, profile_image is null, so
        // code that touches it must check for null first; a view of the wrong class still throws.
        target.profile_image = Utils.findOptionalViewAsType(source, R.id.user_image, "field 'profile_image'", CircleImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.rate_us = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'rate_us'", TextView.class);
        target.logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'logout'", TextView.class);
        // drawer must be a DrawerLayout, and nav_view below must be a material NavigationView;
        // switching the layout to another container class makes the cast check throw at bind time.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.tv_my_profile = Utils.findRequiredViewAsType(source, R.id.tv_my_profile, "field 'tv_my_profile'", TextView.class);
        target.tv_my_downloads = Utils.findRequiredViewAsType(source, R.id.tv_my_downloads, "field 'tv_my_downloads'", TextView.class);
        target.tv_promo_code = Utils.findRequiredViewAsType(source, R.id.tv_promo_code, "field 'tv_promo_code'", TextView.class);
        target.tv_settings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'tv_settings'", TextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        target.tv_contact_us = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tv_contact_us'", TextView.class);
        target.tv_my_package = Utils.findRequiredViewAsType(source, R.id.tv_my_package, "field 'tv_my_package'", TextView.class);
        target.rl_notification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rl_notification'", RelativeLayout.class);
        target.tv_enquiry = Utils.findRequiredViewAsType(source, R.id.tv_enquiry, "field 'tv_enquiry'", TextView.class);
        // The bottom navigation is a material TabLayout paired with the app's
        // NonSwipeableViewPager, so the layout must declare that class or a subclass for
        // vp_dashbord.
        target.tl_bottom_nav = Utils.findRequiredViewAsType(source, R.id.tl_bottom_nav, "field 'tl_bottom_nav'", TabLayout.class);
        // The IDs are spelled vp_dashbord here and tv_attemted_test below; these spellings must
        // match the layout resources exactly.
        target.vp_dashbord = Utils.findRequiredViewAsType(source, R.id.vp_dashbord, "field 'vp_dashbord'", NonSwipeableViewPager.class);
        target.tv_attemted_test = Utils.findRequiredViewAsType(source, R.id.tv_attemted_test, "field 'tv_attemted_test'", TextView.class);
        target.iv_custom_notification = Utils.findRequiredViewAsType(source, R.id.iv_custom_notification, "field 'iv_custom_notification'", ImageView.class);
        target.drawer_icon = Utils.findRequiredViewAsType(source, R.id.drawer_icon, "field 'drawer_icon'", ImageView.class);
        target.header_background = Utils.findRequiredViewAsType(source, R.id.header_background, "field 'header_background'", ImageView.class);
        target.nav_view = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", NavigationView.class);
        target.unread_notification = Utils.findRequiredViewAsType(source, R.id.unread_notification, "field 'unread_notification'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        // ll_internet_main_dashboard must be a ConstraintLayout, and fab_added_course_cart a
        // material FloatingActionButton.
        target.ll_internet_main_dashboard = Utils.findRequiredViewAsType(source,R.id.ll_internet_main_dashboard,"field 'll_internet_main_dashboard'", ConstraintLayout.class);
        target.fab_added_course_cart = Utils.findRequiredViewAsType(source,R.id.fab_added_course_cart,"field 'fab_added_course_cart'", FloatingActionButton.class);
        target.tv_cart_counter = Utils.findRequiredViewAsType(source,R.id.tv_cart_counter,"field 'tv_cart_counter'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainDashboard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields turns a second unbind into the exception above
        // instead of a silent no-op.
        this.target = null;

        // profile_image may already be null from the optional lookup; setting it to null again is
        // harmless.
        target.profile_image = null;
        target.user_name = null;
        target.rate_us = null;
        target.logout = null;
        target.drawer = null;
        target.tv_my_profile = null;
        target.tv_my_downloads = null;
        target.tv_promo_code = null;
        target.tv_settings = null;
        target.tv_share = null;
        target.tv_contact_us = null;
        target.tv_my_package = null;
        target.rl_notification = null;
        target.tv_enquiry = null;
        target.tl_bottom_nav = null;
        target.vp_dashbord = null;
        target.tv_attemted_test = null;
        target.iv_custom_notification = null;
        target.drawer_icon = null;
        target.header_background = null;
        target.nav_view = null;
        target.unread_notification = null;
        target.tv_count = null;
        target.ll_internet_main_dashboard = null;
        target.fab_added_course_cart = null;
        target.tv_cart_counter = null;

    }
}
