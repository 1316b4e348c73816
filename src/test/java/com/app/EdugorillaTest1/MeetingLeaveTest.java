/*
 * Tests the leave panel that the meeting toolbar opens. A host who leaves must first pick a new
 * host from the list of other users, while ending the meeting closes it for everyone. In a
 * breakout room, or with the backstage enabled, the panel instead offers leaving the room or going
 * backstage, and the meeting stays open. joinAndTapLeave signs no one in: each test signs in once
 * and then goes through it, and the second test restores the breakout and backstage singletons in
 * finally.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.androidlib.widget.QuickSearchListView;
import us.zoom.proguard.HostChangeInfo;

/** Leaving the meeting of a live class as its host, and from a breakout room or beside the backstage. */
@RunWith(AppTestRunner.class)
public class MeetingLeaveTest {
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        // Runs before each test, so the sign-in inside each test reaches the backend.
        TestApp.useBackend();
    }

    /** Joins the live class 3001's meeting from the dashboard, the learner made host if asked, and taps leave. */
    static ConfActivityNormal joinAndTapLeave(MainDashboard dashboard, boolean host) throws Exception {
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        // TestApp.open returns the meeting activity that the fully set-up session screen started.
        ConfActivityNormal meeting = TestApp.open(session, ConfActivityNormal.class);
        IDefaultConfInst conf = ConfInstMgr.getInstance().getDefaultConfInst();
        if (host) {
            // Wrapped in assertTrue so a refused host assignment fails here, not later at a
            // missing end button.
            assertTrue(ConfMgr.getInstance().assignHost(conf.getMyself().getNodeId()));
        }
        // Opens the leave panel; the callers then look up that panel's containers and buttons.
        meeting.findViewById(R.id.btnLeave).performClick();
        return meeting;
    }

    @Test
    public void hostAssignsTheNewHostWhenLeavingOrEndsTheMeetingForAll() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ConfActivityNormal meeting = joinAndTapLeave(dashboard, true);
        TextView end = meeting.findViewById(R.id.btnEndMeeting);
        assertEquals(View.VISIBLE, end.getVisibility());
        // As host, the panel shows the end button with its end-meeting label.
        assertEquals(meeting.getString(R.string.zm_sip_meet_inmeeting_dialog_end_108086), end.getText().toString());

        // leaving asks for the new host among the others in the meeting
        meeting.findViewById(R.id.btnLeaveMeeting).performClick();
        assertEquals(View.GONE, meeting.findViewById(R.id.leaveNormalContainer).getVisibility());
        // Leaving as host swaps the normal leave buttons for the assign-host list.
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.leaveAssignHostContainer).getVisibility());
        // Settling lays out the list, because getChildCount below only counts rows that have been
        // laid out.
        TestApp.settle(meeting);
        ListView list = ((QuickSearchListView) meeting.findViewById(R.id.attendeesListView)).getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        // Three rows, while the conference's user list holds four entries, as the host check below
        // shows.
        assertEquals(Arrays.asList("Neha Verma", "Rohit Kumar", "Priya Singh"), names);
        // A copy taken while still in the meeting; the assertions after leaving read these same
        // user objects.
        List<CmmUser> users = new ArrayList<>(ConfInstMgr.getInstance().getDefaultConfInst().getUserList().users);

        // Selects row 1, the second name, passing its position and adapter id as a real tap would.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        meeting.findViewById(R.id.btnAssign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rohit Kumar", users.get(1).getScreenName());
        // Only the chosen user holds host now; the learner gave it up on leaving.
        assertEquals(Arrays.asList(false, true, false, false), Arrays.asList(users.get(0).isHost(), users.get(1).isHost(),
                users.get(2).isHost(), users.get(3).isHost()));
        HostChangeInfo hostChange = (HostChangeInfo) ConfViewModelProvider.getInstance().getConfViewModel(meeting)
                .getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.HOST_CHANGE).getValue();
        // The host-change live data records that the host changed and that it is no longer this
        // client.
        assertTrue(hostChange.isHostChanged());
        assertFalse(hostChange.isMyselfHost());
        assertTrue(meeting.isFinishing());
        assertFalse(ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected());
        // The dashboard stays open underneath, so the learner comes back to it.
        assertFalse(dashboard.isFinishing());

        // ending it for all needs no new host
        meeting = joinAndTapLeave(dashboard, true);
        meeting.findViewById(R.id.btnEndMeeting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(meeting.isFinishing());
        assertFalse(ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected());
    }

    @Test
    public void inABreakoutRoomOrOutsideTheBackstageTheLeaveButtonOffersGoingThere() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZmBOMgr bo = ZmBOMgr.getInstance();
        GRMgr gr = GRMgr.getInstance();
        try {
            // Set before joining, so the leave panel is built for a breakout room whose leaving is
            // allowed.
            bo.inBOMeeting = true;
            bo.leaveBOAllowed = true;
            ConfActivityNormal meeting = joinAndTapLeave(dashboard, false);
            View panel = meeting.findViewById(R.id.leaveBoContainer);
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals(View.GONE, meeting.findViewById(R.id.leaveNormalContainer).getVisibility());
            // Not being host, the learner gets no end button, only leaving the room.
            assertEquals(View.GONE, panel.findViewById(R.id.btnEndMeeting).getVisibility());
            assertEquals(View.VISIBLE, panel.findViewById(R.id.btnLeaveBO).getVisibility());

            panel.findViewById(R.id.btnLeaveBO).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(bo.isInBOMeeting());
            assertEquals(View.GONE, panel.getVisibility());
            assertFalse(meeting.isFinishing());
            // Leaving the breakout room returns to the main meeting: the screen stays and the
            // connection holds.
            assertTrue(ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected());

            // Enabling the backstage after leaving the room makes the next tap on leave open the
            // backstage panel.
            gr.grEnable = true;
            // the toolbar drops a second tap on a button within 500 ms of the first
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            meeting.findViewById(R.id.btnLeave).performClick();
            panel = meeting.findViewById(R.id.leaveGrContainer);
            assertEquals(View.VISIBLE, panel.getVisibility());
            meeting.findViewById(R.id.btnBackStage).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Going backstage closes the panel but keeps the meeting screen open.
            assertTrue(gr.isInGR());
            assertEquals(View.GONE, panel.getVisibility());
            assertFalse(meeting.isFinishing());
        } finally {
            // Clears every flag the test set, even after a failure, since these managers are
            // singletons shared by later tests.
            bo.leaveBO();
            bo.leaveBOAllowed = false;
            gr.grEnable = false;
            gr.inGR = false;
        }
    }
}
