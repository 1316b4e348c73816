/*
 * Robolectric tests that join a live class's meeting and check the panels the meeting lays over
 * its content: a share's waiting and title panel, far-end camera control, the device-test panel,
 * remote control and the backstage participant list. Each test drives the conference engine's
 * objects directly, by starting shares, granting control or moving users. It then drains the main
 * looper so that the UI work those calls post has run before anything is asserted. join() fills
 * the three fields every test shares. The teardown puts singleton state back so it cannot carry
 * into the next test.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.GreenRoomPListActivity;
import com.belrozo.videobox.PListActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.content.dynamic.ContainerViewGroupFactory;
import com.belrozo.videobox.conference.ui.container.content.dynamic.FeccContainer;
import com.belrozo.videobox.conference.ui.container.content.dynamic.RcFloatContainer;
import com.belrozo.videobox.conference.ui.container.content.dynamic.RcMouseContainer;
import com.belrozo.videobox.conference.ui.container.content.dynamic.ShareTitleContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.CameraSwitchModel;
import com.belrozo.videobox.view.GreenRoomListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The panels over the meeting's content (a share's title, far-end camera and remote control) and the backstage's list. */
@RunWith(AppTestRunner.class)
public class MeetingContentOverlaysTest {
    private ConfActivityNormal meeting;
    private ZmBaseConfInst conf;
    /**
     * Looks up the panel currently attached for a layout id; tests use a null result to prove a
     * panel was removed rather than hidden.
     */
    private ContainerViewGroupFactory panels;

    /**
     * Signs in, opens the live class card on the session screen and follows it into the meeting
     * activity; the conference instance is read only after the meeting is open.
     */
    @Before
    public void join() throws Exception {
        TestApp.useBackend();
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        meeting = TestApp.open(session, ConfActivityNormal.class);
        conf = (ZmBaseConfInst) ConfInstMgr.getInstance().getBaseDefaultConfInst();
        panels = meeting.dynamicContentContainer.containerFactory;
    }

    /**
     * GRMgr and ConfDataHelper are singletons that outlive a test, so the backstage flags, its
     * user set and device-test mode are turned back off here.
     */
    @After
    public void noBackstageNorDeviceTest() {
        // A chained assignment sets both the enabled flag and the in-backstage flag to false.
        GRMgr.getInstance().grEnable = GRMgr.getInstance().inGR = false;
        GRMgr.getInstance().usersInGR.clear();
        ConfDataHelper.getInstance().setDeviceTestMode(false);
    }

    /**
     * Finds a participant by exact screen name; an unknown name fails the test with that name as
     * the message instead of returning null.
     */
    private CmmUser user(String name) {
        for (CmmUser user : conf.getUserList().users) {
            if (user.getScreenName().equals(name)) {
                return user;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Runs every task queued on the paused main looper so engine callbacks have updated the views
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anotherUsersShareIsAwaitedThenItsTitleNamesTheSharer() {
        ShareSessionMgr share = conf.getShareObj();
        // The share is started by another participant, so the title panel first shows it as
        // awaited.
        share.startShare(user("Rohit Kumar").getNodeId(), "screen", null);
        idle();
        ShareTitleContainer title = (ShareTitleContainer) panels.getContainer(R.layout.zm_dynamic_view_share_state_panel);
        assertEquals("Waiting for Rohit Kumar's share", title.waitingMessage.getText().toString());
        assertEquals(View.VISIBLE, title.waitingPanel.getVisibility());

        // Once the share's content is shown, the waiting panel becomes invisible but stays in the
        // layout, while the title switches to naming the shared screen.
        share.showShare();
        idle();
        assertEquals(View.INVISIBLE, title.waitingPanel.getVisibility());
        assertEquals("Viewing Rohit Kumar's screen", ((TextView) title.contentView.findViewById(R.id.txtSharingTitle)).getText().toString());

        // the share ends: its panel goes
        share.stopShare(user("Rohit Kumar").getNodeId());
        idle();
        // Stopping the share removes the panel from the factory altogether.
        assertNull(panels.getContainer(R.layout.zm_dynamic_view_share_state_panel));
    }

    @Test
    public void aUserGrantingCameraControlShowsTheControlsWhoseCommandsReachTheEngine() {
        VideoSessionMgr video = conf.getVideoObj();
        long rohit = user("Rohit Kumar").getNodeId();
        // Granting control of that participant's camera is what makes the far-end camera panel
        // appear.
        video.grantCameraControl(rohit);
        idle();
        FeccContainer fecc = (FeccContainer) panels.getContainer(R.layout.zm_dynamic_fecc_panel);
        assertEquals(View.VISIBLE, fecc.pieView.getVisibility());

        // pressing the pad's left quarter moves the camera left until released; switch camera; give control up
        long now = SystemClock.uptimeMillis();
        // The pad has no size until laid out, so it gets a 100 by 100 box; the touch at x=10, y=50
        // then falls at the middle of its left edge, inside the left quarter.
        fecc.pieView.layout(0, 0, 100, 100);
        fecc.pieView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 50, 0));
        fecc.pieView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 50, 0));
        fecc.switchButton.performClick();
        fecc.closeButton.performClick();
        // Each recorded command is an array whose second element is the controlled participant's
        // node id; the four entries are checked in the order they were recorded.
        List<long[]> sent = video.feccCommands;
        assertArrayEquals(new long[] {15, rohit, 32}, sent.get(0));
        assertArrayEquals(new long[] {17, rohit, 32}, sent.get(1));
        assertArrayEquals(new long[] {20, rohit, 0}, sent.get(2));
        assertArrayEquals(new long[] {14, rohit, 0}, sent.get(3));
        // Closing the panel clears the controlled user id back to 0 and removes the panel.
        assertEquals(0, video.getFeccUserId());
        assertNull(panels.getContainer(R.layout.zm_dynamic_fecc_panel));

        // another user asks to control the learner's camera: approved, that user controls it
        video.requestCameraControl(user("Priya Singh").getNodeId());
        idle();
        // The request arrives as a dialog whose title is the request string formatted with the
        // requester's name; its positive button approves it.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(meeting.getString(R.string.zm_fecc_msg_request, "Priya Singh"), shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The approved controller is read from the camera view model, which the provider keys by
        // the model's class name.
        CameraSwitchModel camera = (CameraSwitchModel) ConfViewModelProvider.getInstance().getViewModel(meeting, CameraSwitchModel.class.getName());
        assertEquals("Priya Singh", camera.cameraController);
    }

    @Test
    public void theEngineRunningTheDeviceTestShowsItsPanelAndAsksForCameraAndMicrophone() {
        // The engine itself triggers the device wizard; nothing in the UI is clicked.
        ConfMgr.getInstance().autoShowDeviceWizard();
        idle();
        assertTrue(meeting.findViewById(R.id.txtDeviceTestMode).isShown());
        // Only the request code of the last permission request is checked, not the permissions it
        // names.
        assertEquals(2101, shadowOf(meeting).getLastRequestedPermission().requestCode);
    }

    @Test
    public void remoteControlShowsItsPanelAndPointerWhileItIsGranted() {
        ShareSessionMgr share = conf.getShareObj();
        share.startShare(user("Rohit Kumar").getNodeId(), "screen", null);
        // Remote control is granted to the local user over another participant's share.
        share.grantRemoteControl(conf.getMyself().getNodeId());
        idle();
        RcFloatContainer rc = (RcFloatContainer) panels.getContainer(R.layout.zm_dynamic_rc_float_panel);
        assertEquals(View.VISIBLE, rc.floatView.getVisibility());

        // the control button takes control: the keyboard and the pointer show, and typing reaches the share
        rc.controlButton.performClick();
        idle();
        RcMouseContainer mouse = (RcMouseContainer) panels.getContainer(R.layout.zm_dynamic_rc_mouse);
        assertEquals(View.VISIBLE, mouse.mouseView.getVisibility());
        assertEquals(View.VISIBLE, rc.keyboardButton.getVisibility());
        // The text before the newline is passed through as typed, and the newline reaches the
        // share's input as {1}, giving "x=2{1}".
        rc.hiddenEdit.setText("x=2\n");
        assertEquals("x=2{1}", share.remoteControlInput.toString());

        // Revoking control hides both the floating panel and the pointer with GONE rather than
        // removing their panels.
        share.revokeRemoteControl();
        idle();
        assertEquals(View.GONE, rc.floatView.getVisibility());
        assertEquals(View.GONE, mouse.mouseView.getVisibility());
    }

    @Test
    public void theBackstageListShowsItsUsersInOrderFilteredAndAsTheyMove() throws Exception {
        GRMgr gr = GRMgr.getInstance();
        // A chained assignment turns on both the backstage feature and the local user's presence
        // in it, before anyone is moved.
        gr.grEnable = gr.inGR = true;
        // moveUserToGR reports success with true; both moves must succeed for the expected list
        // below.
        assertTrue(gr.moveUserToGR(user("Rohit Kumar").getNodeId(), true));
        assertTrue(gr.moveUserToGR(user("Priya Singh").getNodeId(), true));
        PListActivity plist = Robolectric.buildActivity(PListActivity.class).setup().get();
        plist.findViewById(R.id.btnGreenRoomList).performClick();
        // The button starts the backstage activity, which TestApp.open follows from the
        // participant list.
        GreenRoomPListActivity backstage = TestApp.open(plist, GreenRoomPListActivity.class);
        String me = conf.getMyself().getScreenName();
        // The local user is listed first and the others by name, so the participant moved second
        // appears before the one moved first.
        assertEquals(Arrays.asList(me, "Priya Singh", "Rohit Kumar"), names(backstage));

        // The upper-case query "ROH" still matches, so the filter ignores case; clearing the box
        // restores the full list.
        backstage.searchBox.setText("ROH");
        assertEquals(Arrays.asList("Rohit Kumar"), names(backstage));
        backstage.searchBox.setText("");

        // the host moves Neha in and Rohit out
        gr.moveUserToGR(user("Neha Verma").getNodeId(), true);
        gr.moveUserToGR(user("Rohit Kumar").getNodeId(), false);
        idle();
        assertEquals(Arrays.asList(me, "Neha Verma", "Priya Singh"), names(backstage));
    }

    /**
     * Reads names from the adapter in display order, so rows count even if they were never laid
     * out.
     */
    private static List<String> names(GreenRoomPListActivity backstage) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < backstage.adapter.getCount(); i++) {
            names.add(((GreenRoomListItem) backstage.adapter.getItem(i)).name);
        }
        return names;
    }
}
