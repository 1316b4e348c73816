/*
 * Drives a host through a meeting's waiting room under Robolectric. It signs in, opens a live
 * class's session and then the meeting activity, and makes the local user host. It then holds
 * learners in the waiting room and shows the entry tip fragment. The checks cover the tip's title
 * and buttons, and what each button does to the held users, the count of clients not on hold, and
 * the fragment manager.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.PListActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.dialog.WaitingRoomEntryDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The waiting room of a live class's meeting, seen by its host. */
@RunWith(AppTestRunner.class)
public class MeetingWaitingRoomTest {
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    @Test
    public void hostAdmitsFromTheEntryTipOrOpensTheParticipantsWhichClosesIt() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        ConfActivityNormal meeting = TestApp.open(session, ConfActivityNormal.class);
        // The cast to the base conference type gives the holdInWaitingRoom and client-count calls
        // used below.
        ZmBaseConfInst conf = (ZmBaseConfInst) ConfInstMgr.getInstance().getBaseDefaultConfInst();
        // Admitting is tested as host, so the local user's node id is made host first; a refused
        // assignment fails the test here.
        assertTrue(ConfMgr.getInstance().assignHost(conf.getMyself().getNodeId()));
        FragmentManager fm = meeting.getSupportFragmentManager();
        // Taken before anyone waits, so the admit step can check that the count rose by exactly
        // one.
        int inMeeting = conf.getClientWithoutOnHoldUserCount(true);

        // a learner enters the waiting room: the entry tip names them, and admit lets them in
        CmmUser meera = conf.holdInWaitingRoom("Meera Iyer");
        // Each tip is a fresh dialog shown into the meeting's fragment manager and found again by
        // its class-name tag, which is how its title and buttons are reached.
        new WaitingRoomEntryDialog().showEnteredNotice(fm);
        WaitingRoomEntryDialog tip = (WaitingRoomEntryDialog) fm.findFragmentByTag(WaitingRoomEntryDialog.class.getName());
        assertEquals(meeting.getString(R.string.zm_waiting_room_one_entered_msg_153844, "Meera Iyer"), tip.titleText.getText().toString());
        Button admit = tip.rightButton;
        assertEquals(View.VISIBLE, admit.getVisibility());
        assertEquals(meeting.getString(R.string.zm_btn_admit), admit.getText().toString());
        admit.performClick();
        // Runs the main looper's queued work so the admit's effects land before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(meera.inSilentMode());
        assertEquals(inMeeting + 1, conf.getClientWithoutOnHoldUserCount(true));
        // Admitting also removes the tip, so its tag no longer finds a fragment.
        assertNull(fm.findFragmentByTag(WaitingRoomEntryDialog.class.getName()));

        // two more wait: the tip counts them and offers no admit; "see waiting room" has the
        // toolbar open the participants, which closes the tip
        conf.holdInWaitingRoom("Kabir Shah");
        conf.holdInWaitingRoom("Ira Sen");
        new WaitingRoomEntryDialog().showEnteredNotice(fm);
        tip = (WaitingRoomEntryDialog) fm.findFragmentByTag(WaitingRoomEntryDialog.class.getName());
        // With two held, the title takes the multiple-entry string with the count 2, and the
        // right-hand admit button is hidden because no single learner is named.
        assertEquals(meeting.getString(R.string.zm_waiting_room_multiple_entered_msg_153844, 2), tip.titleText.getText().toString());
        assertEquals(View.GONE, tip.rightButton.getVisibility());
        tip.leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The left button admits no one: it starts the participants list activity, read from the
        // shadow's next started intent, and the tip is gone afterwards.
        assertEquals(PListActivity.class.getName(), shadowOf(meeting).getNextStartedActivity().getComponent().getClassName());
        assertNull(fm.findFragmentByTag(WaitingRoomEntryDialog.class.getName()));
        assertEquals(2, ConfInstMgr.getInstance().getDefaultConfInst().getClientOnHoldUserList().size());
    }
}
