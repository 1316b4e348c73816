/*
 * Tests the panels laid over a meeting that react to engine events. Each test joins the live class
 * again, sets fields on engine singletons (the video capturer, the backstage manager, the
 * interpretation and transcription managers, the conference context), and then dispatches an event
 * through ConfStateDispatcher and idles the main looper so that observers update the views. The
 * @After method puts back every field the tests change, because these singletons outlive each
 * activity. Panels are checked both by their text and by the ConstraintLayout links that stack
 * them.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import us.zoom.androidlib.widget.ZMLegalNoticeAlertDialog;
import us.zoom.proguard.CcMessageUIInfo;

/** The panels over a live class's meeting: camera-share pause/resume, the backstage share prompt, the dynamic panels. */
@RunWith(AppTestRunner.class)
public class MeetingPanelsTest {
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    /**
     * Resets the singleton state the tests set, so a failure partway through doesn't carry a
     * share, a backstage or a panel into the next test.
     */
    @After
    public void engineForgetsTheShareAndTheBackstage() {
        VideoCapturer.getInstance().sharingCamera = false;
        VideoCapturer.getInstance().pictureShared = false;
        GRMgr.getInstance().grEnable = false;
        GRMgr.getInstance().inGR = false;
        GRMgr.getInstance().greenRoomName = "";
        GRMgr.getInstance().backstageOnAir = false;
        ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj().reset();
        ConfInstMgr.getInstance().getDefaultConfInst().getConfLTTMgr().reset();
        ZmDefaultConfInst.DefaultConfContext context = (ZmDefaultConfInst.DefaultConfContext) ConfInstMgr.getInstance().getDefaultConfContext();
        // The chained assignment clears both flags on the shared context at once.
        context.closedCaptionLegalNotice = context.idpVerifyEnabled = false;
        // Puts the panel mode back to 0, the value the tests expect to start from.
        ConfDataHelper.getInstance().setIdpVerifyPanelMode(0);
    }

    static ConfActivityNormal joinLiveClass() throws Exception {
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class,
                MeetingTest.liveClassCard(TestApp.signIn("asha@example.com", "asha-pass"))).setup().get();
        // Returns the meeting activity that the fully set-up session screen started.
        return TestApp.open(session, ConfActivityNormal.class);
    }

    static void engineTells(Enum<?> event, Object data) {
        ConfStateDispatcher.getInstance().dispatch(event, data);
        // Idles so that whatever the dispatch posted to the main thread has run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraShareButtonPausesAndResumesTheShare() throws Exception {
        ConfActivityNormal meeting = joinLiveClass();
        View panel = meeting.findViewById(R.id.shareCameraPanel);
        View button = panel.findViewById(R.id.btnShareCamera);
        TextView label = panel.findViewById(R.id.btnControlCamera);
        // Hidden until this client shares its camera.
        assertEquals(View.GONE, button.getVisibility());

        // The capturer flag is set before the status event, so the panel reads a sharing camera
        // when the event arrives.
        VideoCapturer.getInstance().sharingCamera = true;
        engineTells(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED, true);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(meeting.getString(R.string.zm_btn_pause_camera_179638), label.getText().toString());

        // Waiting two seconds puts the first tap outside the 1.5-second window described below.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VideoCapturer.getInstance().isPictureShared());
        // Pausing shows a still picture instead and relabels the control as resume.
        assertEquals(meeting.getString(R.string.zm_btn_resume_camera_179638), label.getText().toString());

        // a second tap within 1.5 s is taken for the same gesture; after that the share resumes
        button.performClick();
        // Still paused, because the second tap came within the window and was ignored.
        assertTrue(VideoCapturer.getInstance().isPictureShared());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two seconds later, the tap resumes the live camera and the label goes back to pause.
        assertEquals(false, VideoCapturer.getInstance().isPictureShared());
        assertEquals(meeting.getString(R.string.zm_btn_pause_camera_179638), label.getText().toString());

        VideoCapturer.getInstance().sharingCamera = false;
        // With the flag cleared and a false status event, the share panel button hides again.
        engineTells(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED, false);
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void aShareSeenOnlyInTheBackstageIsToldToWhoIsThere() throws Exception {
        // Set before joining, so the meeting is built with the backstage enabled and the room name
        // the prompt shows.
        GRMgr.getInstance().grEnable = true;
        GRMgr.getInstance().greenRoomName = "Speakers' room";
        ConfActivityNormal meeting = joinLiveClass();
        View prompt = meeting.findViewById(R.id.llShareBackstagePropmt);
        engineTells(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM, true);
        // The same event does nothing while the learner is in the main meeting, not in the
        // backstage.
        assertEquals(View.GONE, prompt.getVisibility());

        // the learner goes backstage from the leave panel, where a share goes on
        meeting.findViewById(R.id.btnLeave).performClick();
        // With the backstage enabled, the leave panel has a backstage button.
        meeting.findViewById(R.id.btnBackStage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        engineTells(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM, true);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // The prompt names the backstage room, formatted into the string resource.
        assertEquals(meeting.getString(R.string.zm_gr_share_backstage_prompt, "Speakers' room"),
                ((TextView) meeting.findViewById(R.id.shareBackstagePropmt)).getText().toString());

        engineTells(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM, false);
        // A false event hides the prompt again.
        assertEquals(View.GONE, prompt.getVisibility());
    }

    @Test
    public void interpretationAndCaptionsStackTheirPanels() throws Exception {
        ConfActivityNormal meeting = joinLiveClass();
        InterpretationMgr interpretation = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        // The chained assignment turns on all three flags: interpretation enabled and started, and
        // this user as an interpreter.
        interpretation.enabled = interpretation.started = interpretation.interpreter = true;
        interpretation.languages.put(1, new ConfAppProtos.CustomInterpreteLanInfo("English", "EN"));
        interpretation.languages.put(2, new ConfAppProtos.CustomInterpreteLanInfo("Hindi", "HI"));
        // Dispatching the refresh makes the meeting add the interpreter panel, found below by its
        // id.
        engineTells(ZmConfLiveDataType.REFRESH_INTERPRETATION, true);
        View interpreting = meeting.findViewById(R.id.dynamiclanguageInterpretatio);
        // The label carries both language names, formatted into the "you are interpreting" string.
        assertEquals(meeting.getString(R.string.zm_lbl_you_are_interpreting, "English / Hindi"),
                ((TextView) interpreting.findViewById(R.id.txtInterpretationLanguages)).getText().toString());

        engineTells(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED,
                new CcMessageUIInfo("Today: percentages", true, true, true, false, 0, 0, 0));
        View caption = meeting.findViewById(R.id.dynamicClosedCaption);
        assertEquals("Today: percentages", ((TextView) caption.findViewById(R.id.txtOriginalCaption)).getText().toString());
        assertEquals(View.GONE, caption.findViewById(R.id.txtTranslatedCaption).getVisibility());
        // the caption stands under the interpretation panel, at the bottom
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) caption.getLayoutParams();
        assertEquals(R.id.dynamiclanguageInterpretatio, params.topToBottom);
        // The two panels are linked both ways: the caption's top to the interpretation panel's
        // bottom, and that panel's bottom to the caption's top.
        assertEquals(R.id.dynamicClosedCaption, ((ConstraintLayout.LayoutParams) interpreting.getLayoutParams()).bottomToTop);

        // the caption goes after a while; the interpreter's panel goes when interpretation ends
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertNull(meeting.findViewById(R.id.dynamicClosedCaption));
        interpretation.enabled = false;
        engineTells(ZmConfLiveDataType.REFRESH_INTERPRETATION, true);
        assertNull(meeting.findViewById(R.id.dynamiclanguageInterpretatio));
        // The container of the dynamic panels stays after both panels are removed.
        assertNotNull(meeting.findViewById(R.id.dynamicControlPanel));
    }

    @Test
    public void transcriptionNoticeIdentityVerificationAndLiveWebinarPanels() throws Exception {
        ConfActivityNormal meeting = joinLiveClass();
        ZmDefaultConfInst.DefaultConfContext context = (ZmDefaultConfInst.DefaultConfContext) ConfInstMgr.getInstance().getDefaultConfContext();
        context.closedCaptionLegalNotice = true;
        ConfInstMgr.getInstance().getDefaultConfInst().getConfLTTMgr().liveTranscriptionOn = true;
        // dispatchConfCmd is a separate entry point from dispatch, so the looper is idled here by
        // hand rather than through engineTells.
        ConfStateDispatcher.getInstance().dispatchConfCmd(165, true);
        shadowOf(Looper.getMainLooper()).idle();
        View notice = meeting.findViewById(R.id.dynamicLegalTranscription);
        assertEquals(meeting.getString(R.string.zm_legal_notice_title_transcription),
                ((TextView) notice.findViewById(R.id.txtLegalTranscription)).getText().toString());
        // Tapping the transcription notice opens its legal notice dialog, found below by the
        // fragment manager and the value 4.
        notice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ZMLegalNoticeAlertDialog.getDialog(meeting.getSupportFragmentManager(), 4));

        context.idpVerifyEnabled = true;
        // CONF_READY makes the panel read idpVerifyEnabled again; ON_IDP_VERIFY_RESULT below
        // refreshes it when the flag is off.
        engineTells(ZmConfLiveDataType.CONF_READY, true);
        TextView verified = meeting.findViewById(R.id.txtIdpVerify);
        assertEquals(meeting.getString(R.string.zm_msg_idp_verify_on), verified.getText().toString());
        context.idpVerifyEnabled = false;
        engineTells(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, 0);
        assertEquals(meeting.getString(R.string.zm_msg_idp_verify_off), verified.getText().toString());

        // in the backstage while the webinar is on air, the live webinar panel stands under the notice
        GRMgr.getInstance().grEnable = GRMgr.getInstance().inGR = GRMgr.getInstance().backstageOnAir = true;
        engineTells(ZmConfUICmdType.ON_REFRESH_PRESENTING_AND_WATCHWEBINAR, true);
        View webinar = meeting.findViewById(R.id.dynamicLiveWebinar);
        // The live webinar panel hangs from the bottom of the transcription notice.
        assertEquals(R.id.dynamicLegalTranscription, ((ConstraintLayout.LayoutParams) webinar.getLayoutParams()).topToBottom);
        ConfDialogViewModel dialogs = (ConfDialogViewModel) ConfViewModelProvider.getInstance().getViewModel(meeting, ConfDialogViewModel.class.getName());
        // The dialog view model records the panel's height while it is shown and sets it back to 0
        // when the panel goes.
        assertTrue(dialogs.liveWebinarHeight > 0);
        GRMgr.getInstance().backstageOnAir = false;
        engineTells(ZmConfUICmdType.ON_REFRESH_PRESENTING_AND_WATCHWEBINAR, true);
        assertNull(meeting.findViewById(R.id.dynamicLiveWebinar));
        assertEquals(0, dialogs.liveWebinarHeight);

        ConfInstMgr.getInstance().getDefaultConfInst().getConfLTTMgr().liveTranscriptionOn = false;
        ConfStateDispatcher.getInstance().dispatchConfCmd(165, false);
        shadowOf(Looper.getMainLooper()).idle();
        // With transcription off and the command sent again, the notice panel is removed.
        assertNull(meeting.findViewById(R.id.dynamicLegalTranscription));
    }
}
