/*
 * Tests that events raised on a joined meeting's conference instance show up as dialogs on the
 * meeting screen, and that tapping those dialogs' buttons changes that instance. Before each test,
 * the learner signs in against the backend. The live class card opens the session screen, and the
 * intent that screen starts builds the meeting activity, which is made visible. After each test,
 * that activity is destroyed. The helpers idle the main looper before looking up a dialog fragment
 * by tag, so fragment transactions posted by an event are committed, and they return null when the
 * dialog is absent or hidden. Tests that flip flags on the conference instance restore them in
 * finally blocks.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.ui.dialog.AllowTalkDialogHelper;
import com.belrozo.videobox.conference.ui.dialog.PanelistPromptDialog;
import com.belrozo.videobox.conference.ui.dialog.RealNameAuthDialog;
import com.belrozo.videobox.conference.ui.dialog.ReclaimHostDialog;
import com.belrozo.videobox.conference.ui.dialog.ReclaimHostDialogHelper;
import com.belrozo.videobox.conference.ui.dialog.ShareSourceRelay;
import com.belrozo.videobox.conference.ui.proxy.ConfDialogUIProxy;
import com.belrozo.videobox.dialog.MeetingDialogHelper;
import com.belrozo.videobox.dialog.RealNameConfirmDialog;
import com.belrozo.videobox.dialog.RecordingReminderDialog;
import com.belrozo.videobox.ptapp.PTApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The meeting's events reaching the learner as the meeting screen's dialogs. */
@RunWith(AppTestRunner.class)
public class MeetingDialogsTest {
    private ActivityController<ConfActivityNormal> controller;
    private ConfActivityNormal meeting;
    private ConfDialogUIProxy proxy;
    /**
     * Taken from a static accessor when the test object is built, before joinALiveClass runs.
     * Tests set its fields and call its methods directly to play the meeting engine's side.
     */
    private final ZmDefaultConfInst conf = (ZmDefaultConfInst) ZmDefaultConfInst.getBaseDefaultConfInst();

    @Before
    public void joinALiveClass() throws Exception {
        // Must come first, so the sign-in below and the join both go to the backend.
        TestApp.useBackend();
        Intent card = MeetingTest.liveClassCard(TestApp.signIn("asha@example.com", "asha-pass"));
        // The session screen is fully set up, and awaitNextActivity hands back the intent it
        // started; that intent carries the join details into the meeting activity below.
        Intent join = TestApp.awaitNextActivity(Robolectric.buildActivity(ZoomSession.class, card).setup().get());
        controller = Robolectric.buildActivity(ConfActivityNormal.class, join).setup().visible();
        meeting = controller.get();
        // Only the reclaim-host test reads it, to check that its progress dialog reference was
        // cleared.
        proxy = TestApp.proxy(meeting, ConfDialogUIProxy.class);
    }

    /** The meeting screen goes, so that no later test's events reach it. */
    @After
    public void closeTheMeetingScreen() {
        controller.destroy();
    }

    private static void idle() {
        // Runs every task due now on the main looper. Dialog fragments are added by posted
        // transactions, so lookups made without this step would miss them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog dialog(String tag) {
        idle();
        DialogFragment fragment = (DialogFragment) meeting.getSupportFragmentManager().findFragmentByTag(tag);
        // The three checks collapse every "not on screen" case to null, so assertNull means the
        // prompt is gone whether its fragment was removed or only its dialog was dismissed. The
        // cast throws if the fragment's dialog is not an AlertDialog.
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : (AlertDialog) fragment.getDialog();
    }

    private static String message(AlertDialog dialog) {
        // Reads the standard message view that AlertDialog fills from its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles after the click so the dismissal and whatever the button triggers have run before
        // the caller asserts.
        idle();
    }

    @Test
    public void hostAsksTheLearnerToSpeakAndUnmuteUnmutesIt() {
        CmmUser me = conf.getMyself();
        // Starting muted is what lets the positive button's unmute show up as a change.
        me.audioStatus.isMuted = true;
        // Raises the host's ask-to-speak request, which posts the prompt looked up below.
        conf.allowTalk(true);
        AlertDialog ask = dialog(AllowTalkDialogHelper.TAG);
        assertEquals(meeting.getString(R.string.zm_alert_remind_ask_speak_content_267230), message(ask));
        tap(ask, DialogInterface.BUTTON_POSITIVE);
        assertFalse(me.getAudioStatusObj().getIsMuted());
        // The toolbar's audio button follows the new state: unmuted, it offers mute.
        assertEquals(meeting.getString(R.string.zm_btn_mute), ((Button) meeting.findViewById(R.id.btnAudio)).getText().toString());

        // asked again, and the host withdraws the request: the prompt goes
        conf.allowTalk(true);
        assertTrue(dialog(AllowTalkDialogHelper.TAG).isShowing());
        // The host withdrawing the request must also take down a prompt that is still showing.
        conf.allowTalk(false);
        assertNull(dialog(AllowTalkDialogHelper.TAG));
    }

    @Test
    public void webinarAttendeeDeclinesWaitsOutAndAcceptsThePromotion() {
        // A view-only webinar attendee is the case in which a promotion prompt appears; both flags
        // are reset in finally so a failed assertion doesn't leave later tests in a webinar.
        conf.defaultConfContext.webinar = true;
        conf.viewOnlyMeeting = true;
        try {
            conf.promoteToPanelist();
            // Declining clears the pending request and leaves the attendee view-only.
            tap(dialog(PanelistPromptDialog.TAG), DialogInterface.BUTTON_NEGATIVE);
            assertFalse(conf.promoteRequested);
            assertTrue(conf.isViewOnlyMeeting());

            // unanswered, the prompt goes by itself after 25 seconds
            conf.promoteToPanelist();
            assertTrue(dialog(PanelistPromptDialog.TAG).isShowing());
            // Advancing the fake clock by 26 seconds puts it one second past the 25-second
            // timeout, so the prompt's own dismissal timer has fired.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
            assertNull(dialog(PanelistPromptDialog.TAG));

            conf.promoteToPanelist();
            tap(dialog(PanelistPromptDialog.TAG), DialogInterface.BUTTON_POSITIVE);
            // Accepting turns the attendee into a panelist, which ends view-only mode.
            assertFalse(conf.isViewOnlyMeeting());
        } finally {
            conf.defaultConfContext.webinar = false;
            conf.viewOnlyMeeting = false;
        }
    }

    @Test
    public void recordingStartedByTheHostShowsTheRecordingNotice() {
        // The recording notice is registered under its class name as the fragment tag, which is
        // why the lookup below uses getName().
        conf.recordMgr.startRecording("Neha Verma");
        AlertDialog notice = dialog(RecordingReminderDialog.class.getName());
        assertEquals(meeting.getString(R.string.zm_msg_recording_reminder), message(notice));
        // Stops the recording so the next test's meeting doesn't start with one running.
        conf.recordMgr.stopRecording();
    }

    @Test
    public void hostLeavesAndTheLearnerReclaimsHostWithTheHostKeyNotAWrongOne() {
        CmmUser me = conf.getMyself();
        // The first entry in the user list is the host here; its leaving is what prompts the
        // learner to reclaim host.
        ConfMgr.getInstance().onUserLeft(conf.getUserList().users.get(0).getNodeId());
        AlertDialog reclaim = dialog(ReclaimHostDialog.class.getName());
        // The prompt names the host who left, formatted into the string resource.
        assertEquals(meeting.getString(R.string.zm_alert_reclaim_host_294520, "Rohit Kumar"), message(reclaim));
        // only the left toast and the prompt: no tip that the learner is alone, no share focus notice
        assertNull(meeting.getSupportFragmentManager().findFragmentByTag(TipMessageType.TIP_WAITING_TO_INVITE.name()));
        // Checks that neither the alone-in-meeting tip nor the share notice was added alongside
        // the prompt.
        assertNull(meeting.getSupportFragmentManager().findFragmentByTag(MeetingDialogHelper.TAG));
        // Yes on the reclaim prompt opens the host key dialog, looked up below by the helper's
        // tag.
        tap(reclaim, DialogInterface.BUTTON_POSITIVE);

        // a wrong key: the check shows while it runs, then the key is asked for again
        ReclaimHostDialogHelper.HostKeyDialog key = (ReclaimHostDialogHelper.HostKeyDialog)
                meeting.getSupportFragmentManager().findFragmentByTag(ReclaimHostDialogHelper.TAG);
        // A key the backend rejects, so the failure path runs before the accepted key below.
        key.keyInput.setText("111111");
        tap((AlertDialog) key.getDialog(), DialogInterface.BUTTON_POSITIVE);
        ProgressDialog checking = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof ProgressDialog).reduce((first, last) -> last).get();
        assertFalse(checking.isShowing());
        // Once the check ends, the proxy drops its reference as well as dismissing the dialog.
        assertNull(proxy.progressDialog);
        assertFalse(me.isHost());
        assertTrue(dialog(ReclaimHostDialogHelper.TAG).isShowing());
        // Fetched again so that keyInput belongs to the key dialog now showing, not to the one
        // just tapped.
        key = (ReclaimHostDialogHelper.HostKeyDialog) meeting.getSupportFragmentManager().findFragmentByTag(ReclaimHostDialogHelper.TAG);

        key.keyInput.setText("592413");
        // Going through dialog() idles first, so the fragment's dialog is current when its button
        // is tapped.
        tap(dialog(ReclaimHostDialogHelper.TAG), DialogInterface.BUTTON_POSITIVE);
        assertTrue(me.isHost());
        assertNull(dialog(ReclaimHostDialogHelper.TAG));
    }

    @Test
    public void switchingToAnotherMeetingLeavesThisOneAndJoinsByTheLink() {
        String link = "https://meet.example.com/j/81234567891?pwd=br4Xw9";
        // switchCall returns true and queues a confirmation, keyed by the relay's class name,
        // instead of leaving right away.
        assertTrue(PTApp.getInstance().switchCall(link, "Asha", false));
        AlertDialog confirm = dialog(ShareSourceRelay.class.getName());
        assertEquals(meeting.getString(R.string.zm_msg_switch_call_join), message(confirm));
        tap(confirm, DialogInterface.BUTTON_POSITIVE);
        assertFalse(conf.isConfConnected());
        // Confirming disconnects and finishes this meeting screen before the other meeting is
        // joined.
        assertTrue(meeting.isFinishing());
        // The join screen is started on the application, so its intent is read from the
        // application's shadow rather than the activity's.
        Intent join = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JoinByURLActivity.class.getName(), join.getComponent().getClassName());
        // The link reaches the join screen unchanged in the "url" extra.
        assertEquals(link, join.getStringExtra("url"));
    }

    @Test
    public void realNameIsVerifiedWithTheCodeSentBySmsNotAWrongOne() {
        // Forcing portrait first gives the last assertion something to observe: a completed
        // verification must release the orientation lock.
        meeting.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Real-name auth starts with a confirmation dialog; its positive button opens the phone
        // and code dialog.
        ConfMgr.getInstance().requestRealNameAuth();
        tap(dialog(RealNameConfirmDialog.TAG), DialogInterface.BUTTON_POSITIVE);
        RealNameAuthDialog auth = (RealNameAuthDialog) meeting.getSupportFragmentManager().findFragmentByTag(RealNameAuthDialog.TAG);
        // Verify stays disabled until a code has been sent.
        assertFalse(auth.verifyButton.isEnabled());
        auth.phoneNumber.setText("9876543210");
        auth.sendCodeButton.performClick();
        assertEquals(meeting.getString(R.string.zm_msg_real_name_code_sent), auth.messageText.getText().toString());

        String code = ConfMgr.getInstance().realNameSmsCode;
        // Adds 1 modulo a million and pads to six digits, so the result always differs from a
        // six-digit code: "004217" becomes "004218", and "999999" becomes "000000". parseInt
        // throws if the code isn't numeric.
        auth.verifyCode.setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        auth.verifyButton.performClick();
        assertEquals(meeting.getString(R.string.zm_msg_real_name_code_wrong), auth.messageText.getText().toString());
        // A wrong code keeps the dialog open with an error, so the learner can try again.
        assertTrue(auth.isAdded());

        auth.verifyCode.setText(code);
        auth.verifyButton.performClick();
        // The dialog is removed by a posted transaction, so the looper is idled before checking
        // that its tag is gone.
        idle();
        assertNull(meeting.getSupportFragmentManager().findFragmentByTag(RealNameAuthDialog.TAG));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, meeting.getRequestedOrientation());
    }
}
