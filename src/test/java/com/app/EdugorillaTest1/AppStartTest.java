/*
 * Drives the app end to end under Robolectric: login from the launcher through to the dashboard,
 * refused logins, install and update tracking in the application's onCreate, and the dashboard
 * shell with its drawer, tabs, offline banner and logout. Before each test, TestApp.useBackend
 * points the app at the test backend. The TestApp helpers (awaitNextActivity, waitFor, settle)
 * wait for the asynchronous steps. Login state is read back through AppPreferences keys such as
 * is_logged_in, user_id and cookie, which is how the login and logout tests see their effect.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.GravityCompat;

import org.robolectric.RuntimeEnvironment;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Views.LoginActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.Splash;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.model.AppStatus;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


@RunWith(AppTestRunner.class)
public class AppStartTest {
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    @Test
    public void newUserLogsInToTheDashboard() throws Exception {
        LoginActivity login = TestApp.openLoginFromLauncher();
        // The login window must carry FLAG_SECURE. The bitwise and is non-zero only when that flag
        // is set among the window's other flags.
        assertTrue((login.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        login.email.setText("asha@example.com");
        login.password.setText("asha-pass");
        login.login.performClick();
        // Login finishes asynchronously, so the test awaits the next activity instead of reading
        // it at once.
        Intent next = TestApp.awaitNextActivity(login);

        assertNotNull(next);
        assertEquals(MainDashboard.class.getName(), next.getComponent().getClassName());
        // With both flags set, the dashboard replaces the login task, so Back from the dashboard
        // cannot return to the login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("Welcome Asha Verma", ShadowToast.getTextOfLatestToast());
        assertTrue(AppPreferences.getBoolean("is_logged_in", false));
        assertEquals(101, AppPreferences.getInt("user_id", 0));
        assertTrue(AppPreferences.getString("cookie", "").startsWith("sessionid="));

        // The dashboard is built from the very intent that login started, which checks that the
        // name it shows comes from the state login left behind.
        MainDashboard dashboard = Robolectric.buildActivity(MainDashboard.class, next).setup().get();
        assertEquals("Asha Verma", dashboard.user_name.getText().toString());
    }

    @Test
    public void wrongPasswordAndEmptyEmailAreRefused() throws Exception {
        LoginActivity login = TestApp.openLoginFromLauncher();
        login.password.setText("asha-pass");
        login.login.performClick();
        // An empty email is rejected before any request is made, so the error is set synchronously
        // and no waiting is needed.
        assertEquals(login.getString(R.string.enter_valid_email), login.email.getError().toString());

        login.email.setText("asha@example.com");
        login.password.setText("wrong");
        login.login.performClick();
        // The backend's refusal arrives asynchronously, so the test waits for a toast before
        // reading its text.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AppPreferences.getBoolean("is_logged_in", false));
    }

    @Test
    public void installThenUpdateIsTrackedOnce() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        SharedPreferences stats = app.getSharedPreferences("appStats", 0);
        MoEHelper moe = MoEHelper.getInstance(app);
        // Robolectric ran the application's onCreate when it set up the app, so this first launch
        // must already have been reported as an install.
        assertEquals(AppStatus.INSTALL, moe.appStatus);
        assertTrue(moe.trackedEvents.contains("first_open"));
        assertFalse(stats.getBoolean("first_install", true));
        assertEquals(143, stats.getInt("last_app_version_code", 0));

        // a later launch after an update from an older version
        stats.edit().putInt("last_app_version_code", 142).commit();
        // Clearing appStatus lets the check after onCreate tell whether this launch set it at all.
        moe.appStatus = null;
        // Calling onCreate again replays a launch on the same preferences. The stored 142 is below
        // the app's 143, so the launch counts as an update and the stored code is raised back to
        // 143.
        app.onCreate();
        assertEquals(AppStatus.UPDATE, moe.appStatus);
        assertEquals(143, stats.getInt("last_app_version_code", 0));

        // a later launch of the same version reports nothing
        moe.appStatus = null;
        // The recorded event count lets the next checks prove that a launch with an unchanged
        // version code tracks no event and sets no status.
        int events = moe.trackedEvents.size();
        app.onCreate();
        assertNull(moe.appStatus);
        assertEquals(events, moe.trackedEvents.size());
    }

    @Test
    public void dashboardShellBindsItsViewsAndSwitchesPages() throws Exception {
        AppPreferences.putBoolean("is_logged_in", true);
        AppPreferences.putString("user_name", "Ravi Kumar");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // With is_logged_in true, the splash screen goes straight to the dashboard and skips
        // login.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainDashboard.class.getName(), next.getComponent().getClassName());
        MainDashboard dashboard = Robolectric.buildActivity(MainDashboard.class, next).setup().visible().get();

        // Every public field of View type must be bound after setup. The field name is the failure
        // message, so a null field names the missing binding.
        for (Field field : MainDashboard.class.getFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                assertNotNull(field.getName(), field.get(dashboard));
            }
        }
        assertEquals("Ravi Kumar", dashboard.user_name.getText().toString());

        dashboard.findViewById(R.id.menu_bar).performClick();
        // The drawer opens and closes with an animation, so settle is needed before isDrawerOpen
        // reflects the click.
        TestApp.settle(dashboard);
        assertTrue(dashboard.drawer.isDrawerOpen(GravityCompat.START));
        dashboard.drawer_icon.performClick();
        TestApp.settle(dashboard);
        assertFalse(dashboard.drawer.isDrawerOpen(GravityCompat.START));

        assertEquals(dashboard.vp_dashbord.getAdapter().getCount(), dashboard.tl_bottom_nav.getTabCount());
        // Tab 0 starts selected, so the loop goes from last to first. That way every select,
        // including the final one on 0, changes the tab and moves the pager.
        for (int i = dashboard.tl_bottom_nav.getTabCount() - 1; i >= 0; i--) {
            dashboard.tl_bottom_nav.getTabAt(i).select();
            assertEquals(i, dashboard.vp_dashbord.getCurrentItem());
        }

        // going offline shows the banner through the receiver the application registered
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the receiver woken by the
        // broadcast below. Idling the main looper delivers that broadcast before the banner's
        // visibility is checked.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        dashboard.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dashboard.ll_internet_main_dashboard.getVisibility());

        dashboard.logout.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Logout starts the login screen at once but clears the stored login state asynchronously,
        // so the test waits for is_logged_in to turn false before it checks the cookie.
        TestApp.waitFor(() -> !AppPreferences.getBoolean("is_logged_in", true));
        assertEquals("", AppPreferences.getString("cookie", null));
    }
}
