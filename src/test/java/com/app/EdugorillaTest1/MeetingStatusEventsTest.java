/*
 * Robolectric tests that join a live class meeting and then drive the meeting engine's shared
 * singletons (ConfMgr, ConfInstMgr, ConfStateDispatcher) to simulate failures, host actions,
 * dropped audio, lost connections and leave-panel events. Each test checks the screens, dialogs,
 * toasts and broadcasts that follow. signIn runs before each test, join builds the session screen
 * from the live class card and opens the meeting it starts, and idle runs the main looper's queued
 * work before anything is asserted. assertLeftWith holds the common exit check for the tests that
 * end a meeting. The engine state lives in singletons that outlast a test, so setup clears
 * leftover leave panels and teardown resets the IdP verify flags that the waiting-room test sets.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.MeetingEndMessageActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerMgr;
import com.belrozo.videobox.conference.ui.proxy.ConfStateUIProxy;
import com.belrozo.videobox.conference.ui.proxy.ConfStatusUIProxy;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import us.zoom.proguard.ConfPlatformUtil;
import us.zoom.proguard.LeaveMsgInfo;

/** What the learner sees when the meeting engine reports errors, leaving, audio, names and connection states. */
@RunWith(AppTestRunner.class)
public class MeetingStatusEventsTest {
    /**
     * Signed-in dashboard created in signIn; join builds its meeting from it, and assertLeftWith
     * checks that it is still running after a meeting closes.
     */
    private MainDashboard dashboard;

    @Before
    public void signIn() throws Exception {
        TestApp.useBackend();
        // the leave panels of meeting screens that earlier tests left open (no test stops its activities)
        LeaveContainerMgr.getInstance().containers.clear();
        dashboard = TestApp.signIn("asha@example.com", "asha-pass");
    }

    @After
    public void engineForgets() {
        // The default conf context is a shared singleton, so the IdP verify flag set in the
        // waiting-room test would otherwise still be on when the next test joins.
        ZmDefaultConfInst.DefaultConfContext context = (ZmDefaultConfInst.DefaultConfContext) ConfInstMgr.getInstance().getDefaultConfContext();
        context.idpVerifyEnabled = false;
        // Panel mode goes back to 0 together with the flag, so the data helper and the context
        // agree again.
        ConfDataHelper.getInstance().setIdpVerifyPanelMode(0);
    }

    /**
     * setup() runs the session screen through create, start and resume, and TestApp.open takes the
     * meeting activity that the session starts; every call joins a fresh meeting, so a test that
     * joins twice needs the first meeting to have left.
     */
    private ConfActivityNormal join() throws Exception {
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        return TestApp.open(session, ConfActivityNormal.class);
    }

    /**
     * Node id of the learner's own participant; the host-side calls below (remove, rename,
     * assignHost, holdByHost) take it to act on the learner.
     */
    private static long myself() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getMyself().getNodeId();
    }

    private static void idle() {
        // Runs the tasks queued on the paused main looper, so engine events posted to the UI are
        // applied before the assertions that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The meeting screen closed and the meeting-end screen it opened says why; OK there returns to the app. */
    private void assertLeftWith(Activity meeting, String message) {
        // Checked in order: the meeting screen is closing, and the engine reports no connected
        // conference.
        assertTrue(meeting.isFinishing());
        assertFalse(ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected());
        // getNextStartedActivity removes the intent from the shadow's queue, so any earlier peek
        // at the same intent still leaves it here.
        Intent next = shadowOf(meeting).getNextStartedActivity();
        assertEquals(MeetingEndMessageActivity.class.getName(), next.getComponent().getClassName());
        // The end screen is made visible so that its views are laid out and the OK button can take
        // a click.
        MeetingEndMessageActivity end = Robolectric.buildActivity(MeetingEndMessageActivity.class, next).setup().visible().get();
        assertEquals(message, ((TextView) end.findViewById(R.id.txtMessage)).getText().toString());
        end.findViewById(R.id.btnOk).performClick();
        assertTrue(end.isFinishing());
        // The dashboard staying unfinished shows that OK returns the learner to the app rather
        // than closing it.
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void aFailedMeetingTellsTheLearnerWhyAndReturnsToTheApp() throws Exception {
        ConfActivityNormal meeting = join();
        // A known network error code has its own message.
        ConfMgr.getInstance().failConference(ConfPlatformUtil.ERROR_NETWORK);
        idle();
        assertLeftWith(meeting, meeting.getString(R.string.zm_msg_conf_fail_network));

        // A second join works here only because the failed meeting above has already disconnected.
        meeting = join();
        // Code 1006 has no message of its own, so the generic string is formatted with the code,
        // giving zm_msg_conf_fail_code filled with 1006.
        ConfMgr.getInstance().failConference(1006);
        idle();
        assertLeftWith(meeting, meeting.getString(R.string.zm_msg_conf_fail_code, 1006));
    }

    @Test
    public void theHostEndingTheMeetingOrRemovingTheLearnerSaysSoAndClosesTheMeeting() throws Exception {
        ConfActivityNormal meeting = join();
        // Read while the meeting is still live, to compare with the extra in the call-end
        // broadcast.
        String number = String.valueOf(ConfInstMgr.getInstance().getDefaultConfContext().getMeetingNumber());
        ConfMgr.getInstance().endConferenceByHost();
        idle();
        assertLeftWith(meeting, meeting.getString(R.string.zm_msg_meeting_ended_by_host));
        // The first broadcast the application sent since the test began.
        Intent told = shadowOf(meeting.getApplication()).getBroadcastIntents().get(0);
        assertEquals(IntegrationActivity.ACTION_CALL_END, told.getAction());
        assertEquals(number, told.getStringExtra(IntegrationActivity.EXTRA_CALL_INFO));

        meeting = join();
        // removeUserByHost returns true once it accepts the removal of the learner's node.
        assertTrue(ConfMgr.getInstance().removeUserByHost(myself()));
        idle();
        assertLeftWith(meeting, meeting.getString(R.string.zm_msg_removed_by_host));
    }

    @Test
    public void leavingTheAppShowsTheMeetingPictureInPictureWhereTheHostEndingItIsTold() throws Exception {
        // Turns on the picture-in-picture system feature in the shadow package manager before the
        // meeting is built.
        shadowOf(dashboard.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        // Built through an ActivityController rather than join, because userLeaving below needs
        // the controller.
        ActivityController<ConfActivityNormal> meeting = Robolectric.buildActivity(ConfActivityNormal.class, TestApp.awaitNextActivity(session)).setup().visible();
        // Simulates the user leaving the app, for example by pressing Home, which calls the
        // activity's onUserLeaveHint.
        meeting.userLeaving();
        Intent next = shadowOf(meeting.get()).getNextStartedActivity();
        assertEquals(ZmConfPipActivity.class.getName(), next.getComponent().getClassName());
        ZmConfPipActivity pip = Robolectric.buildActivity(ZmConfPipActivity.class, next).setup().visible().get();
        assertTrue(pip.isInPictureInPictureMode());
        assertEquals("Percentages: live doubt session", ((TextView) pip.findViewById(R.id.txtTopic)).getText().toString());

        // its own proxies tell it that the host ended the meeting
        ConfMgr.getInstance().endConferenceByHost();
        idle();
        // The picture-in-picture activity is the one that closes here, so it takes the meeting
        // screen's place in the shared exit check.
        assertLeftWith(pip, pip.getString(R.string.zm_msg_meeting_ended_by_host));
    }

    @Test
    public void aMeetingWithAPostMeetingPageOpensItWhenTheHostEndsIt() throws Exception {
        ConfActivityNormal meeting = join();
        ((ZmDefaultConfInst) ZmDefaultConfInst.getBaseDefaultConfInst()).defaultConfContext.postMeetingUrl = "https://forms.example.com/percentages";
        ConfMgr.getInstance().endConferenceByHost();
        idle();
        // With a post-meeting URL set on the default context, the next activity started is a VIEW
        // intent for that URL, where the earlier tests got the end-message screen.
        Intent page = shadowOf(meeting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://forms.example.com/percentages", page.getDataString());
        assertTrue(meeting.isFinishing());
    }

    @Test
    public void joiningAnotherClassLeavesTheMeetingAndOpensTheNextOne() throws Exception {
        ConfActivityNormal meeting = join();
        // Opening a second live class while one meeting is connected makes the new session screen
        // finish itself and leave the current meeting.
        ZoomSession second = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        assertTrue(second.isFinishing());
        assertTrue(meeting.isFinishing());
        assertFalse(ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected());

        // The left meeting starts JoinByURLActivity, which in turn opens a new meeting screen that
        // brings the engine back to a connected state.
        JoinByURLActivity join = TestApp.open(meeting, JoinByURLActivity.class);
        TestApp.open(join, ConfActivityNormal.class);
        assertTrue(ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected());
    }

    @Test
    public void droppedAudioOffersTheAudioOptionsAgain() throws Exception {
        ConfActivityNormal meeting = join();
        ConfInstMgr.getInstance().getDefaultConfInst().getAudioObj().dropAudio();
        // Moves the clock forward 500 ms instead of calling idle(), so that tasks delayed by up to
        // that time also run before the audio options dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(meeting.getString(R.string.zm_btn_call_via_device_audio), options.getAdapter().getItem(0));
        // Clicks position 0, the device-audio row checked above; the learner's audio type then
        // reads 0.
        options.performItemClick(null, 0, 0);
        assertEquals(0, ConfInstMgr.getInstance().getDefaultConfInst().getMyself().getAudioStatusObj().getAudiotype());
    }

    @Test
    public void theHostRenamingTheLearnerTellsTheNewName() throws Exception {
        ConfActivityNormal meeting = join();
        assertTrue(ConfMgr.getInstance().renameUserByHost(myself(), "Asha (class monitor)"));
        idle();
        // The tip is a DialogFragment tagged TIP_CHANGE_NAME, and its message is the first child
        // of the first child of the dialog's content view.
        ViewGroup tip = ((DialogFragment) meeting.getSupportFragmentManager().findFragmentByTag("TIP_CHANGE_NAME"))
                .requireDialog().findViewById(android.R.id.content);
        assertEquals(meeting.getString(R.string.zm_tip_title_name_is_changed_338890, "Asha (class monitor)"),
                ((TextView) ((ViewGroup) tip.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void suspendingTheParticipantsIsConfirmedAndAnExpiredSignInEndsTheMeeting() throws Exception {
        ConfActivityNormal meeting = join();
        // Suspending fails while the learner is not host, and succeeds once assignHost has made
        // the learner host.
        assertFalse(ConfMgr.getInstance().suspendParticipantActivities());
        assertTrue(ConfMgr.getInstance().assignHost(myself()));
        assertTrue(ConfMgr.getInstance().suspendParticipantActivities());
        idle();
        assertEquals(meeting.getString(R.string.zm_lbl_suspend_success_toast_200528), ShadowToast.getTextOfLatestToast());

        // An expired sign-in token ends the meeting through the same exit path as a failure.
        ConfMgr.getInstance().expireToken();
        idle();
        assertLeftWith(meeting, meeting.getString(R.string.zm_msg_token_expired));
    }

    @Test
    public void heldInTheWaitingRoomThePanelsWaitUntilTheLearnerIsAdmitted() throws Exception {
        ConfActivityNormal meeting = join();
        ZmDefaultConfInst conf = (ZmDefaultConfInst) ZmDefaultConfInst.getBaseDefaultConfInst();
        // While the learner is held in the waiting room, enabling IdP verification and dispatching
        // CONF_READY inflates no verify panel, so findViewById returns null.
        conf.holdByHost(myself(), true);
        conf.defaultConfContext.idpVerifyEnabled = true;
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.CONF_READY, true);
        idle();
        assertNull(meeting.findViewById(R.id.txtIdpVerify));

        // Releasing the hold with no new CONF_READY dispatch is enough for the panel to appear and
        // be shown.
        conf.holdByHost(myself(), false);
        idle();
        assertTrue(meeting.findViewById(R.id.txtIdpVerify).isShown());
    }

    @Test
    public void theConnectingTonePlaysWhileTheConnectionIsBack() throws Exception {
        // Gives every media source a 1000 ms duration and a 0 ms preparation delay, so
        // ShadowMediaPlayer can prepare and play the tone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ConfActivityNormal meeting = join();
        // TestApp.proxy returns this activity's ConfStateUIProxy, whose duduPlayer field is
        // inspected below.
        ConfStateUIProxy proxy = TestApp.proxy(meeting, ConfStateUIProxy.class);
        ConfMgr.getInstance().loseConnection();
        idle();
        assertTrue(proxy.duduPlayer.player.isPlaying());
        ConfMgr.getInstance().restoreConnection();
        idle();
        // After the connection comes back the proxy drops its player reference, and the meeting
        // carries on.
        assertNull(proxy.duduPlayer);
        assertFalse(meeting.isFinishing());
    }

    @Test
    public void aConnectionNotBackInTimeEndsTheMeetingWithTheCallTimeOutScreen() throws Exception {
        ConfActivityNormal meeting = join();
        String number = String.valueOf(ConfInstMgr.getInstance().getDefaultConfContext().getMeetingNumber());
        ConfMgr.getInstance().loseConnection();
        // Advances the clock by exactly ConfMgr.RECONNECT_TIMEOUT_MS with no restoreConnection, so
        // the reconnect timeout fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConfMgr.RECONNECT_TIMEOUT_MS));
        // peekNextStartedActivity leaves the intent in the queue, so assertLeftWith can still take
        // it with getNextStartedActivity.
        Intent next = shadowOf(meeting).peekNextStartedActivity();
        assertEquals(number, next.getStringExtra(MeetingEndMessageActivity.EXTRA_DETAIL));
        assertLeftWith(meeting, meeting.getString(R.string.zm_msg_call_time_out));
    }

    @Test
    public void theLeavePanelFollowsTheMeetingWhileItShows() throws Exception {
        ConfActivityNormal meeting = join();
        meeting.findViewById(R.id.btnLeave).performClick();
        // Right after the leave panel opens, the learner has no end-meeting button.
        assertEquals(View.GONE, meeting.findViewById(R.id.btnEndMeeting).getVisibility());

        // made host while the panel shows, the learner can end the meeting from it
        assertTrue(ConfMgr.getInstance().assignHost(myself()));
        idle();
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.btnEndMeeting).getVisibility());

        // Two leave live-data events: one hides the leave button, and the other hides cancel and
        // puts the LeaveMsgInfo text in the panel's message.
        ConfStateDispatcher.getInstance().dispatch(LeaveLiveDataType.LEAVE_HIDE_LEAVE_MEETING, true);
        ConfStateDispatcher.getInstance().dispatch(LeaveLiveDataType.LEAVE_TIP_HIDE_CANCEL_BUTTON, new LeaveMsgInfo("The class is ending"));
        idle();
        assertEquals(View.GONE, meeting.findViewById(R.id.btnLeaveMeeting).getVisibility());
        assertEquals(View.GONE, meeting.findViewById(R.id.btnLeaveCancel).getVisibility());
        assertEquals("The class is ending", ((TextView) meeting.findViewById(R.id.txtLeaveMsg)).getText().toString());
    }
}
