/*
 * Drives the signed-in dashboard to its tests page (attempted and given tests) and its
 * leaderboard, against the shared backend that is set up before each test. Helpers select a tab,
 * idle the main looper so the tab's fragment is added, then look that fragment up in the
 * dashboard's fragment manager, or in the tests page's child manager for its nested tabs. Lists
 * are measured and laid out at a fixed 1080-pixel width so RecyclerView binds view holders that
 * text() can read. Each assertion waits first through TestApp.waitFor, which advances the looper
 * while the backend answers.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Adapter.AttemptedAdapter;
import com.app.EdugorillaTest1.Fragments.AssessmentFragment;
import com.app.EdugorillaTest1.Fragments.AttemtedTestFragment;
import com.app.EdugorillaTest1.Fragments.GivenTestFragment;
import com.app.EdugorillaTest1.Fragments.LeaderBoardFragment;
import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Views.LeadsActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The dashboard's tests page (attempted and given tests) and its leaderboard page. */
@RunWith(AppTestRunner.class)
public class TestsPagesTest {
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        // Runs before every test, so base_url points at the backend before sign-in sends its first
        // request.
        TestApp.useBackend();
    }

    static void selectTab(MainDashboard dashboard, int tab) {
        dashboard.tl_bottom_nav.getTabAt(tab).select();
        // Idling runs the work the tab change posted, so the tab's fragment exists before callers
        // search for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AttemtedTestFragment testsPage(MainDashboard dashboard) {
        selectTab(dashboard, 1);
        return LiveClassesTest.find(dashboard.getSupportFragmentManager().getFragments(), AttemtedTestFragment.class);
    }

    static AssessmentFragment attemptedTests(MainDashboard dashboard) {
        // The attempted list sits in the tests page's child fragment manager, not the dashboard's,
        // so the lookup goes through testsPage first.
        return LiveClassesTest.find(testsPage(dashboard).getChildFragmentManager().getFragments(), AssessmentFragment.class);
    }

    /** Lays the list out at the given height in pixels (0: tall enough for every row). */
    static void layout(RecyclerView list, int height) {
        // Height 0 becomes an UNSPECIFIED spec, so the list measures to its full content and every
        // row gets a view holder; a fixed height binds only the rows that fit, which is what lets
        // a scroll reach the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                height == 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Laying out at the measured height means that with 0 the whole content fits, so no row is
        // left unbound.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // lay the list out before reading text.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void attemptedTestsLoadPageOneThenTheNextPageOnScroll() throws Exception {
        AssessmentFragment attempted = attemptedTests(TestApp.signIn("asha@example.com", "asha-pass"));
        // Page one holds 10 rows; waiting on the size means the first response has arrived and
        // been added.
        TestApp.waitFor(() -> attempted.list.size() == 10);
        assertEquals(View.VISIBLE, attempted.recyclerView.getVisibility());
        assertEquals(View.GONE, attempted.progressBar.getVisibility());
        assertEquals("SSC CGL 2018 Previous Year Paper", attempted.list.get(0).getTitle());
        // At 300 pixels only the first rows are bound, so the list has room left to scroll.
        layout(attempted.recyclerView, 300);
        assertEquals("SSC CGL 2018 Previous Year Paper", text(attempted.recyclerView, 0, R.id.tv_title));
        assertEquals("144 Marks", text(attempted.recyclerView, 0, R.id.tv_marks));

        // scrolling to the end shows the load-more footer and asks for page 2; frames (layouts)
        // come before the footer is put in and while page 2 is on its way, as on a device
        boolean[] footer = new boolean[1];
        // Registered before the scroll, so it sees the footer's insertion as it happens.
        attempted.attemptedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // A null entry is the load-more placeholder; real rows are never null.
                if (attempted.list.get(start) == null) {
                    footer[0] = attempted.attemptedAdapter.getItemViewType(start) == AttemptedAdapter.VIEW_TYPE_LOADING;
                    // Laying out inside the notification mimics a frame drawn while the footer is
                    // being put in.
                    layout(attempted.recyclerView, 300);
                }
            }
        });
        // Scrolling far past the content lands on the last row, which triggers the load-more.
        attempted.recyclerView.scrollBy(0, 100000);
        layout(attempted.recyclerView, 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(footer[0]);

        // Page two adds 4 rows, giving 14; entry 13 being non-null means the placeholder was
        // replaced by data.
        TestApp.waitFor(() -> attempted.list.size() >= 14 && attempted.list.get(13) != null);
        // An item count of 14 rather than 15 shows the footer was removed.
        assertEquals(14, attempted.attemptedAdapter.getItemCount());
        assertNotNull(attempted.list.get(10));
        assertEquals("SSC CGL Tier 1 Full Mock 4", attempted.list.get(10).getTitle());
        assertEquals("SSC CGL Tier 1 Full Mock 1", attempted.list.get(13).getTitle());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aListShorterThanAPageAsksForPageTwoOnceAndShowsNoFooter() throws Exception {
        MainDashboard dashboard = TestApp.signIn("priya@example.com", "priya-pass");
        AssessmentFragment attempted = attemptedTests(dashboard);
        // both rows fit on the screen, so the list's layout asks for page 2, which is empty
        TestApp.waitFor(() -> attempted.page == 2 && attempted.list.size() == 2 && attempted.list.get(1) != null);
        // Animations are run out before the rows' text is read.
        TestApp.settle(dashboard);
        // Page still 2 after settling shows the empty answer did not trigger a third request.
        assertEquals(2, attempted.page);
        assertEquals(2, attempted.attemptedAdapter.getItemCount());
        assertEquals("IBPS PO Prelims Full Mock 1", text(attempted.recyclerView, 0, R.id.tv_title));
        assertEquals("77 Marks", text(attempted.recyclerView, 0, R.id.tv_marks));
        assertEquals("64 Marks", text(attempted.recyclerView, 1, R.id.tv_marks));
    }

    @Test
    public void aUserWithoutAttemptedTestsSeesTheEmptyText() throws Exception {
        AssessmentFragment attempted = attemptedTests(TestApp.signIn("ravi@example.com", "ravi-pass"));
        // Waiting on the empty text rather than on a list size of 0, which also holds before any
        // answer arrives.
        TestApp.waitFor(() -> attempted.empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, attempted.recyclerView.getVisibility());
        assertEquals(View.GONE, attempted.progressBar.getVisibility());
        assertEquals(0, attempted.list.size());
    }

    @Test
    public void leadsCardOpensTheLeadsScreen() throws Exception {
        // Set before sign-in so the dashboard is built with the leads card shown.
        AppPreferences.putBoolean("show_leads", true);
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        AssessmentFragment attempted = attemptedTests(dashboard);
        assertEquals(View.VISIBLE, attempted.car_view.getVisibility());
        attempted.car_view.performClick();
        // open also asserts that the started activity is LeadsActivity.
        TestApp.open(dashboard, LeadsActivity.class);
    }

    @Test
    public void givenTestsPageListsTheTestsGivenToTheUser() throws Exception {
        AttemtedTestFragment tests = testsPage(TestApp.signIn("asha@example.com", "asha-pass"));
        // Index 1 of the tests page's own tabs is the given-tests page; idling adds its fragment.
        tests.tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        GivenTestFragment given = LiveClassesTest.find(tests.getChildFragmentManager().getFragments(), GivenTestFragment.class);
        TestApp.waitFor(() -> given.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, given.empty.getVisibility());
        // Height 0 binds both rows so each one can be read.
        layout(given.recyclerView, 0);
        assertEquals(2, given.recyclerView.getAdapter().getItemCount());
        assertEquals("SSC CGL Weekly Test: Blood Relations", text(given.recyclerView, 0, R.id.tv_title));
        assertEquals("30 Questions", text(given.recyclerView, 0, R.id.tv_questions));
        assertEquals("60 Marks", text(given.recyclerView, 0, R.id.tv_marks));
        assertEquals("25 Mins", text(given.recyclerView, 0, R.id.tv_minutes));
        assertEquals("SSC CGL Weekly Test: Percentages", text(given.recyclerView, 1, R.id.tv_title));
    }

    @Test
    public void leaderboardShowsRanksMedalsAndTheUsersOwnRow() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        selectTab(dashboard, 2);
        LeaderBoardFragment board = LiveClassesTest.find(dashboard.getSupportFragmentManager().getFragments(), LeaderBoardFragment.class);
        // The backend's leaderboard has 7 entries.
        TestApp.waitFor(() -> board.list.size() == 7);
        layout(board.recyclerView, 0);

        // Medals for ranks 1 to 3, indexed by rank minus 1.
        int[] medals = {R.drawable.trophy, R.drawable.trophy2, R.drawable.trophy3};
        for (int rank = 0; rank < 3; rank++) {
            View row = board.recyclerView.findViewHolderForAdapterPosition(rank).itemView;
            assertEquals(View.VISIBLE, row.findViewById(R.id.medal).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.tv_serial).getVisibility());
            // The drawable's source resource identifies which medal is shown.
            assertEquals(medals[rank], shadowOf(((ImageView) row.findViewById(R.id.medal)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("Fatima Khan", text(board.recyclerView, 0, R.id.tv_name));
        assertEquals("89.25", text(board.recyclerView, 0, R.id.tv_value));
        assertEquals("Meera Iyer", text(board.recyclerView, 1, R.id.tv_name));
        // From rank 4 on, the row shows its serial number in place of a medal.
        View fourth = board.recyclerView.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.GONE, fourth.findViewById(R.id.medal).getVisibility());
        assertEquals(View.VISIBLE, fourth.findViewById(R.id.tv_serial).getVisibility());
        assertEquals("4", text(board.recyclerView, 3, R.id.tv_serial));
        assertEquals("Asha Verma", text(board.recyclerView, 3, R.id.tv_name));

        // the user's own row
        assertEquals("4", board.tv_position.getText().toString());
        // The user's own score is shown apart from the list, next to their position.
        assertEquals("71.39", board.tv_score_you.getText().toString());
    }
}
