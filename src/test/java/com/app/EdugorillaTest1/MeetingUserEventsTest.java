/*
 * Checks what the meeting screen of a live class shows, toasts and announces as the conference
 * engine reports joins, leaves, waiting room entries, hands, recording, focus modes, spotlight,
 * host video stops and pinning. Each test starts from a screen joined in joinTheLiveClass and torn
 * down in closeTheMeetingScreen. It drives the engine object held in conf directly, then drains
 * the main looper with idle so posted UI work runs before it asserts. Dialogs and tips are read
 * through shown, which finds them by fragment tag and joins their visible texts; user finds engine
 * users by screen name.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.ui.dialog.PipDialogFragment;
import com.belrozo.videobox.conference.ui.dialog.WaitingRoomEntryDialog;
import com.belrozo.videobox.conference.ui.proxy.ConfAccessibilityUIProxy;
import com.belrozo.videobox.conference.ui.proxy.ConfDialogUIProxy2;
import com.belrozo.videobox.conference.ui.proxy.ConfUIProxy;
import com.belrozo.videobox.conference.ui.proxy.UserUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.dialog.MeetingDialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.ConfToastUtil;
import us.zoom.proguard.ModeSelectHelper;

/** What the meeting screen of a live class shows and says when the meeting's users and video change. */
@RunWith(AppTestRunner.class)
public class MeetingUserEventsTest {
    /**
     * Kept so the screen can be taken through pause, stop and destroy after each test.
     */
    private ActivityController<ConfActivityNormal> controller;
    private ConfActivityNormal meeting;
    private FragmentManager fm;
    private ZmBaseConfInst conf;

    @Before
    public void joinTheLiveClass() throws Exception {
        TestApp.useBackend();
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class,
                MeetingTest.liveClassCard(TestApp.signIn("asha@example.com", "asha-pass"))).setup().get();
        // The conference activity is built from the intent the session started and made visible,
        // so its views are attached and report isShown, which collect relies on.
        controller = Robolectric.buildActivity(ConfActivityNormal.class, TestApp.awaitNextActivity(session)).setup().visible();
        meeting = controller.get();
        fm = meeting.getSupportFragmentManager();
        // The engine's default conference instance, cast to the base type whose user, waiting
        // room, hand, recording and video calls each test makes.
        conf = (ZmBaseConfInst) ConfInstMgr.getInstance().getBaseDefaultConfInst();
    }

    /** The meeting screen closes; its proxies let go of it and of what they listened to. */
    @After
    public void closeTheMeetingScreen() {
        // Runs after each test whether it passed or failed, taking the screen through pause and
        // stop before destroy.
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first user whose screen name matches exactly, or null; callers that chain
     * getNodeId assume the user is present.
     */
    private CmmUser user(String name) {
        for (CmmUser user : conf.getUserList().users) {
            if (name.equals(user.getScreenName())) {
                return user;
            }
        }
        return null;
    }

    /** The texts a dialog or tip shown under tag shows, or null when none is shown. */
    private String shown(String tag) {
        // A missing fragment, a fragment with no dialog, and a dialog that is no longer showing
        // all give null.
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        if (dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        collect(dialog.getDialog().getWindow().getDecorView(), texts);
        // Texts are joined with | in view-tree order, so a toast with one text equals its message
        // exactly, while dialogs with several texts are checked with contains.
        return String.join("|", texts);
    }

    private static void collect(View view, List<String> texts) {
        // Only non-empty TextViews that are shown are collected, so hidden labels and blank fields
        // stay out of the joined text.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The ViewGroup check sits in the loop condition, so a leaf view ends the recursion
        // without any children being read.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Runs the view's animation, started by the screen's frames, to its end: its frames are
     * drawn at the clock's time, which runs on a second a frame.
     */
    private void runToEnd(View view) {
        // Settles the screen first so its frames have started the animation on the view; a view
        // with no animation skips the loop.
        TestApp.settle(meeting);
        Animation animation = view.getAnimation();
        // At most five one-second steps are taken; each step advances the looper clock and asks
        // for the frame at the current animation time, and the loop stops as soon as the animation
        // reports it has ended.
        for (int i = 0; animation != null && !animation.hasEnded() && i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        }
        // Drains anything the final frame posted before the caller checks visibility or scene.
        idle();
    }

    @Test
    public void joinsAndLeavesAreToastedAndOnlyAHostIsToldOfTheWaitingRoom() {
        // The toast is read through shown under its tag, so it must still be showing when it is
        // checked right after idle.
        CmmUser meera = conf.userJoins("Meera Iyer");
        idle();
        assertEquals(meeting.getString(R.string.zm_msg_user_joined_41162, "Meera Iyer"), shown(ConfToastUtil.TAG));
        conf.userLeaves(meera.getNodeId());
        idle();
        assertEquals(meeting.getString(R.string.zm_msg_user_left_41162, "Meera Iyer"), shown(ConfToastUtil.TAG));

        // a learner hears nothing of the waiting room; the host gets the notice, and admitting
        // the one waiting toasts the join and closes the notice
        conf.holdInWaitingRoom("Kabir Shah");
        idle();
        // While this client is not host, holding a user in the waiting room adds no notice
        // fragment at all.
        assertNull(fm.findFragmentByTag(WaitingRoomEntryDialog.class.getName()));
        // This client becomes host before the second user waits, so the notice counts both waiting
        // users, giving the 2 in the multiple-entered message.
        assertTrue(ConfMgr.getInstance().assignHost(conf.getMyself().getNodeId()));
        CmmUser ira = conf.holdInWaitingRoom("Ira Sen");
        idle();
        assertTrue(shown(WaitingRoomEntryDialog.class.getName()).contains(
                meeting.getString(R.string.zm_waiting_room_multiple_entered_msg_153844, 2)));
        // When one of the two leaves, the notice switches to the one-entered message that names
        // the user still waiting.
        conf.userLeaves(user("Kabir Shah").getNodeId());
        idle();
        assertTrue(shown(WaitingRoomEntryDialog.class.getName()).contains(
                meeting.getString(R.string.zm_waiting_room_one_entered_msg_153844, "Ira Sen")));
        // The command must return true; after it is handled, the admitted user's join is toasted
        // and the notice fragment is gone.
        assertTrue(conf.handleUserCmd(48, ira.getNodeId()));
        idle();
        assertEquals(meeting.getString(R.string.zm_msg_user_joined_41162, "Ira Sen"), shown(ConfToastUtil.TAG));
        assertNull(fm.findFragmentByTag(WaitingRoomEntryDialog.class.getName()));
    }

    @Test
    public void raisedHandsRecordingAndWaitingRoomEntriesAreAnnouncedToTheScreenReader() {
        AccessibilityManager manager = (AccessibilityManager) meeting.getSystemService(Context.ACCESSIBILITY_SERVICE);
        AccessibilityServiceInfo talkBack = new AccessibilityServiceInfo();
        talkBack.feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN;
        // Enabling the manager and listing a spoken-feedback service makes a screen reader appear
        // to be running, and the screen's announcements are then recorded as sent events.
        shadowOf(manager).setEnabled(true);
        shadowOf(manager).setEnabledAccessibilityServiceList(Collections.singletonList(talkBack));
        List<String> said = new ArrayList<>();

        // Raising and then lowering the hand gives two announcements, in that order, at the head
        // of the expected list.
        conf.raiseHand(user("Rohit Kumar").getNodeId(), true);
        conf.raiseHand(user("Rohit Kumar").getNodeId(), false);
        conf.getRecordMgr().startRecording("Neha Verma");
        // The looper is drained between start and pause, so the preparing and recording states are
        // announced before the pause and stop calls run.
        idle();
        conf.getRecordMgr().pauseRecording(false);
        conf.getRecordMgr().stopRecording();
        // where a voice tells the meeting of its recording, the screen reader keeps quiet about it
        ((ZmDefaultConfInst.DefaultConfContext) ConfInstMgr.getInstance().getDefaultConfContext()).playRecordVoiceNoti = true;
        conf.getRecordMgr().startRecording("Neha Verma");
        idle();
        // the host hears who entered the waiting room
        assertTrue(ConfMgr.getInstance().assignHost(conf.getMyself().getNodeId()));
        conf.holdInWaitingRoom("Kabir Shah");
        idle();
        // Only announcement events are kept, each by its first text. The expected list shows that
        // the second start, made with the voice notice on, adds nothing, and the waiting room
        // entry comes last.
        for (AccessibilityEvent event : shadowOf(manager).getSentAccessibilityEvents()) {
            if (event.getEventType() == AccessibilityEvent.TYPE_ANNOUNCEMENT) {
                said.add(event.getText().get(0).toString());
            }
        }
        // an unchanged recording status (the pause call that paused nothing) is not said again
        assertEquals(List.of(meeting.getString(R.string.zm_accessibility_someone_raised_hand_23051, "Rohit Kumar"),
                meeting.getString(R.string.zm_description_msg_xxx_lower_hand, "Rohit Kumar"),
                meeting.getString(R.string.zm_record_status_preparing),
                meeting.getString(R.string.zm_record_status_recording),
                meeting.getString(R.string.zm_accessibility_record_stoped_23040),
                meeting.getString(R.string.zm_waiting_room_one_entered_msg_153844, "Kabir Shah")), said);
    }

    @Test
    public void focusModesTellAParticipantWhatOthersSeeAndAHostThatParticipantsWereTold() {
        // As a participant, video focus mode shows the mode dialog under the helper tag with the
        // suffix 1, and turning the mode off removes that fragment.
        conf.getVideoObj().setVideoFocusMode(true);
        idle();
        assertTrue(shown(ModeSelectHelper.TAG + 1).contains(meeting.getString(R.string.zm_focus_mode_msg)));
        conf.getVideoObj().setVideoFocusMode(false);
        idle();
        assertNull(fm.findFragmentByTag(ModeSelectHelper.TAG + 1));
        // Share focus mode shows its message through the general meeting dialog tag instead.
        conf.getShareObj().setShareFocusMode(true);
        idle();
        assertTrue(shown(MeetingDialogHelper.TAG).contains(meeting.getString(R.string.zm_share_focus_mode_on_msg)));

        // As host, the same video focus change shows the host tip instead of the participant
        // dialog, and the engine records exactly one focus tip sent.
        assertTrue(ConfMgr.getInstance().assignHost(conf.getMyself().getNodeId()));
        conf.getVideoObj().setVideoFocusMode(true);
        idle();
        assertEquals(meeting.getString(R.string.zm_tip_focus_mode_host_cohost_start_success_271449),
                shown(TipMessageType.TIP_FOCUS_MODE_ENABLED_FOR_HOST_COHOST.name()));
        assertEquals(1, conf.getVideoObj().focusTipsSent);
        assertNull(fm.findFragmentByTag(ModeSelectHelper.TAG + 1));
    }

    @Test
    public void spotlightAndTheHostStoppingTheVideoAreTippedAndTheVideoStartsByItself() {
        // Spotlighting another user with false mutes this client and names that user in the tip;
        // the later call with node id 0 gives the stopped tip.
        conf.getVideoObj().setLeadShipMode(user("Rohit Kumar").getNodeId(), false);
        idle();
        assertEquals(meeting.getString(R.string.zm_msg_muted_for_leadership_mode_started, "Rohit Kumar"),
                shown(TipMessageType.TIP_MUTED_FOR_LEADERSHIP_MODE_STARTED.name()));
        conf.getVideoObj().setLeadShipMode(0, false);
        idle();
        assertEquals(meeting.getString(R.string.zm_msg_unmuted_for_leadership_mode_stopped),
                shown(TipMessageType.TIP_UNMUTED_FOR_LEADERSHIP_MODE_STOPPED.name()));

        // spotlighted with the microphone turned on, this client is told so; spotlighted while
        // muted, the picture-in-picture dialog shows
        conf.getVideoObj().setLeadShipMode(conf.getMyself().getNodeId(), true);
        idle();
        assertEquals(meeting.getString(R.string.zm_msg_unmuted_for_leadership_on_98431),
                shown(TipMessageType.TIP_UNMUTED_FOR_LEADERSHIP_MODE_ON.name()));
        // The mute flag is set directly on this client's engine user, so the next spotlight of
        // this client finds it muted and opens the picture-in-picture dialog.
        conf.getMyself().audioStatus.isMuted = true;
        conf.getVideoObj().setLeadShipMode(conf.getMyself().getNodeId(), false);
        idle();
        assertTrue(fm.findFragmentByTag(PipDialogFragment.class.getName()) instanceof PipDialogFragment);

        // the engine starts this client's video, then a co-host stops it
        conf.getVideoObj().autoStartVideo();
        idle();
        assertTrue(conf.getVideoObj().isVideoStarted());
        CmmUser rohit = user("Rohit Kumar");
        // The other user is made co-host first, so the stop shows the co-host text under the
        // host-stop tip tag.
        assertTrue(ConfMgr.getInstance().assignCoHost(rohit.getNodeId(), true));
        conf.getVideoObj().stopVideoByHost(rohit.getNodeId());
        idle();
        assertFalse(conf.getVideoObj().isVideoStarted());
        assertEquals(meeting.getString(R.string.zm_msg_video_muted_by_cohost), shown(TipMessageType.TIP_VIDEO_MUTED_BY_HOST.name()));
    }

    @Test
    public void pinningAVideoFadesInTheSpeakerAndUnpinningFadesOut() {
        // This is the screen's own view model, taken from the provider and switched to gallery
        // before the pin is dispatched.
        ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(meeting, ConfViewModel.class.getName());
        viewModel.switchToGalleryView();
        // as the gallery does on a double tap
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.PIN_VIDEO, true);
        // The fade view is checked with no idle after the dispatch, so it must become visible at
        // once; runToEnd then plays it out, after which the scene is the main one and the
        // double-tap toast is the latest.
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.fadeview).getVisibility());
        runToEnd(meeting.findViewById(R.id.fadeview));
        assertEquals(ZmSceneUIInfo.SCENE_MAIN, viewModel.getSceneState().getCurrentScene());
        assertEquals(meeting.getString(R.string.zm_msg_doubletap_enter_pinvideo), ShadowToast.getTextOfLatestToast());

        // Unpinning toasts at once and shows the second fade view; once fadeview's animation has
        // run to its end, both fade views are gone.
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.PIN_VIDEO, false);
        assertEquals(meeting.getString(R.string.zm_msg_doubletap_leave_pinvideo), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.fadeview1).getVisibility());
        runToEnd(meeting.findViewById(R.id.fadeview));
        assertEquals(View.GONE, meeting.findViewById(R.id.fadeview).getVisibility());
        assertEquals(View.GONE, meeting.findViewById(R.id.fadeview1).getVisibility());
    }
}
