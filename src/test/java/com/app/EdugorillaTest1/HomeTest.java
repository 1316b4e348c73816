/*
 * Tests the dashboard's home fragment and the latest-quizzes screen that its view-all link opens,
 * against the test backend after a sign-in. Each test finds the HomeFragment among the dashboard's
 * fragments and waits for the quiz list to appear. The refresh is triggered through the
 * SwipeRefreshLayout's own listener, and the quiz screen is built from the intent the dashboard
 * started, so that its pause and resume can be driven directly.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.EdugorillaTest1.Fragments.HomeFragment;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.MainQuizEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The dashboard's home page and the latest-quizzes screen it opens. */
@RunWith(AppTestRunner.class)
public class HomeTest {
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    @Test
    public void homePageLoadsTheExamsQuizzesAndRefreshes() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        HomeFragment home = LiveClassesTest.find(dashboard.getSupportFragmentManager().getFragments(), HomeFragment.class);
        // Loading is asynchronous; the quiz layout becomes visible only after the quizzes arrive,
        // and at that point the shimmer placeholder is gone.
        TestApp.waitFor(() -> home.latest_quiz_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.placeholder_quiz_layout.getVisibility());
        assertEquals(3, home.quiz_list.getAdapter().getItemCount());
        assertEquals("SSC CGL", home.exam_name_tv_about.getText().toString());

        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it
        // directly runs the same refresh that a swipe gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.home_swipe_refresh)).onRefresh();
        // Right after a refresh, the shimmer placeholder shows and the quiz layout hides until the
        // reload finishes.
        assertEquals(View.VISIBLE, home.placeholder_quiz_layout.getVisibility());
        assertTrue(home.placeholder_quiz_layout.isShimmerStarted());
        assertEquals(View.GONE, home.latest_quiz_layout.getVisibility());
        TestApp.waitFor(() -> home.latest_quiz_layout.getVisibility() == View.VISIBLE);
        assertEquals(3, home.quiz_list.getAdapter().getItemCount());
    }

    @Test
    public void latestQuizzesLoadOnEveryResumeAndClose() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        HomeFragment home = LiveClassesTest.find(dashboard.getSupportFragmentManager().getFragments(), HomeFragment.class);
        TestApp.waitFor(() -> home.latest_quiz_layout.getVisibility() == View.VISIBLE);
        home.viewall_quiz.performClick();
        // The intent the view-all click started is used to build the quiz screen as Android would.
        ActivityController<MainQuizEngine> controller = Robolectric.buildActivity(MainQuizEngine.class, TestApp.awaitNextActivity(dashboard)).setup();
        MainQuizEngine quizzes = controller.get();
        assertEquals(quizzes.getString(R.string.latest_quizzes), quizzes.title_page.getText().toString());
        // flagLoaded marks that the first load has finished and the list has its three quizzes.
        TestApp.waitFor(() -> quizzes.flagLoaded);
        assertEquals(3, quizzes.recyclerQuizList.getAdapter().getItemCount());

        // Pausing and resuming starts another load: the progress layout shows at once, then hides
        // when the list is back.
        controller.pause().resume();
        assertEquals(View.VISIBLE, quizzes.ll_progress_layout.getVisibility());
        TestApp.waitFor(() -> quizzes.ll_progress_layout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, quizzes.recyclerQuizList.getVisibility());

        // The close button finishes the quiz screen.
        quizzes.close.performClick();
        assertTrue(quizzes.isFinishing());
    }
}
