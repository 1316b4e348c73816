/*
 * Fills two parallel lists with four pages and their titles, hands them to a pager adapter that
 * reads both by position, and ties the bottom tabs to that pager. The toolbar shows the exam name
 * and opens the side drawer, and the drawer's own icon closes it. Logout restarts at the login
 * screen as a fresh task. Connectivity reaches this screen through the static listener on
 * InternetConnection, which onCreate installs and fires once and onDestroy clears; it shows the
 * offline banner while there is no connection.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.EdugorillaTest1.CustomViews.NonSwipeableViewPager;
import com.app.EdugorillaTest1.Fragments.AttemtedTestFragment;
import com.app.EdugorillaTest1.Fragments.LeaderBoardFragment;
import com.app.EdugorillaTest1.Fragments.HomeFragment;
import com.app.EdugorillaTest1.Fragments.LiveClasses;
import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.InternetConnection;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.databinding.HomePageToolbarBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The home shell after login: toolbar with the current exam, the side drawer, the offline banner
 * and the bottom tabs over a pager that holds the dashboard's pages.
 */
public class MainDashboard extends EduGorillaBaseAppCompatActivity {
    public CircleImageView profile_image;
    public TextView user_name;
    public TextView rate_us;
    public TextView logout;
    public DrawerLayout drawer;
    public TextView tv_my_profile;
    public TextView tv_my_downloads;
    public TextView tv_promo_code;
    public TextView tv_settings;
    public TextView tv_share;
    public TextView tv_contact_us;
    public TextView tv_my_package;
    public RelativeLayout rl_notification;
    public TextView tv_enquiry;
    public TabLayout tl_bottom_nav;
    public NonSwipeableViewPager vp_dashbord;
    public TextView tv_attemted_test;
    public ImageView iv_custom_notification;
    public ImageView drawer_icon;
    public ImageView header_background;
    public NavigationView nav_view;
    public TextView unread_notification;
    public TextView tv_count;
    public ConstraintLayout ll_internet_main_dashboard;
    public FloatingActionButton fab_added_course_cart;
    public TextView tv_cart_counter;

    // The dashboard's pages with their tab titles; each page is added here when its screen is in.
    final ArrayList<String> page_titles = new ArrayList<>();
    /**
     * Must stay in step with page_titles index for index, because a page without a title makes
     * getPageTitle throw IndexOutOfBoundsException.
     */
    final ArrayList<Fragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);
        ButterKnife.bind(this);
        // Insertion order is tab order: home is 0, live classes 1, tests 2 and leaderboard 3.
        page_titles.add(getString(R.string.home));
        pages.add(new HomeFragment());
        page_titles.add(getString(R.string.live_classes));
        pages.add(new LiveClasses());
        page_titles.add(getString(R.string.tests));
        pages.add(new AttemtedTestFragment());
        page_titles.add(getString(R.string.leaderboard));
        pages.add(new LeaderBoardFragment());

        HomePageToolbarBinding toolbar = HomePageToolbarBinding.bind(findViewById(R.id.home_page_toolbar));
        toolbar.examName.setText(CommonMethods.getExamName(this));
        toolbar.menuBar.setOnClickListener(view -> drawer.openDrawer(GravityCompat.START));
        drawer_icon.setOnClickListener(view -> drawer.closeDrawer(GravityCompat.START));
        // An empty name shows when none was saved at login.
        user_name.setText(AppPreferences.getString("user_name", ""));
        // Skipped when the layout has no header image, instead of failing on a null view.
        if (profile_image != null) {
            CommonMethods.setProfileImage(this, profile_image);
        }

        // With this behaviour only the visible page is resumed and the others stop at started.
        // getItem is asked only for a position whose fragment the manager does not already hold,
        // so after a recreation the restored fragments are used rather than the new ones in the
        // lists.
        vp_dashbord.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return page_titles.get(position);
            }
        });
        // Builds one tab per page, titled from getPageTitle, and keeps the selected tab and the
        // current page in step both ways.
        tl_bottom_nav.setupWithViewPager(vp_dashbord);

        logout.setOnClickListener(view -> {
            // Takes the device's push token off the backend, then clears the session and login flag.
            CommonMethods.sendFCMTokenToServer(true);
            Intent intent = new Intent(this, LoginActivity.class);
            // Clearing the task drops the dashboard from the back stack, so Back from login cannot
            // return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        // There is one static slot, so the latest dashboard's listener replaces any earlier one,
        // and the lambda holds this activity's banner view.
        InternetConnection.listener = connected -> ll_internet_main_dashboard.setVisibility(connected ? View.GONE : View.VISIBLE);
        // Fired once by hand so the banner matches the current state before any change arrives.
        InternetConnection.listener.onConnectivityChanged(InternetConnection.isConnected(this));
    }

    @Override
    protected void onDestroy() {
        // Cleared before the activity is torn down so that connectivity changes stop reaching its
        // views.
        InternetConnection.listener = null;
        super.onDestroy();
    }
}
