/*
 * Robolectric tests of breakout rooms inside the meeting screen that a live class opens. Each test
 * joins the meeting, sets fields of the shared breakout manager (whether learners choose, room
 * list, run and stop times) and calls start(). It then drives the screen with taps and virtual
 * time on the main looper, checking dialogs found by fragment tag, the title, and the bounds of
 * views. The manager is one singleton for the whole run, so after each test it is made to leave
 * any room.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.bo.BOObject;
import com.belrozo.videobox.confapp.bo.BOUser;
import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.confapp.bo.ZmBOUIProxy;
import com.belrozo.videobox.confapp.bo.view.ZmBORoomSelectFragment;
import com.belrozo.videobox.confapp.bo.view.ZmBOStartRequestDialog;
import com.belrozo.videobox.confapp.bo.view.ZmTabletBORoomSelectFragment;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import us.zoom.module.api.bo.IZmBOService;
import us.zoom.proguard.ConfToastUtil;
import us.zoom.proguard.ModuleServiceManager;

/** Breakout rooms in a live class's meeting (its rooms: Room 1 with Rohit, Room 2 with Priya, Room 3 empty). */
@RunWith(AppTestRunner.class)
public class MeetingBreakoutRoomsTest {
    /**
     * The same singleton instance serves every test, so its state outlives a single test.
     */
    private final ZmBOMgr bo = ZmBOMgr.getInstance();

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    /**
     * JUnit runs this after every test, whether it passed or failed, so a test that ends inside a
     * room does not leave the next one there.
     */
    @After
    public void everyoneBackInTheMainMeeting() {
        bo.leaveBO();
    }

    /**
     * Signs in, builds the live-class session activity from the card intent that MeetingTest
     * provides, and runs its setup. It then waits for the meeting activity that session starts.
     */
    private static ConfActivityNormal join() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        return TestApp.open(session, ConfActivityNormal.class);
    }

    /**
     * Moves the looper's clock ahead by millis and runs every task due by then. With 0, only tasks
     * already due run.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view; the toolbar drops a second tap within 500 ms of the first. */
    private static void tap(View view) {
        // The 600 ms wait puts this tap outside the 500 ms window of any earlier tap. The idle
        // afterwards runs what the click posted.
        idle(600);
        view.performClick();
        idle(0);
    }

    /**
     * Returns null when no fragment carries the tag, so a test can assert that a dialog is gone. A
     * fragment of another type fails the casts.
     */
    private static AlertDialog dialog(ConfActivityNormal meeting, String tag) {
        DialogFragment fragment = (DialogFragment) meeting.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the view where an AlertDialog shows its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The view's bounds on the screen. */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // getLocationOnScreen fills in the top-left x and y. The right and bottom edges are those
        // plus the view's width and height.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String title(ConfActivityNormal meeting) {
        // Once the learner is inside a breakout room, the title view shows the room's name in
        // place of the meeting's.
        return ((TextView) meeting.findViewById(R.id.txtMeetingNumber)).getText().toString();
    }

    @Test
    public void theHostLetsLearnersPickTheirRoomJoinOneAndLeaveIt() throws Exception {
        ConfActivityNormal meeting = join();
        String mainTitle = title(meeting);
        // Set before start(), so the rooms open for learners to choose from rather than with an
        // invitation.
        bo.participantsChooseRoom = true;
        assertTrue(bo.start());
        idle(0);
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.btnBreakout).getVisibility());

        tap(meeting.findViewById(R.id.btnBreakout));
        ZmBORoomSelectFragment picker = (ZmBORoomSelectFragment) meeting.getSupportFragmentManager()
                .findFragmentByTag(ZmBORoomSelectFragment.TAG);
        RecyclerView rooms = picker.requireView().findViewById(R.id.zmJoinBOlist);
        // Measure specs of 0 are unspecified sizes, and the layout at 480 by 800 gives the rows
        // child views that getChildAt can reach.
        rooms.measure(0, 0);
        rooms.layout(0, 0, 480, 800);
        assertEquals(3, rooms.getAdapter().getItemCount());
        assertEquals("Room 2", ((TextView) rooms.getChildAt(1).findViewById(R.id.txtRoomName)).getText().toString());
        View join = picker.requireView().findViewById(R.id.btnJoinBO);
        // Join stays disabled until a room row is selected.
        assertFalse(join.isEnabled());

        rooms.getChildAt(1).performClick();
        join.performClick();
        idle(0);
        assertTrue(bo.isInBOMeeting());
        String me = ConfInstMgr.getInstance().getBaseDefaultConfInst().getMyself().getUserGUID();
        // Index 1 is Room 2, the row the test clicked. The learner's own GUID must be marked as in
        // that room.
        assertEquals(BOUser.STATUS_IN_ROOM, bo.rooms.get(1).getUserByUserGUID(me).getUserStatus());
        assertEquals("Room 2", title(meeting));
        assertNull(meeting.getSupportFragmentManager().findFragmentByTag(ZmBORoomSelectFragment.TAG));

        tap(meeting.findViewById(R.id.btnLeave));
        // Leaving is two steps: the leave button opens a container, and its leave-room button
        // takes the learner back to the main meeting.
        tap(meeting.findViewById(R.id.leaveBoContainer).findViewById(R.id.btnLeaveBO));
        assertFalse(bo.isInBOMeeting());
        assertNull(bo.rooms.get(1).getUserByUserGUID(me));
        assertEquals(mainTitle, title(meeting));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-port")
    public void theHostsStartRequestJoinsTheAssignedRoomUntilTheTimeIsUpAndTheCountdownRunsOut() throws Exception {
        ConfActivityNormal meeting = join();
        // Replaces the third room with one whose 20-letter name tests whether the title fits on a
        // phone.
        bo.rooms.set(2, new BOObject("bo-3", "Heron Proportions 7B"));
        // the host set 15 s, and the rooms close 20 s after
        bo.runtimeSeconds = 15;
        bo.stopWaitingSeconds = 20;
        assertTrue(bo.start());
        idle(0);
        AlertDialog request = dialog(meeting, ZmBOStartRequestDialog.class.getName());
        assertEquals("Neha Verma has invited you to join the breakout room Heron Proportions 7B.", message(request));
        // the host's rooms end on time, but don't join by themselves: the learner is asked
        assertFalse(ModuleServiceManager.getInstance().getService(IZmBOService.class).isAutoJoinEnable());

        request.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("Heron Proportions 7B", title(meeting));
        // the room's time left shows in place of the clock
        idle(5_000);
        TextView countdown = meeting.findViewById(R.id.txtCountdown);
        assertEquals(meeting.getString(R.string.zm_bo_countdown, "00:10"), countdown.getText().toString());
        // on a phone the room's name and the countdown stay between the top bar's buttons
        meeting.findViewById(R.id.topbar).setVisibility(View.VISIBLE);
        idle(0);
        Rect left = bounds(meeting.findViewById(R.id.btnSwitchCamera));
        Rect right = bounds(meeting.findViewById(R.id.btnLeave));
        for (View text : new View[]{meeting.findViewById(R.id.txtMeetingNumber), countdown}) {
            // Each text must sit wholly between the switch-camera button's right edge and the
            // leave button's left edge.
            assertTrue(bounds(text).left >= left.right && bounds(text).right <= right.left);
        }
        // ...whole (a 20-letter name), and the bar stays clear of the thumbnail's name, drawn across its middle
        assertTrue(TestApp.whole(meeting.findViewById(R.id.txtMeetingNumber)) && TestApp.whole(countdown));
        assertTrue(bounds(meeting.findViewById(R.id.topbar)).bottom
                < bounds(meeting.findViewById(R.id.thumbnailRenderView)).centerY() - 10);

        // time up: the host's rooms end by themselves, after the stopping countdown
        idle(10_000);
        AlertDialog closing = dialog(meeting, ZmBOUIProxy.BO_MEETING_LEAVE_BO_TAG);
        assertEquals(meeting.getString(R.string.zm_bo_msg_room_closes, 20), message(closing));
        idle(12_000);
        // Twelve seconds later it reads 8, which is 20 minus 12. The learner is still in the room
        // until the count reaches zero.
        assertEquals(meeting.getString(R.string.zm_bo_msg_room_closes, 8), message(closing));
        assertTrue(bo.isInBOMeeting());
        // The last 8 seconds bring the count to zero: the learner is out, the closing dialog is
        // gone and the breakout button is hidden.
        idle(8_000);
        assertFalse(bo.isInBOMeeting());
        assertEquals(4, bo.getBOControlStatus());
        assertNull(meeting.getSupportFragmentManager().findFragmentByTag(ZmBOUIProxy.BO_MEETING_LEAVE_BO_TAG));
        assertEquals(View.GONE, meeting.findViewById(R.id.btnBreakout).getVisibility());
    }

    @Test
    public void askingForHelpIsToldTheHostOrWhileTheHostIsInAnotherRoomThatItCannotHelp() throws Exception {
        ConfActivityNormal meeting = join();
        // The first user in the meeting's list is taken to be the host.
        CmmUser host = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList().users.get(0);
        assertTrue(bo.start());
        idle(0);
        // Accepting the start invitation puts the learner in a room, where the help button exists.
        dialog(meeting, ZmBOStartRequestDialog.class.getName()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        // the host is free: the meeting screen says the host was told
        tap(meeting.findViewById(R.id.btnBOHelp));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        DialogFragment toast = (DialogFragment) meeting.getSupportFragmentManager().findFragmentByTag(ConfToastUtil.TAG);
        // The confirmation is a dialog fragment under ConfToastUtil's tag. Its text is the last
        // child of the first view in the dialog's content.
        ViewGroup box = (ViewGroup) ((ViewGroup) toast.requireDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(meeting.getString(R.string.zm_bo_msg_help_request_notified),
                ((TextView) box.getChildAt(box.getChildCount() - 1)).getText().toString());

        // Adding the host to room 0 makes the host busy in a room. The next request is still
        // marked as sent, but the answer says the host cannot help.
        bo.rooms.get(0).users.add(new BOUser(host.getUserGUID(), BOUser.STATUS_IN_ROOM));
        tap(meeting.findViewById(R.id.btnBOHelp));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(meeting.getString(R.string.zm_bo_msg_ask_for_help), message(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(bo.helpRequested);
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(answer.isShowing());
        assertEquals(meeting.getString(R.string.zm_bo_msg_host_cannot_help), message(answer));
    }

    @Test
    public void joiningWhileTheRoomsCloseIsRefusedWithTheRoomsEndedNotice() throws Exception {
        ConfActivityNormal meeting = join();
        assertTrue(bo.start());
        idle(0);
        AlertDialog request = dialog(meeting, ZmBOStartRequestDialog.class.getName());
        // The rooms are stopped with 30 seconds to close while the invitation is still open.
        // Accepting it afterwards is refused, and the learner stays out.
        assertTrue(bo.stop(30));
        idle(0);

        request.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(bo.isInBOMeeting());
        assertEquals(meeting.getString(R.string.zm_bo_msg_been_ended), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void onATabletThePickerShowsItsRoomsInADialog() throws Exception {
        ConfActivityNormal meeting = join();
        bo.participantsChooseRoom = true;
        assertTrue(bo.start());
        idle(0);
        tap(meeting.findViewById(R.id.btnBreakout));
        ZmTabletBORoomSelectFragment picker = (ZmTabletBORoomSelectFragment) meeting.getSupportFragmentManager()
                .findFragmentByTag(ZmTabletBORoomSelectFragment.getFragmentTag());
        assertTrue(picker.getDialog().isShowing());
        RecyclerView rooms = picker.getDialog().findViewById(R.id.zmJoinBOlist);
        assertNotNull(rooms);
        assertEquals(3, rooms.getAdapter().getItemCount());
    }
}
