/*
 * Checks the silent-mode screens the meeting activity shows while the learner is kept out of the
 * meeting. Each test signs in and joins through the dashboard's live class card, optionally with
 * another meeting's number and passcode. It then reads which silent-mode container the meeting
 * activity holds. The engine is driven directly through the default conference instance: the host
 * starts, holds or admits the learner, writes to the waiting room or renames the user. After
 * idle() the container is replaced or cleared. Mute state and volume live in a shared helper and
 * are reset after each test.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerMgr;
import com.belrozo.videobox.conference.ui.container.state.silent.NoHostStateContainer;
import com.belrozo.videobox.conference.ui.container.state.silent.OnHoldStateContainer;
import com.belrozo.videobox.conference.ui.container.state.silent.WaitingRoomStateContainer;
import com.belrozo.videobox.fragment.WaitingRoomChatFragment;
import com.google.android.exoplayer2.MediaItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** The screens the learner sees while held out of the meeting: waiting for the host, in the waiting room, on hold. */
@RunWith(AppTestRunner.class)
public class MeetingSilentModeTest {
    private MainDashboard dashboard;

    @Before
    public void signIn() throws Exception {
        TestApp.useBackend();
        // The leave manager's container list is cleared so a test does not start with containers
        // left from an earlier one.
        LeaveContainerMgr.getInstance().containers.clear();
        dashboard = TestApp.signIn("asha@example.com", "asha-pass");
    }

    @After
    public void unmute() {
        // The waiting room test mutes and unmutes. Resetting here keeps a failed test from leaving
        // the shared helper muted for the next one.
        ConfDataHelper.getInstance().setIsMuted(false);
        ConfDataHelper.getInstance().setCurrentVolume(1f);
    }

    /** Joins the meeting with this number and passcode as the live class card does (null: the card's own). */
    private ConfActivityNormal join(String number, String passcode) throws Exception {
        // The card's intent already carries its own meeting. A non-null number replaces both the
        // number and passcode extras.
        android.content.Intent card = MeetingTest.liveClassCard(dashboard);
        if (number != null) {
            card.putExtra("zoom_meeting_id", number).putExtra("zoom_meeting_password", passcode);
        }
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, card).setup().get();
        return TestApp.open(session, ConfActivityNormal.class);
    }

    private static ZmDefaultConfInst conf() {
        // Cast to the engine-side class for its methods that act as the host.
        return (ZmDefaultConfInst) ZmDefaultConfInst.getBaseDefaultConfInst();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aMeetingItsHostHasNotStartedShowsTheNoHostScreenUntilTheHostArrives() throws Exception {
        ConfActivityNormal meeting = join("81234567894", "sv8Qa3");
        // The host has not started this meeting, so joining lands on the no-host container.
        assertTrue(meeting.silentModeContainer instanceof NoHostStateContainer);
        View screen = meeting.silentModeContainer.containerView;
        assertTrue(screen.isShown());
        assertEquals("Subject-verb agreement", text(screen, R.id.txtMeetingTopic));
        assertEquals(meeting.getString(R.string.zm_app_name), text(screen, R.id.txtMeetingNumber));

        // Must return true. After idle() the container is removed and the silent panel hidden.
        assertTrue(conf().hostStartsMeeting());
        idle();
        assertNull(meeting.silentModeContainer);
        assertEquals(View.GONE, meeting.findViewById(R.id.silentModePanel).getVisibility());
        // The host has joined as the second user in the list.
        assertEquals("Kiran Joshi", ConfInstMgr.getInstance().getDefaultConfInst().getUserList().users.get(1).getScreenName());
    }

    @Test
    public void theWaitingRoomShowsItsSplashAndVideoUntilTheHostAdmitsTheLearner() throws Exception {
        ConfActivityNormal meeting = join("81234567899", "py0Hs5");
        WaitingRoomStateContainer room = (WaitingRoomStateContainer) meeting.silentModeContainer;
        View screen = room.containerView;
        assertEquals("Welcome to the paper discussion", text(screen, R.id.txtTitle));
        assertEquals("Previous year paper 2019", text(screen, R.id.meetingTopic));
        // its video plays
        idle();
        assertNotNull(room.player);
        MediaItem playing = room.player.getCurrentMediaItem();
        // The video played is the stub file, compared by absolute path.
        assertEquals(new File("stubs/meeting/waiting_room.wav").getAbsolutePath(), playing.localConfiguration.uri.getPath());
        assertEquals(View.GONE, room.loadingProgress.getVisibility());

        // mute and unmute act on the player
        room.muteButton.performClick();
        // Mute sets the player volume to 0 and switches the button's description to unmute. A
        // second click restores volume 1.
        assertEquals(0f, room.player.getVolume(), 0f);
        assertEquals(meeting.getString(R.string.zm_mi_unmute), room.muteButton.getContentDescription());
        room.muteButton.performClick();
        assertEquals(1f, room.player.getVolume(), 0f);

        // the host's new video is not there yet: the download fails; once it is, reload plays it
        File video = new File(Files.createTempDirectory("wr").toFile(), "welcome.wav");
        conf().confStatusObj.waitingRoomVideoSource = video.getPath();
        conf().confStatusObj.requestToDownloadWaitingRoomVideo();
        idle();
        assertEquals(meeting.getString(R.string.zm_msg_waiting_meeting_video_failed_297193), text(screen, R.id.tvVidoeStatus));
        assertEquals(View.VISIBLE, room.reloadButton.getVisibility());
        // With the file in place, reload shows progress until the looper runs, and then the new
        // file plays.
        Files.copy(new File("stubs/meeting/waiting_room.wav").toPath(), video.toPath());
        room.reloadButton.performClick();
        assertEquals(View.VISIBLE, room.loadingProgress.getVisibility());
        idle();
        assertEquals(video.getAbsolutePath(), room.player.getCurrentMediaItem().localConfiguration.uri.getPath());

        // the host admits the learner: the meeting shows
        conf().holdByHost(conf().getMyself().getNodeId(), false);
        idle();
        assertNull(meeting.silentModeContainer);
        assertNull(room.player);
    }

    @Test
    public void theWaitingRoomsChatCountsTheHostsMessagesUntilTheyAreRead() throws Exception {
        ConfActivityNormal meeting = join("81234567899", "py0Hs5");
        WaitingRoomStateContainer room = (WaitingRoomStateContainer) meeting.silentModeContainer;
        // Chat is turned on before the host writes, so the message counts as one unread.
        conf().defaultConfContext.waitingRoomChatEnabled = true;
        conf().hostWritesToWaitingRoom("Starting in two minutes");
        idle();
        assertEquals(View.VISIBLE, room.bubbleIcon.getVisibility());
        assertEquals("1", room.unreadBubbleText.getText().toString());

        // Opening the chat shows the message and hides the unread count.
        room.bubbleIcon.performClick();
        idle();
        WaitingRoomChatFragment chat = (WaitingRoomChatFragment) meeting.getSupportFragmentManager().findFragmentByTag(WaitingRoomChatFragment.TAG);
        ListView messages = chat.requireDialog().findViewById(R.id.waitingRoomChatList);
        assertEquals("Starting in two minutes", messages.getAdapter().getItem(0));
        assertEquals(View.GONE, room.unreadBubbleText.getVisibility());
    }

    @Test
    public void onHoldTheLearnerSeesTheOnHoldScreenAndMayLeaveFromIt() throws Exception {
        // With the card's own meeting, no silent container is shown on join.
        ConfActivityNormal meeting = join(null, null);
        assertNull(meeting.silentModeContainer);
        // Holding this client brings up the on-hold container.
        conf().holdByHost(conf().getMyself().getNodeId(), true);
        idle();
        assertTrue(meeting.silentModeContainer instanceof OnHoldStateContainer);
        View screen = meeting.silentModeContainer.containerView;
        // renamed by the host while on hold, the learner is told so there
        assertTrue(ConfMgr.getInstance().renameUserByHost(conf().getMyself().getNodeId(), "Asha (on hold)"));
        idle();
        assertTrue(((OnHoldStateContainer) meeting.silentModeContainer).nameChangedDialog.isShowing());
        ((OnHoldStateContainer) meeting.silentModeContainer).nameChangedDialog.dismiss();
        // Leaving takes two taps: the first reveals the leave panel, and the second leaves.
        screen.findViewById(R.id.btnLeave).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.leaveNormalContainer).getVisibility());
        screen.findViewById(R.id.btnLeaveMeeting).performClick();
        idle();
        // Leaving ends the meeting activity and the connection but leaves the dashboard running.
        assertTrue(meeting.isFinishing());
        assertFalse(ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected());
        assertFalse(dashboard.isFinishing());
    }
}
