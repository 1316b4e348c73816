/*
 * Drives the conference core under a simulated main looper and checks what it reports. It covers
 * the user command, user event and chat batchers, which hand over a round's items either as a
 * detail list or as one bulk report, depending on how many arrive and how fast. It also covers the
 * join name/passcode parcel, the sinks set up on join and taken down on leave, own video resuming
 * with the meeting screen, breakout-room broadcasts, and network and Wi-Fi updates. Time moves
 * only through idle, so each assertion follows an idle as long as the batching or delay needs.
 * Singletons outlive a test, so newProcess resets them before each one.
 */
package com.belrozo.videobox.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcel;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AlertDialog;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.conference.context.eventmodule.UserMsgCachePolicy;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.kubi.ZmKubiManager;
import com.belrozo.videobox.util.AppActivationMonitor;

import com.app.EdugorillaTest1.AppTestRunner;
import com.app.EdugorillaTest1.R;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.broadcast.ZmPtBroadCastReceiver;
import com.belrozo.videobox.broadcast.model.conf.BoStatusEvent;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.conference.context.eventmodule.UserCmdCachePolicy;
import com.belrozo.videobox.conference.context.eventmodule.UserEventCachePolicy;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.jni.share.ZmDefaultShareSink;
import com.belrozo.videobox.conference.model.parceable.ZmNamePassCode;
import com.belrozo.videobox.conference.module.BoStatusMgr;
import com.belrozo.videobox.conference.module.CloudDocumentStatusMgr;
import com.belrozo.videobox.conference.module.CommonStatusMgr;
import com.belrozo.videobox.conference.module.ShareStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstStateMgr;
import com.belrozo.videobox.ptapp.PTApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.model.ZmActivityLifecycleMgr;
import us.zoom.proguard.PtBroadcastEvent;

/**
 * The meeting module's conference core: event batching, the join name/passcode parcel, the
 * conference-instance state handler and the status managers, as the meeting engine drives them.
 */
@RunWith(AppTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class ConferenceModuleTest {
    /**
     * Every callback from the code under test, one short string each, in the order they fire.
     * Tests assert on its size and on entries by index, so an extra report shifts every later
     * check. JUnit builds a new test object for each test, so each test starts with an empty list.
     */
    final List<String> reports = new ArrayList<>();

    /**
     * Runs before every test, so the cleared trackers and the stopped Wi-Fi polling hold at the
     * start of each test whatever order the tests run in.
     */
    @Before
    public void newProcess() {
        // the activity tracking lives as long as the process: each test is a new one
        ZmActivityLifecycleMgr.mInstance = null;
        AppActivationMonitor.instance = null;
        // a meeting screen of an earlier test may have left the process-wide manager polling
        CommonStatusMgr.getInstance().releaseConfResource();
    }

    /**
     * Advances the main looper's clock by ms and runs each task due by then. idle(0) runs only
     * what is already due, with no time passing.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends count commands of type cmd for user ids 0 to count-1, all in the current round because
     * no time passes between them. A count of 0 sends nothing.
     */
    static void addUsers(UserCmdCachePolicy policy, int cmd, int count) {
        for (int i = 0; i < count; i++) {
            policy.onUserCmd(cmd, i);
        }
    }

    @Test
    public void userCommandsComeAsDetailWhenSlowAndInBulkWhenMany() {
        UserCmdCachePolicy policy = new UserCmdCachePolicy(1);
        // Records the command, whether it came as a bulk (lot) report and how many users it holds,
        // for example "5 detail 10".
        policy.start((sessionType, isLot, cmd, users) -> reports.add(cmd + (isLot ? " lot " : " detail ") + users.size()));
        // Lets whatever start posted run before the first command arrives.
        idle(0);
        // The test expects command 7 to be refused while started; command 5, used below, is
        // refused only after stop.
        assertFalse(policy.onUserCmd(7, 1));

        // a few users in one round: their ids, at once
        addUsers(policy, 5, 10);
        // The test treats 300 ms as one round. Ten users in a round is slow, so they go out at the
        // end of that same round as a detail list.
        idle(300);
        assertEquals(List.of("5 detail 10"), reports);

        // 70 in one round come fast: held; the next quiet round gives them in bulk (more than 60)
        addUsers(policy, 83, 70);
        // After one round the 70 are still held, so only the first report exists.
        idle(300);
        assertEquals(1, reports.size());
        // The second round brought no new users, and the held list goes out whole, all 70 users in
        // one report.
        idle(300);
        assertEquals("83 lot 70", reports.get(1));

        // 40 fast then quiet: held, then given in detail
        addUsers(policy, 10, 40);
        // 600 ms is two rounds: in the first the 40 are held as fast; in the quiet second they go
        // out, as detail because 40 is not above 60.
        idle(600);
        assertEquals("10 detail 40", reports.get(2));

        // a thousand at once is a bulk report in the same round
        addUsers(policy, 13, 1000);
        // A thousand skips the hold, so a single 300 ms round is enough for the bulk report.
        idle(300);
        assertEquals("13 lot 1000", reports.get(3));

        policy.stop();
        // After stop even command 5, which was taken before, is refused.
        assertFalse(policy.onUserCmd(5, 1));
    }

    @Test
    public void userEventsTakeTheirOwnRatesAndCaps() {
        UserEventCachePolicy policy = new UserEventCachePolicy(1);
        policy.start((sessionType, isLot, event, events) -> reports.add(event + (isLot ? " lot " : " detail ") + events.size()));
        // Lets whatever start posted run before the first event arrives.
        idle(0);
        // The test expects event 5 to be refused even while the policy is started.
        assertFalse(policy.onUserEvent(5, 1, 0, 1));

        // 20 in a round is fast for events 0 and 1 (rate 10) but slow for event 2 (rate 5)
        for (int i = 0; i < 20; i++) {
            policy.onUserEvent(0, i, 0, 20);
            policy.onUserEvent(2, i, 0, 20);
        }
        // After one round only event 2's twenty are out; being slow for its rate, they were not
        // held.
        idle(300);
        assertEquals(List.of("2 detail 20"), reports);
        // Event 0's twenty were held as fast and go out in the quiet second round, in detail.
        idle(300);
        assertEquals("0 detail 20", reports.get(1));

        // a thousand reaches event 0's cap at once, not event 2's (1500)
        for (int i = 0; i < 1000; i++) {
            policy.onUserEvent(0, i, 0, 1000);
            policy.onUserEvent(2, i, 0, 1000);
        }
        // After one round event 0's thousand is already a bulk report, while event 2's thousand,
        // under its 1500 cap, is still held.
        idle(300);
        assertEquals(List.of("2 detail 20", "0 detail 20", "0 lot 1000"), reports);
        // The quiet round releases event 2's held thousand as a bulk report.
        idle(300);
        assertEquals("2 lot 1000", reports.get(3));
    }

    @Test
    public void namePassCodeSurvivesAParcel() {
        ZmNamePassCode sent = new ZmNamePassCode();
        sent.setScreenName("Asha");
        // Both flags are set away from their defaults, so the round trip shows they are written
        // and read back rather than defaulted.
        sent.setShowScreenName(false);
        sent.setIncorrectPassword(true);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed before reading; otherwise the read would start after the
        // written data.
        parcel.setDataPosition(0);
        ZmNamePassCode read = ZmNamePassCode.CREATOR.createFromParcel(parcel);
        assertEquals(sent.toString(), read.toString());

        // an existing one takes every field from the parcel, a missing name reads as empty
        ZmNamePassCode blank = new ZmNamePassCode();
        // Writing the blank object from position 0 overwrites the earlier record in the same
        // parcel, so the read below cannot pick up the first object's values.
        parcel.setDataPosition(0);
        blank.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // readFromParcel fills the existing object in place, and every field set earlier must be
        // replaced, the flags as well as the name.
        read.readFromParcel(parcel);
        assertEquals(blank.toString(), read.toString());
        // A new object's unset name comes back as an empty string, not null.
        assertEquals("", read.getScreenName());
        parcel.recycle();
    }

    @Test
    public void leavingFromTheMeetingScreenTakesTheInstanceDownAndDropsItsState() {
        // Joining first gives the meeting screen an instance, a callback and sinks for leaving to
        // take down.
        assertEquals(PTApp.JOIN_OK, PTApp.getInstance().joinMeeting("81234567890", "pc7Kq2", "Asha"));
        ConfActivityNormal meeting = Robolectric.buildActivity(ConfActivityNormal.class).setup().get();
        // Share and cloud-document state are set only so the test can see that leaving clears
        // them.
        ShareStatusMgr.getInstance().setShareStarted(true);
        CloudDocumentStatusMgr.getInstance().setCurActiveSource(new CloudDocumentStatusMgr.ActiveSourceInfo("doc", 16778240L));
        // Leaving takes two clicks: the leave button, then the confirming leave-meeting button.
        meeting.findViewById(R.id.btnLeave).performClick();
        meeting.findViewById(R.id.btnLeaveMeeting).performClick();
        // Leave work posted to the main looper runs here, before the checks.
        idle(0);
        assertTrue(meeting.isFinishing());
        assertFalse(ZmConfDefaultCallback.getInstance().isInit());
        assertFalse(ZmDefaultShareSink.getInstance().isInit());
        assertFalse(ZmDefaultConfInst.getBaseDefaultConfInst().getConfInstSession(3).isInit());
        assertFalse(ShareStatusMgr.getInstance().isShareStarted());
        assertNull(CloudDocumentStatusMgr.getInstance().getCurActiveSource());

        // A second join sets the callback, the share sink and session 0 up again, which shows that
        // leaving left nothing that blocks a new join.
        PTApp.getInstance().joinMeeting("81234567890", "pc7Kq2", "Asha");
        assertTrue(ZmConfDefaultCallback.getInstance().isInit());
        assertTrue(ZmDefaultShareSink.getInstance().isInit());
        assertTrue(ZmDefaultConfInst.getBaseDefaultConfInst().getConfInstSession(0).isInit());

        // an instance type with no sinks is refused; a session type with none is only reported
        try {
            // Instance type 3 has no sinks, so the call must throw IllegalArgumentException;
            // reaching fail() means it returned normally.
            ConfInstStateMgr.getInstance().initConfInstSink(3, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Type 1 with session type 1 must not throw.
        ConfInstStateMgr.getInstance().initConfInstSink(1, 1);
        // Leaves the meeting so the next test does not start inside it.
        ConfMgr.getInstance().leaveConference();
    }

    /**
     * Sends count chat messages that differ only in their index and "m" id, so only the count
     * shows in the reports.
     */
    static void sendChat(UserMsgCachePolicy policy, int count) {
        for (int i = 0; i < count; i++) {
            policy.onChatMessage(false, null, i, "m" + i, 16778240L, "hi", null, i);
        }
    }

    @Test
    public void chatMessagesComeSlowerWhileTheMeetingScreenIsInFront() {
        UserMsgCachePolicy policy = new UserMsgCachePolicy();
        // The session type printed is 1 for this policy, as the first report shows.
        policy.start((sessionType, isLot, messages) -> reports.add(sessionType + (isLot ? " lot " : " detail ") + messages.size()));
        idle(0);
        sendChat(policy, 20);
        // With no meeting screen, a round is 300 ms and 20 messages are few, so they come in
        // detail in that round.
        idle(300);
        assertEquals(List.of("1 detail 20"), reports);

        // in front, one round is skipped as deliveries space out to 1 s: 70 is then few
        ActivityController<ConfActivityNormal> meeting = Robolectric.buildActivity(ConfActivityNormal.class).setup();
        sendChat(policy, 70);
        // The first 300 ms passes with no report.
        idle(300);
        assertEquals(1, reports.size());
        // Within the next second the 70 arrive in detail: at the slower pace, 70 no longer counts
        // as fast.
        idle(1000);
        assertEquals("1 detail 70", reports.get(1));

        // once it is gone, 300 ms again: 70 in a round come fast and are held, then given in bulk
        meeting.pause().stop().destroy();
        sendChat(policy, 10);
        // A full second is more than enough for ten slow messages to go out in detail.
        idle(1000);
        assertEquals("1 detail 10", reports.get(2));
        sendChat(policy, 70);
        // One round later the 70 are held as fast, and the report count stays at 3.
        idle(300);
        assertEquals(3, reports.size());
        // The quiet round releases them as a bulk report.
        idle(300);
        assertEquals("1 lot 70", reports.get(3));
        policy.stop();
    }

    @Test
    public void ownVideoResumesWithTheMeetingScreenAndItsStatusReachesTheScreen() {
        PTApp.getInstance().joinMeeting("81234567890", "pc7Kq2", "Asha");
        ZmDefaultConfInst conf = (ZmDefaultConfInst) ZmDefaultConfInst.getDefaultConfInst();
        // Kubi, a camera and the own-video-started flag are set before the screen is built, so
        // that resume can restart own video.
        conf.defaultConfContext.kubiEnabled = true;
        VideoCapturer.getInstance().cameraAvailable = true;
        ConfDataHelper.getInstance().setMyVideoStarted(true);
        // The gallery change count for key 1 is taken now, so exactly one more can be expected
        // after resume.
        int galleryChanges = ZmGalleryDataCache.getInstance().changes.get(1);
        // Only create is run: the observer must be attached before start and resume, or the first
        // status change would be missed.
        ActivityController<ConfActivityNormal> controller = Robolectric.buildActivity(ConfActivityNormal.class).create();
        ConfViewModelProvider.getInstance().getConfViewModel(controller.get()).getConfLiveDataMgr()
                .getUICmdLiveData(ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED)
                .observeForever(value -> reports.add("my video " + VideoStatusMgr.getInstance().isMyVideoSending()));
        // Resuming sends own video again. The test expects one status change, the start notified,
        // the Kubi device on and active, and one gallery change.
        controller.start().resume();
        assertEquals(List.of("my video true"), reports);
        assertTrue(conf.videoObj.myVideoStartedNotified);
        assertTrue(conf.videoObj.kubiDeviceOn);
        assertTrue(ZmKubiManager.getInstance(controller.get()).videoActive);
        assertEquals(galleryChanges + 1, ZmGalleryDataCache.getInstance().changes.get(1));

        // the app in the background or back in front is told to the video session
        controller.pause().stop();
        // Three seconds let the background notice reach the video session.
        idle(3000);
        assertFalse(conf.videoObj.mobileAppActive);
        controller.start().resume();
        idle(3000);
        assertTrue(conf.videoObj.mobileAppActive);

        // stopped and refused by the host: an alert, and no more resuming
        conf.videoObj.stopMyVideo(0);
        assertEquals("my video false", reports.get(1));
        // With video not allowed, the next resume shows the camera-failed alert and clears the
        // started flag, so later resumes do not try again.
        conf.videoObj.videoAllowed = false;
        controller.pause().resume();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(controller.get().getString(R.string.zm_alert_start_camera_failed_title), shadowOf(alert).getTitle().toString());
        assertFalse(ConfDataHelper.getInstance().isMyVideoStarted());
        alert.dismiss();

        // with no camera to use, nothing is shown and the video is resumed once there is one
        ConfDataHelper.getInstance().setMyVideoStarted(true);
        conf.videoObj.videoAllowed = true;
        VideoCapturer.getInstance().cameraAvailable = false;
        controller.pause().resume();
        // The latest dialog is still the alert dismissed above, so "not showing" means no new one
        // appeared.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ConfDataHelper.getInstance().isMyVideoStarted());
        VideoCapturer.getInstance().cameraAvailable = true;
        controller.pause().resume();
        assertTrue(VideoStatusMgr.getInstance().isMyVideoSending());
        controller.pause().stop().destroy();
        // Leaves the meeting so that later tests start without it.
        ConfMgr.getInstance().leaveConference();
    }

    /**
     * Collects the events of every broadcast sent with the receiver's action, oldest first, and
     * skips broadcasts with other actions. It reads Robolectric's full record of sent intents on
     * each call, so earlier entries keep their indexes as more broadcasts are sent.
     */
    static List<PtBroadcastEvent> broadcasts() {
        List<PtBroadcastEvent> events = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (ZmPtBroadCastReceiver.ACTION.equals(intent.getAction())) {
                events.add((PtBroadcastEvent) intent.getSerializableExtra(ZmPtBroadCastReceiver.EXTRA_EVENT));
            }
        }
        return events;
    }

    @Test
    public void breakoutRoomChangesAreBroadcastStartedThenComplete() {
        BoStatusMgr mgr = BoStatusMgr.getInstance();
        // Clears any change left running by an earlier test, since the manager lives as long as
        // the process.
        mgr.resetChangingStatus();
        ((ZmDefaultConfInst) ZmDefaultConfInst.getDefaultConfInst()).defaultConfContext.boJoinReason = 2;
        ZmBOMgr.getInstance().boStatus = 3;

        // Status 20 starts a join: it returns true and sends one broadcast of type 3 that holds
        // join, the reason and the status.
        assertTrue(mgr.handleConfStatusChanged(20));
        BoStatusEvent join = (BoStatusEvent) broadcasts().get(0).getData();
        assertEquals(3, broadcasts().get(0).getType());
        assertTrue(join.join);
        assertEquals(2, join.joinReason);
        assertEquals(3, join.boStatus);
        // while the change runs, the conference coming back does not complete it
        assertFalse(mgr.handleConfStatusChanged(11));
        // Two seconds later there is still one broadcast: status 11 in the middle of a change
        // completes nothing.
        idle(2000);
        assertEquals(1, broadcasts().size());
        // Status 13 returns false, yet it sends the type 4 broadcast that completes the change.
        assertFalse(mgr.handleConfStatusChanged(13));
        assertEquals(4, broadcasts().get(1).getType());

        // leaving sends no join reason; the conference coming back completes two seconds later
        assertTrue(mgr.handleConfStatusChanged(21));
        assertFalse(((BoStatusEvent) broadcasts().get(2).getData()).join);
        assertEquals(0, ((BoStatusEvent) broadcasts().get(2).getData()).joinReason);
        // The reset makes status 11 arrive outside a change.
        mgr.resetChangingStatus();
        assertTrue(mgr.handleConfStatusChanged(11));
        // Nothing arrives at 1999 ms and the type 4 broadcast comes at 2000 ms, so the delay is
        // exactly two seconds.
        idle(1999);
        assertEquals(3, broadcasts().size());
        idle(1);
        assertEquals(4, broadcasts().get(3).getType());
    }

    @Test
    public void networkChangesAndTheMeetingScreensWifiSignalReachTheMeeting() {
        Context app = RuntimeEnvironment.getApplication();
        ZmDefaultConfInst conf = (ZmDefaultConfInst) ZmDefaultConfInst.getDefaultConfInst();
        CommonStatusMgr mgr = CommonStatusMgr.getInstance();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setRssi(-60);
        shadowOf(wifi).setConnectionInfo(info);
        // Wi-Fi reports an RSSI of -60, and quality is the level for that on a 0 to 100 scale,
        // since calculateSignalLevel returns 0 to numLevels-1.
        int quality = WifiManager.calculateSignalLevel(-60, 101);
        // -1 marks "not read", so finding the quality value later shows a fresh read.
        conf.wifiSignalQuality = -1;
        // This meeting screen bounds the polling: once it is destroyed at the end, reads stop.
        ActivityController<ConfActivityNormal> meeting = Robolectric.buildActivity(ConfActivityNormal.class).setup();

        // Records the meeting's Android network type after each change.
        CommonStatusMgr.NetworkStateListener listener = () -> reports.add("network " + conf.androidNetworkType);
        mgr.addNetworkListener(listener);
        mgr.startListenNetworkState(app);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each row holds the connectivity type, the mobile subtype and the network type the
        // meeting must store: Wi-Fi 1, LTE 3, EDGE 2.
        int[][] networks = {{ConnectivityManager.TYPE_WIFI, 0, 1},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, 3},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, 2}};
        for (int[] network : networks) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    network[0], network[1], true, NetworkInfo.State.CONNECTED));
            // The connectivity broadcast makes the manager read the active network again; idle(0)
            // runs its handling.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle(0);
            assertEquals("network " + network[2], reports.get(reports.size() - 1));
        }
        mgr.removeNetworkListener(listener);
        mgr.stopListenNetworkState(app);

        // the Wi-Fi signal is read every 10 s, also after a meeting's state is released
        idle(10000);
        assertEquals(quality, conf.wifiSignalQuality);
        // Releasing stops the polling, so it is restarted by hand to show that a read still
        // follows 10 s later.
        mgr.releaseConfResource();
        conf.wifiSignalQuality = -1;
        mgr.startWifiSignalPolling();
        idle(10000);
        assertEquals(quality, conf.wifiSignalQuality);
        // With the meeting screen destroyed, polling stops, and 10 s later the value is still -1.
        meeting.pause().stop().destroy();
        conf.wifiSignalQuality = -1;
        idle(10000);
        assertEquals(-1, conf.wifiSignalQuality);
    }
}
