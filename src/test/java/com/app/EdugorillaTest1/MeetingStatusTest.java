/*
 * Robolectric tests for the meeting screen's indicators and apps icon. Each test signs in, opens
 * the live class card and joins the meeting, then changes state objects on the default conf
 * instance directly (recording manager, conf status, conference app manager). After idling the
 * main looper it checks what shows, hides or opens. The conference app manager is shared, so the
 * apps test empties it in a finally block.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.ui.dialog.NewAppsBottomSheet;
import com.belrozo.videobox.dialog.PollDialogHelper;
import com.belrozo.videobox.fragment.LobbyAlertFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import app.conf.util.ConfUtil;

/** The meeting screen's status row following the meeting of a live class as the engine changes it. */
@RunWith(AppTestRunner.class)
public class MeetingStatusTest {
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    private static void idle() {
        // Runs the queued main-looper tasks, so indicator updates posted by the engine reach the
        // views before the assertions that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialogOf(ConfActivityNormal meeting, String tag) {
        // If no fragment has the tag, findFragmentByTag returns null and the call throws
        // NullPointerException, which fails the test instead of returning a dialog.
        return ((DialogFragment) meeting.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void indicatorsFollowRecordingPollAndLobbyAndTapsOpenThem() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        ConfActivityNormal meeting = TestApp.open(session, ConfActivityNormal.class);
        ZmBaseConfInst conf = ZmDefaultConfInst.getBaseDefaultConfInst();
        View record = meeting.findViewById(R.id.panelRecordBtn);
        View poll = meeting.findViewById(R.id.pollIndicator);
        View lobby = meeting.findViewById(R.id.panelLobby);
        assertEquals(View.GONE, record.getVisibility());
        assertEquals(View.GONE, poll.getVisibility());
        assertEquals(View.GONE, lobby.getVisibility());

        // the host starts recording: who starts it shows, then the recording indicator
        conf.recordMgr.startRecording("Neha Verma");
        // The starting-recording label is checked before any idle, while the recording indicator
        // below appears only after the looper runs.
        TextView starting = meeting.findViewById(R.id.txtStartingRecord);
        assertEquals(View.VISIBLE, starting.getVisibility());
        assertTrue(starting.getText().toString().startsWith("Neha Verma"));
        idle();
        assertEquals(View.VISIBLE, record.getVisibility());
        assertTrue(record.isEnabled());
        conf.recordMgr.stopRecording();
        idle();
        assertEquals(View.GONE, record.getVisibility());

        // a poll opens: its indicator shows, and a tap shows the poll; closing it hides the indicator
        conf.confStatusObj.setOpenPoll(new IDefaultConfStatus.Poll("Quick check", Arrays.asList("What is 20% of 50?")));
        idle();
        assertEquals(View.VISIBLE, poll.getVisibility());
        poll.performClick();
        idle();
        assertTrue(dialogOf(meeting, PollDialogHelper.TAG).isShowing());
        conf.confStatusObj.setOpenPoll(null);
        idle();
        assertEquals(View.GONE, poll.getVisibility());

        // the host streams the meeting to its event lobby: the lobby indicator shows, and a learner's
        // tap tells what it means; made host, the learner's tap offers to stop, which hides it again
        conf.confStatusObj.lobbyEnabled = true;
        // lobbyEnabled is set before the stream status changes, and the indicator shows once the
        // looper runs.
        conf.confStatusObj.changeLobbyStreamStatus(1);
        idle();
        assertEquals(View.VISIBLE, lobby.getVisibility());
        lobby.performClick();
        idle();
        assertTrue(dialogOf(meeting, LobbyAlertFragment.class.getName()).isShowing());
        // After assignHost makes the learner host, the same tap opens a stop dialog in place of
        // the learner's explanation.
        assertTrue(ConfMgr.getInstance().assignHost(conf.getMyself().getNodeId()));
        idle();
        lobby.performClick();
        // The stop dialog is an AlertDialog, found as the latest dialog shown; its positive button
        // stops the stream and hides the indicator.
        AlertDialog stop = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(meeting.getString(R.string.zm_btn_stop_streaming), stop.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        stop.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, lobby.getVisibility());
        assertFalse(meeting.isFinishing());
    }

    @Test
    public void appsIconShowsWithTheToolbarAndOpensTheMeetingsApps() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        ConfActivityNormal meeting = TestApp.open(session, ConfActivityNormal.class);
        CmmConfAppMgr apps = ConfUtil.getConfAppMgr2();
        // onMeetingEnded and clear empty the shared app manager of earlier state, so the sheet
        // should list only the single item added here.
        apps.onMeetingEnded();
        apps.meetingApps.clear();
        // An app item with id a1 that supports audio and has one user; the sheet is expected to
        // show its name.
        ConfAppProtos.ConfAppItem notes = new ConfAppProtos.ConfAppItem("a1", "Notes Bot");
        notes.supportAudio = true;
        notes.userNames.add("Rohit Kumar");
        apps.meetingApps.add(notes);
        try {
            // the toolbar hides itself, and shows again on a tap on the top bar, with the apps icon
            View appsIcon = meeting.findViewById(R.id.imgViewApps);
            // Moves the clock forward 5100 ms, which in this test is enough for the toolbar to
            // hide itself and the apps icon with it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
            assertEquals(View.GONE, appsIcon.getVisibility());
            // A tap on the top bar brings the toolbar back with no clock advance, so the apps icon
            // is visible at once.
            meeting.findViewById(R.id.topbar).performClick();
            assertEquals(View.VISIBLE, appsIcon.getVisibility());

            // a tap asks the meeting for its apps and lists them in the apps sheet
            appsIcon.performClick();
            idle();
            idle();
            // The apps sheet is found by NewAppsBottomSheet.TAG2, and its item helpers reflect the
            // items in the app manager.
            NewAppsBottomSheet sheet = (NewAppsBottomSheet) meeting.getSupportFragmentManager().findFragmentByTag(NewAppsBottomSheet.TAG2);
            assertEquals(1, sheet.appItemHelpers.size());
            assertEquals("Notes Bot", sheet.appItemHelpers.get(0).getConfAppItem().getName());
        } finally {
            // Empties the shared app manager even when an assertion fails, so later tests do not
            // see the added item.
            apps.meetingApps.clear();
            apps.onMeetingEnded();
        }
    }
}
