/*
 * Tests for the meeting of a live class, joined from its dashboard card. They cover joining under
 * the learner's stored name, the title bar and the meeting information sheet, the refusal of a
 * wrong passcode or an unknown meeting, and leaving through the leave panel. liveClassCard is
 * package-visible and is the join path that the other meeting test classes also use. Each test
 * signs in, takes the card's intent, builds the session screen from it and opens the meeting
 * screen that the session starts.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.EdugorillaTest1.Fragments.LiveCoursesFragment;
import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.bottomsheet.MeetingInfoBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The meeting of a live class, joined from its card on the dashboard. */
@RunWith(AppTestRunner.class)
public class MeetingTest {
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    /** Taps the live class 3001 card and returns the intent that opens its meeting. */
    static Intent liveClassCard(MainDashboard dashboard) throws Exception {
        // Page 0 of the live classes pager, taken as a LiveCoursesFragment, and a tap on its first
        // upcoming event.
        LiveCoursesFragment courses = LiveClassesTest.page(LiveClassesTest.liveClassesPage(dashboard), 0, LiveCoursesFragment.class);
        LiveClassesTest.tap(courses.rv_upcoming_events, 0);
        // The dashboard starts the session screen, and this intent is the one the caller builds it
        // from.
        Intent card = shadowOf(dashboard).getNextStartedActivity();
        // The default 0 means that an intent missing the schedule id fails here rather than
        // matching.
        assertEquals(3001, card.getIntExtra("live_class_schedule_id", 0));
        return card;
    }

    @Test
    public void liveClassCardJoinsTheMeetingOrIsRefused() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        Intent card = liveClassCard(dashboard);

        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, card).setup().get();
        ConfActivityNormal meeting = TestApp.open(session, ConfActivityNormal.class);
        // Once the meeting screen opens, the session screen finishes.
        assertTrue(session.isFinishing());
        // The learner's screen name is the stored user_name preference, with an empty string as
        // the default when it is missing.
        assertEquals(AppPreferences.getString("user_name", ""),
                ConfInstMgr.getInstance().getDefaultConfInst().getMyself().getScreenName());

        // the title bar shows the title and the meeting's encryption; tapping it shows the meeting number
        TextView title = meeting.findViewById(R.id.txtMeetingNumber);
        assertEquals(meeting.getString(R.string.zm_app_name), title.getText().toString());
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.encryption).getVisibility());
        // The title's content description ends with the encryption label, so it describes the
        // encryption along with the title.
        assertTrue(meeting.findViewById(R.id.meetingTitle).getContentDescription().toString()
                .endsWith(meeting.getString(R.string.zm_lbl_encryption_gcm_155209)));
        meeting.findViewById(R.id.meetingTitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MeetingInfoBottomSheet info = (MeetingInfoBottomSheet) meeting.getSupportFragmentManager().findFragmentByTag(MeetingInfoBottomSheet.TAG);
        // The meeting id in the sheet matches the zoom_meeting_id extra of the card it was joined
        // from.
        assertEquals(card.getStringExtra("zoom_meeting_id"), ((TextView) info.getView().findViewById(R.id.txtMeetingId)).getText().toString());
        assertEquals("Percentages: live doubt session", ((TextView) info.getView().findViewById(R.id.txtTopic)).getText().toString());
        assertEquals("Neha Verma", ((TextView) info.getView().findViewById(R.id.txtHost)).getText().toString());

        // a wrong passcode or a meeting that does not exist is refused, and the learner stays in the app
        String[][] refusals = {{card.getStringExtra("zoom_meeting_id"), "wrong1", meeting.getString(R.string.zm_msg_meeting_wrong_password)},
                {"81200000000", card.getStringExtra("zoom_meeting_password"), meeting.getString(R.string.zm_msg_meeting_not_exist)}};
        for (String[] refusal : refusals) {
            // A copy of the card intent with only the id and the passcode overridden, so all other
            // extras stay the same.
            Intent wrong = new Intent(card).putExtra("zoom_meeting_id", refusal[0]).putExtra("zoom_meeting_password", refusal[1]);
            ZoomSession refused = Robolectric.buildActivity(ZoomSession.class, wrong).setup().get();
            assertTrue(refused.isFinishing());
            // A refused session finishes without starting any activity, and its only feedback is
            // the toast.
            assertNull(shadowOf(refused).getNextStartedActivity());
            assertEquals(refusal[2], ShadowToast.getTextOfLatestToast());
        }
        // The refusals leave the meeting that was already joined running.
        assertFalse(meeting.isFinishing());
    }

    @Test
    public void moreShowsTheMeetingInformationSheetAtTheBottomOfTheScreen() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        Intent card = liveClassCard(dashboard);
        ConfActivityNormal meeting = TestApp.open(Robolectric.buildActivity(ZoomSession.class, card).setup().get(), ConfActivityNormal.class);
        meeting.findViewById(R.id.btnMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MeetingInfoBottomSheet info = (MeetingInfoBottomSheet) meeting.getSupportFragmentManager().findFragmentByTag(MeetingInfoBottomSheet.TAG);
        // TestApp.settle is called on the sheet's window before any sizes or positions are read
        // below.
        TestApp.settle(info.requireDialog().getWindow());

        // the window covers the screen over a dimmed meeting, and the sheet sits at its bottom, whole
        View window = info.requireDialog().getWindow().getDecorView();
        View screen = meeting.getWindow().getDecorView();
        assertEquals(screen.getHeight(), window.getHeight());
        // The dim flag on the dialog window's attributes makes the meeting behind it appear
        // dimmed.
        assertTrue((info.requireDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        View sheet = info.requireView();
        int[] at = new int[2];
        sheet.getLocationInWindow(at);
        assertTrue(sheet.getHeight() > 0);
        // The sheet's top plus its height equals the window height, so its bottom sits on the
        // window's bottom edge: in a 1920 px window, an 800 px sheet must start at y 1120.
        assertEquals(window.getHeight(), at[1] + sheet.getHeight());
        TextView topic = sheet.findViewById(R.id.txtTopic);
        assertEquals("Percentages: live doubt session", topic.getText().toString());
        assertTrue(topic.isShown() && topic.getHeight() > 0);
        topic.getLocationInWindow(at);
        // The topic row lies wholly inside the window, so it is neither clipped above nor below.
        assertTrue(at[1] >= 0 && at[1] + topic.getHeight() <= window.getHeight());
        assertEquals(card.getStringExtra("zoom_meeting_id"), ((TextView) sheet.findViewById(R.id.txtMeetingId)).getText().toString());
    }

    @Test
    public void leaveButtonShowsTheLeavePanelAndLeavingReturnsToTheApp() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, liveClassCard(dashboard)).setup().get();
        ConfActivityNormal meeting = TestApp.open(session, ConfActivityNormal.class);
        View panel = meeting.findViewById(R.id.leaveNormalContainer);
        // The leave panel stays hidden until the leave button is tapped.
        assertEquals(View.GONE, panel.getVisibility());

        meeting.findViewById(R.id.btnLeave).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        TextView leave = meeting.findViewById(R.id.btnLeaveMeeting);
        assertEquals(meeting.getString(R.string.zm_btn_leave_conference), leave.getText().toString());
        // a learner is no host: no ending the meeting for all; no phone call to keep
        assertEquals(View.GONE, meeting.findViewById(R.id.btnEndMeeting).getVisibility());
        assertEquals(View.GONE, meeting.findViewById(R.id.btnLeaveWithCall).getVisibility());

        leave.performClick();
        // Leaving is applied only after the looper runs; after that the meeting finishes, the
        // engine disconnects and the dashboard remains.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(meeting.isFinishing());
        assertFalse(ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected());
        assertFalse(dashboard.isFinishing());
    }
}
