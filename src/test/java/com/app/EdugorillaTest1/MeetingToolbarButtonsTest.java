/*
 * Checks three toolbar behaviours of the meeting screen, which is reached by signing in, opening
 * the live class card and following it to the conference activity: the Q&A entry in a webinar, the
 * breakout button when rooms open, and the large tablet buttons. Each test sets process-wide
 * engine state first, such as the default conference context, the Q&A component or the breakout
 * manager. It then joins through joinTheLiveClass and drives the screen with tap. The try/finally
 * blocks put that shared singleton state back so later tests start from the defaults.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.view.TipDialogHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The meeting toolbar's Q&A, breakout-room and tablet buttons, in a live class's meeting. */
@RunWith(AppTestRunner.class)
public class MeetingToolbarButtonsTest {
    /**
     * Runs before each test, ahead of the sign-in that joinTheLiveClass performs.
     */
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    /**
     * Builds the live class session from the dashboard's live class card and returns the
     * conference activity that session opens; a test sets any engine state it needs before calling
     * this, as the webinar test does, because the screen is checked right after it is built.
     */
    private static ConfActivityNormal joinTheLiveClass() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        return TestApp.open(session, ConfActivityNormal.class);
    }

    /** The toolbar drops a second tap within 500 ms of the first, so each tap waits. */
    private static void tap(ConfActivityNormal meeting, int id) {
        // Idling for 600 ms passes the 500 ms window, so a tap that comes right after an earlier
        // one or right after setup is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        meeting.findViewById(id).performClick();
        // Drains the work the click posted, such as showing a dialog, so it has run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inAWebinarWithQAOnTheQAEntryCountsAndListsTheOpenQuestions() throws Exception {
        // The context and Q&A component are process-wide singletons; the finally block restores
        // each field set here, so other tests see a non-webinar meeting with Q&A off and no
        // questions.
        ZmDefaultConfInst.DefaultConfContext context = (ZmDefaultConfInst.DefaultConfContext)
                ZmDefaultConfInst.getDefaultConfInst().getConfContext();
        ZoomQAComponent qa = ZmDefaultConfInst.getDefaultConfInst().getQAComponent();
        try {
            context.webinar = true;
            context.qandaOff = false;
            qa.webinarPanelist = true;
            // Two open questions give the badge text "2" checked below, and the dialog lists them
            // in the order added, so item 1 is the second question.
            qa.openQuestions.add("Is 50% of 40 the same as 40% of 50?");
            qa.openQuestions.add("How is 1/8 written as a percentage?");
            ConfActivityNormal meeting = joinTheLiveClass();

            assertEquals(View.VISIBLE, meeting.findViewById(R.id.rlQa).getVisibility());
            TextView count = meeting.findViewById(R.id.txtQAOpenNumber);
            assertEquals(View.VISIBLE, count.getVisibility());
            assertEquals("2", count.getText().toString());

            // The dialog is read as the latest one shown, so it must be the first dialog opened
            // after this tap.
            tap(meeting, R.id.rlQa);
            AlertDialog questions = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(questions.isShowing());
            assertEquals(2, questions.getListView().getCount());
            assertEquals("How is 1/8 written as a percentage?", questions.getListView().getAdapter().getItem(1));
        } finally {
            context.webinar = false;
            context.qandaOff = true;
            qa.webinarPanelist = false;
            qa.openQuestions.clear();
        }
    }

    @Test
    public void whenTheHostOpensRoomsBreakoutJoinsTheAssignedRoomWhereHelpIsAskedFor() throws Exception {
        // Joining first means the breakout button starts hidden, before any room state is set.
        ConfActivityNormal meeting = joinTheLiveClass();
        ZmBOMgr bo = ZmBOMgr.getInstance();
        try {
            assertEquals(View.GONE, meeting.findViewById(R.id.btnBreakout).getVisibility());

            // the host opens the rooms with this client in "Room 2"; the engine tells the screen,
            // which keeps the toolbar up with a tip on the breakout button
            bo.boStatus = 2;
            bo.assignedBOName = "Room 2";
            // The manager's status and room name are set before the event is dispatched, so they
            // are already in place when the screen reacts to the event.
            ConfStateDispatcher.getInstance().dispatch(BOLiveDataType.PENDING_BOSTART_REQUEST, true);
            // Six seconds is past the toolbar's 5 s self-hide, so a visible top bar here shows
            // that the tip is holding it up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
            assertEquals(View.VISIBLE, meeting.findViewById(R.id.topbar).getVisibility());
            assertEquals(View.VISIBLE, meeting.findViewById(R.id.btnBreakout).getVisibility());
            assertEquals(View.GONE, meeting.findViewById(R.id.btnBOHelp).getVisibility());
            assertTrue(TipDialogHelper.isShown(meeting.getSupportFragmentManager(), TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name()));

            // Joining the room replaces the meeting number text with the room name and removes
            // both the button and its tip.
            tap(meeting, R.id.btnBreakout);
            assertTrue(bo.isInBOMeeting());
            assertEquals("Room 2", ((TextView) meeting.findViewById(R.id.txtMeetingNumber)).getText().toString());
            assertEquals(View.GONE, meeting.findViewById(R.id.btnBreakout).getVisibility());
            assertFalse(TipDialogHelper.isShown(meeting.getSupportFragmentManager(), TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name()));

            assertFalse(bo.helpRequested);
            // Asking for help takes the confirmation dialog's positive button, and the looper is
            // drained afterwards so the manager's flag is set before it is checked.
            tap(meeting, R.id.btnBOHelp);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(bo.helpRequested);
        } finally {
            // Leaves the room and clears its status and name, so the singleton manager starts the
            // next test outside any breakout.
            bo.leaveBO();
            bo.boStatus = 0;
            bo.assignedBOName = null;
        }
    }

    /**
     * The sw720dp-land qualifier gives a 720 dp wide landscape screen, which switches the camera
     * control from the phone button to the large center button.
     */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void onATabletTheLargeButtonsSwitchCameraAndGalleryOrSpeakerView() throws Exception {
        ConfActivityNormal meeting = joinTheLiveClass();
        // the toolbar shows as the meeting starts; on a tablet its center row switches the camera
        assertEquals(View.GONE, meeting.findViewById(R.id.btnSwitchCamera).getVisibility());

        View switchCamera = meeting.findViewById(R.id.largeBtnSwitchCamera);
        assertEquals(View.VISIBLE, switchCamera.getVisibility());
        // The facing in use before the tap is kept, so the check needs only that it changed, not
        // which camera is which.
        int facing = ZMCameraCharacteristic.getFacingInUse();
        tap(meeting, R.id.largeBtnSwitchCamera);
        assertNotEquals(facing, ZMCameraCharacteristic.getFacingInUse());

        // the meeting opens on the speaker; the switch names the other view and shows it
        ConfViewModel scene = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(meeting, ConfViewModel.class.getName());
        TextView switchTo = meeting.findViewById(R.id.switchToText);
        // The label names the view a tap switches to: it reads gallery while the speaker view
        // shows, and speaker once the gallery shows.
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.btnSwitchScence).getVisibility());
        assertEquals(meeting.getString(R.string.zm_switch_to_gallery_view_271773), switchTo.getText().toString());
        tap(meeting, R.id.btnSwitchScence);
        assertTrue(scene.getSceneUIState().isInGalleryView());
        assertEquals(meeting.getString(R.string.zm_switch_to_speaker_view_271773), switchTo.getText().toString());
        // the toolbar hides itself over the gallery too, and a tap on the top bar brings it back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        // Idling 5100 ms passes the 5 s self-hide that started when the last tap showed the
        // toolbar.
        assertEquals(View.GONE, meeting.findViewById(R.id.topbar).getVisibility());
        // The tap's 600 ms wait leaves the toolbar hidden, and the click on the top bar then
        // brings the switch button back before it is used again.
        tap(meeting, R.id.topbar);
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.btnSwitchScence).getVisibility());
        tap(meeting, R.id.btnSwitchScence);
        assertFalse(scene.getSceneUIState().isInGalleryView());
        assertTrue(scene.getSceneUIState().isToolbarExpandSupported());
    }
}
