/*
 * Robolectric tests of the live-class screens, from the signed-in dashboard to course purchase,
 * bought-course details, class cards and joining by schedule id. The helpers form a chain.
 * liveClassesPage selects the dashboard's live-classes tab and waits for its pager. page selects
 * one of the pager's own tabs and finds the child fragment behind it. tap lays out a list and
 * clicks one row. The tests then read adapters, views, started intents, toasts, dialogs and the
 * local cart table. The started intents come from Robolectric's shadows, which hand out the next
 * queued intent once per call.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.EdugorillaTest1.EduGorillaDatabase.EduGorillaDatabase;
import com.app.EdugorillaTest1.Fragments.BoughtLiveCourseFragment;
import com.app.EdugorillaTest1.Fragments.LiveClasses;
import com.app.EdugorillaTest1.Fragments.LiveCoursesFragment;
import com.app.EdugorillaTest1.Fragments.LiveLearningFragment;
import com.app.EdugorillaTest1.Fragments.PastClassesFragment;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Views.BoughtLiveCourse;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.app.EdugorillaTest1.Views.LiveClassPurchaseActivity;
import com.app.EdugorillaTest1.Views.LiveClassRecordingWebView;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;

/** The live-class part of the app, from the dashboard's live-classes page on. */
@RunWith(AppTestRunner.class)
public class LiveClassesTest {
    /**
     * Runs before every test in the class, ahead of the sign-in each test does.
     */
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    /**
     * Compares each bottom tab's label with the live_classes string and selects every match. The
     * loop does not stop at a match, so if two tabs matched, the later one would end up selected.
     * With no match nothing is selected, and find below throws its AssertionError.
     */
    static LiveClasses liveClassesPage(MainDashboard dashboard) throws InterruptedException {
        for (int tab = 0; tab < dashboard.tl_bottom_nav.getTabCount(); tab++) {
            if (dashboard.getString(R.string.live_classes).equals(dashboard.tl_bottom_nav.getTabAt(tab).getText().toString())) {
                dashboard.tl_bottom_nav.getTabAt(tab).select();
            }
        }
        // Advances the main looper's clock by 100 ms and runs what falls due, so the tab switch
        // has committed its fragment before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LiveClasses live = find(dashboard.getSupportFragmentManager().getFragments(), LiveClasses.class);
        // the pager gets its adapter once the courses are in
        TestApp.waitFor(() -> live.view_pager.getAdapter() != null && live.view_pager.getVisibility() == View.VISIBLE);
        return live;
    }

    /**
     * Returns the first fragment, in list order, that is an instance of type, so a subclass also
     * matches. An empty list or no match throws an AssertionError naming the type's simple name.
     */
    static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The tab index is in LiveClasses' own tab layout, not the dashboard's. An index out of range
     * makes getTabAt return null and the select call throw. The search uses the child fragment
     * manager because the pager's pages belong to LiveClasses.
     */
    static <T extends Fragment> T page(LiveClasses live, int tab, Class<T> type) {
        live.tabLayout.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return find(live.getChildFragmentManager().getFragments(), type);
    }

    /**
     * Measures at exactly 1080 px wide with an unbounded height, then lays out at the measured
     * size, so the list creates view holders for its rows. findViewHolderForAdapterPosition
     * returns null for a row that was not laid out, and the click would then throw a
     * NullPointerException.
     */
    static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Reads tv_body from the most recently shown dialog. With no dialog shown yet, this throws
     * instead of returning a string.
     */
    static String dialogBody() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_body)).getText().toString();
    }

    @Test
    public void liveClassesPageSplitsCoursesAndReloads() throws Exception {
        LiveClasses live = liveClassesPage(TestApp.signIn("asha@example.com", "asha-pass"));
        LiveCoursesFragment courses = page(live, 0, LiveCoursesFragment.class);
        // The live-courses page shows two courses and six upcoming events from the backend's data.
        // The bought list on the second page also holds two.
        assertEquals(2, courses.rv_live_class_courses.getAdapter().getItemCount());
        assertEquals(6, courses.rv_upcoming_events.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, courses.ll_upcoming_events.getVisibility());
        assertEquals(2, page(live, 1, LiveLearningFragment.class).rv_bought_live_courses.getAdapter().getItemCount());

        // pull to refresh loads the lists again
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(live.swipe_refresh_layout)).onRefresh();
        // Checked right after onRefresh, before any waiting: the pager hides at once while the
        // lists reload.
        assertEquals(View.GONE, live.view_pager.getVisibility());
        TestApp.waitFor(() -> live.view_pager.getVisibility() == View.VISIBLE);
        // After the reload both lists hold the same two entries the adapters showed before, so a
        // refresh replaces the lists rather than adding to them.
        assertEquals(2, live.bought_live_course_list.size());
        assertEquals(2, live.live_class_course_list.size());
    }

    /**
     * This test has no assertion. It passes as long as nothing throws while the looper runs the
     * late failure.
     */
    @Test
    public void aLanguagesRequestFailingAfterTheDashboardClosedIsDropped() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        // The port comes from the backend's base URL, so the silent socket below takes over the
        // address the app calls.
        int port = URI.create(TestApp.backend.baseUrl()).getPort();
        TestApp.offline(() -> {
            // a server that takes the request and never answers: it fails as the server goes, after the dashboard
            try (ServerSocket silent = new ServerSocket(port)) {
                // A second dashboard, built from the signed-in one's intent, runs through its
                // whole lifecycle while the silent socket holds the port. Its request is accepted
                // by no one. The socket closes when the try block ends, after destroy, so the
                // request fails only once that activity is gone.
                Robolectric.buildActivity(MainDashboard.class, dashboard.getIntent()).setup().pause().stop().destroy();
            }
            // The real-time sleep lets the background request notice the closed socket. The idle
            // afterwards runs whatever callback it posted to the main thread.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        });
    }

    @Test
    public void anExamWithoutCoursesShowsTheEmptyState() throws Exception {
        // The exam is stored before sign-in, so the dashboard loads courses for this exam id. With
        // no courses, both pages show their empty-state layout.
        CommonMethods.setNewExam(RuntimeEnvironment.getApplication(), 12, "IBPS PO");
        LiveClasses live = liveClassesPage(TestApp.signIn("asha@example.com", "asha-pass"));
        assertEquals(View.VISIBLE, page(live, 0, LiveCoursesFragment.class).ll_no_courses_available.getVisibility());
        assertEquals(View.VISIBLE, page(live, 1, LiveLearningFragment.class).ll_no_courses_available.getVisibility());
    }

    @Test
    public void coursePurchasePageShowsTheCourseAndBuyFillsTheCart() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        LiveCoursesFragment courses = page(liveClassesPage(dashboard), 0, LiveCoursesFragment.class);
        tap(courses.rv_live_class_courses, 0);
        LiveClassPurchaseActivity purchase = TestApp.open(dashboard, LiveClassPurchaseActivity.class);
        TestApp.waitFor(() -> purchase.live_class_purchase_layout.getVisibility() == View.VISIBLE);

        assertEquals("SSC CGL Complete Foundation", purchase.course_name.getText().toString());
        assertEquals("English", purchase.course_language.getText().toString());
        assertEquals("4999", purchase.course_actual_price.getText().toString());
        // The actual price must carry the strike-through paint flag, tested as a bit in the paint
        // flags.
        assertTrue((purchase.course_actual_price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("2499", purchase.course_discounted_price.getText().toString());
        assertEquals("50% OFF", purchase.course_discount_text.getText().toString());
        assertTrue(purchase.tv_batch_start_end_time.getText().toString().contains(" to "));
        assertEquals(View.VISIBLE, purchase.view_demo.getVisibility());
        assertEquals(View.VISIBLE, purchase.ll_free_live_class.getVisibility());
        assertEquals(View.VISIBLE, purchase.subjects_recycler_view.getVisibility());
        assertEquals(2, purchase.subjects_recycler_view.getAdapter().getItemCount());

        purchase.buy_course.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so later calls see
        // only activities started after this one.
        Intent cart = shadowOf(purchase).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("203", cart.getStringExtra("live_class_course_id"));
        EduGorillaDatabase database = EduGorillaDatabase.getDBInstance(purchase);
        // The cart row stored under the live_pack_id key and 101 now holds course 203.
        assertEquals(Integer.valueOf(203), database.dao().getCartItemById("live_pack_id", 101));

        // another live course asks before it replaces the one in the cart
        tap(courses.rv_live_class_courses, 1);
        LiveClassPurchaseActivity other = TestApp.open(dashboard, LiveClassPurchaseActivity.class);
        TestApp.waitFor(() -> other.live_class_purchase_layout.getVisibility() == View.VISIBLE);
        other.buy_course.performClick();
        // Buying a second course first shows the live_cart question. Until it is answered, the
        // cart still holds course 203.
        assertEquals(other.getString(R.string.live_cart), dialogBody());
        assertEquals(Integer.valueOf(203), database.dao().getCartItemById("live_pack_id", 101));
        // button3 confirms the replacement: the cart now holds 204, and the cart screen opens with
        // that course id.
        ShadowDialog.getLatestDialog().findViewById(R.id.button3).performClick();
        assertEquals("204", shadowOf(other).getNextStartedActivity().getStringExtra("live_class_course_id"));
        assertEquals(Integer.valueOf(204), database.dao().getCartItemById("live_pack_id", 101));
    }

    @Test
    public void boughtCourseOpensWithItsUpcomingAndPastClasses() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        tap(page(liveClassesPage(dashboard), 1, LiveLearningFragment.class).rv_bought_live_courses, 0);
        BoughtLiveCourse course = TestApp.open(dashboard, BoughtLiveCourse.class);
        // The course screen hosts its details in a fragment. The test waits for that fragment's
        // pager adapter before it reads the lists.
        BoughtLiveCourseFragment detail = find(course.getSupportFragmentManager().getFragments(), BoughtLiveCourseFragment.class);
        TestApp.waitFor(() -> detail.view_pager.getAdapter() != null);

        assertEquals("SSC CGL Maths and Reasoning Live Batch", detail.tv_course_name.getText().toString());
        assertEquals("English", detail.tv_language.getText().toString());
        assertEquals(2, detail.upcoming_classes_list.size());
        assertEquals(2, detail.past_classes_list.size());
        // The first upcoming class is schedule 3001, the same one the upcoming-events card and
        // joining by schedule id use.
        assertEquals(3001, detail.upcoming_classes_list.get(0).getScheduleId());
    }

    @Test
    public void classCardsJoinTheMeetingOrPlayTheRecording() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        LiveCoursesFragment courses = page(liveClassesPage(dashboard), 0, LiveCoursesFragment.class);

        // a live class of a bought course opens the meeting
        tap(courses.rv_upcoming_events, 0);
        Intent meeting = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ZoomSession.class.getName(), meeting.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so a missing schedule id fails
        // this equality.
        assertEquals(3001, meeting.getIntExtra("live_class_schedule_id", 0));
        assertEquals("Percentages: live doubt session", meeting.getStringExtra("live_class_lecture_name"));
        assertNotNull(meeting.getStringExtra("zoom_meeting_id"));
        assertNotNull(meeting.getStringExtra("zoom_meeting_password"));

        // a bought class that has not started says when it goes live
        tap(courses.rv_upcoming_events, 2);
        // The toast must start with the class_will_get_live_on text, followed by when the class
        // goes live.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(dashboard.getString(R.string.class_will_get_live_on)));

        // a past class with a recording fetches its address once, then plays it from the cache
        tap(page(liveClassesPage(dashboard), 1, LiveLearningFragment.class).rv_bought_live_courses, 0);
        BoughtLiveCourse course = TestApp.open(dashboard, BoughtLiveCourse.class);
        BoughtLiveCourseFragment detail = find(course.getSupportFragmentManager().getFragments(), BoughtLiveCourseFragment.class);
        TestApp.waitFor(() -> detail.view_pager.getAdapter() != null);
        // Tab 1 of the course fragment holds the past classes. Idling commits its page so the list
        // view exists.
        detail.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView past = find(detail.getChildFragmentManager().getFragments(), PastClassesFragment.class).getView().findViewById(R.id.rv_past_classes);
        // Picks the row whose class has a recording: row 0 when the first past class has one,
        // otherwise row 1.
        int recorded = detail.past_classes_list.get(0).isDropBoxVideoAvailable() ? 0 : 1;
        tap(past, recorded);
        Intent recording = TestApp.awaitNextActivity(course);
        assertEquals(LiveClassRecordingWebView.class.getName(), recording.getComponent().getClassName());
        assertTrue(recording.getStringExtra("url").endsWith("media/recordings/3003.mp4"));
        // The second tap is read with getNextStartedActivity, with no wait. The address must
        // therefore be ready at once and match the first one.
        tap(past, recorded);
        assertEquals(recording.getStringExtra("url"), shadowOf(course).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void joiningByScheduleIdRenewsTheCredentialsOrExplains() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        // Joining schedule 3001 by id leads to the meeting screen. The next activity is awaited
        // because the credentials are fetched first.
        CommonMethods.startZoomSession(dashboard, 3001);
        Intent meeting = TestApp.awaitNextActivity(dashboard);
        assertEquals(ZoomSession.class.getName(), meeting.getComponent().getClassName());
        assertEquals(3001, meeting.getIntExtra("live_class_schedule_id", 0));

        // Each pair holds a schedule id and the string resource its refusal dialog must show.
        // 99999 stands for an id the backend does not know.
        int[][] refusals = {{3002, R.string.please_wait_host}, {3003, R.string.meeting_ended}, {99999, R.string.invalid_schedule_data}};
        for (int[] refusal : refusals) {
            Activity screen = dashboard;
            // The dialog shown before the call is kept so the wait ends only when a different,
            // newer dialog appears.
            Dialog before = ShadowDialog.getLatestDialog();
            CommonMethods.startZoomSession(screen, refusal[0]);
            TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != before);
            assertEquals(screen.getString(refusal[1]), dialogBody());
        }
    }
}
