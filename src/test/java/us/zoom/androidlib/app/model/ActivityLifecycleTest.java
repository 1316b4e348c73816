/*
 * Checks how the activity lifecycle manager follows the app's activities: the stack, newest first;
 * the top and active activity; the process and UI moving to front or background; and finishing
 * activities up to a boundary. A Recorder is both the process-state handler and a UI listener, so
 * notices holds one ordered list of everything both are told. newProcess clears the process-wide
 * manager before each test and wires in a new Recorder. Robolectric controllers drive the
 * activities, and idle advances the main looper so the delayed background notices can fire.
 */
package us.zoom.androidlib.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.EdugorillaTest1.AppTestRunner;
import com.app.EdugorillaTest1.Views.AppWebView;
import com.app.EdugorillaTest1.Views.PdfViewerActivity;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.VideoBoxApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The meeting module's application tracks the app's activities through ZmActivityLifecycleMgr.
 */
@RunWith(AppTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class ActivityLifecycleTest {
    /** What the process's handler and a UI listener are told, in order. */
    final List<String> notices = new ArrayList<>();
    /**
     * Built fresh in newProcess for each test, with the Recorder attached.
     */
    ZmActivityLifecycleMgr mgr;

    @Before
    public void newProcess() {
        // the manager lives as long as the process: each test is a new one
        ZmActivityLifecycleMgr.mInstance = null;
        mgr = ZmActivityLifecycleMgr.getInstance();
        Recorder recorder = new Recorder();
        mgr.setProcessStateImpl(recorder);
        mgr.addUIStateListener(recorder);
    }

    /**
     * Turns each call into a verb plus the activity's simple class name, for example "front
     * PdfViewerActivity".
     */
    class Recorder implements IProcessStateImpl, IUIStateListener {
        String name(Activity activity) {
            return activity.getClass().getSimpleName();
        }

        @Override public void notifyMoveToBackground(Activity activity) { notices.add("stopped " + name(activity)); }
        @Override public void notifyMoveToFrontInStable(Activity activity) { notices.add("front " + name(activity)); }
        @Override public void onProcessMoveToBackground(Activity activity) { notices.add("process background " + name(activity)); }
        @Override public void onProcessMoveToFront(Activity activity) { notices.add("process front " + name(activity)); }
        @Override public void onAfterStartActivity(Activity activity) { notices.add("started from " + name(activity)); }
        @Override public void onUserInteraction() { notices.add("interaction"); }
        @Override public void onUIMoveToBackgroundInStable() { notices.add("ui background"); }
        @Override public void onUIMoveToForegroundInStable(Activity activity) { notices.add("ui front " + name(activity)); }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Opens a meeting screen with meeting id, password, lecture name and schedule id extras, and
     * runs it through setup to resumed.
     */
    static ActivityController<ConfActivityNormal> openMeeting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfActivityNormal.class)
                .putExtra("zoom_meeting_id", "8123456789").putExtra("zoom_meeting_password", "pw")
                .putExtra("live_class_lecture_name", "Algebra").putExtra("live_class_schedule_id", 7);
        return Robolectric.buildActivity(ConfActivityNormal.class, intent).setup();
    }

    /**
     * Follows Android's order when one activity starts another: the one below pauses, the new one
     * is created, started and resumed, then the one below saves its state and stops. The intent
     * carries both url and PDF_URL, so either screen type finds its address.
     */
    static <T extends Activity> ActivityController<T> openOver(ActivityController<? extends Activity> below, Class<T> type) {
        below.pause();
        ActivityController<T> top = Robolectric.buildActivity(type, new Intent().putExtra("url", "about:blank")
                .putExtra("PDF_URL", "about:blank")).setup();
        below.saveInstanceState(new android.os.Bundle()).stop();
        return top;
    }

    @Test
    public void tracksTheStackForegroundBackgroundAndFinishesAllButTheTop() {
        ActivityController<ConfActivityNormal> meeting = openMeeting();
        // idle(10) runs the immediate notices: process front, then front, then UI front.
        idle(10);
        assertEquals(Arrays.asList("process front ConfActivityNormal", "front ConfActivityNormal", "ui front ConfActivityNormal"), notices);
        assertTrue(mgr.isAtFront());
        assertSame(meeting.get(), mgr.getTopActivity());

        ActivityController<PdfViewerActivity> pdf = openOver(meeting, PdfViewerActivity.class);
        // 600 ms passes the half-second background delay, so the absence of a process background
        // notice means none was posted.
        idle(600);
        // the switch is no trip to the background: only the meeting's stop is told
        assertEquals(Arrays.asList("front PdfViewerActivity", "ui front PdfViewerActivity", "stopped ConfActivityNormal"),
                notices.subList(3, notices.size()));
        assertEquals(Arrays.asList(pdf.get(), meeting.get()), mgr.mActivityLifecycleCallbackImpl.getsActivityStack());
        assertSame(meeting.get(), mgr.getActivity(ConfActivityNormal.class.getName()));
        assertSame(pdf.get(), mgr.getActiveActivity());

        // With true, the meeting below is finished and the top PDF screen is kept.
        mgr.finishAllActivity(true);
        assertTrue(meeting.get().isFinishing());
        assertFalse(pdf.get().isFinishing());
        // After destroy, the meeting leaves the stack, and only the PDF screen remains.
        meeting.destroy();
        assertEquals(Arrays.asList(pdf.get()), mgr.mActivityLifecycleCallbackImpl.getsActivityStack());

        notices.clear();
        pdf.pause().stop();
        idle(600);
        // Once the last visible activity stops, process background comes first, then its stop,
        // then UI background after the delay.
        assertEquals(Arrays.asList("process background PdfViewerActivity", "stopped PdfViewerActivity", "ui background"), notices);
        assertFalse(mgr.isAtFront());
        assertEquals(null, mgr.getActiveActivity());
    }

    @Test
    public void backgroundNoticeWaitsHalfASecondAndAReturnCancelsIt() {
        ActivityController<ConfActivityNormal> meeting = openMeeting();
        idle(10);
        notices.clear();
        meeting.pause();
        idle(400);
        // Resuming 400 ms after the pause, before the 500 ms delay ends, cancels the background
        // notice, so only front notices are recorded.
        meeting.resume();
        idle(600);
        assertEquals(Arrays.asList("front ConfActivityNormal", "ui front ConfActivityNormal"), notices);

        meeting.pause();
        // At 499 ms the notice is still pending, and it fires at exactly 500 ms.
        idle(499);
        assertFalse(notices.contains("ui background"));
        idle(1);
        assertTrue(notices.contains("ui background"));
    }

    @Test
    public void finishAllStopsAtTheFirstBoundaryActivityAndSkipsExcludedOnes() {
        ActivityController<ConfActivityNormal> meeting = openMeeting();
        ActivityController<AppWebView> web = openOver(meeting, AppWebView.class);
        // The stack is now the PDF screen, the web page and the meeting, newest first.
        ActivityController<PdfViewerActivity> pdf = openOver(web, PdfViewerActivity.class);

        // newest first: the pdf is excluded, the page is finished, the meeting is the boundary
        mgr.finishAllActivity(new HashSet<>(Arrays.asList(PdfViewerActivity.class.getName())),
                new HashSet<>(Arrays.asList(ConfActivityNormal.class.getName())));
        assertFalse(pdf.get().isFinishing());
        assertTrue(web.get().isFinishing());
        assertFalse(meeting.get().isFinishing());

        // With the meeting as the only boundary, the PDF screen is no longer excluded and is
        // finished.
        mgr.finishAllActivity(new HashSet<>(Arrays.asList(ConfActivityNormal.class.getName())));
        assertTrue(pdf.get().isFinishing());
        assertFalse(meeting.get().isFinishing());
    }
}
