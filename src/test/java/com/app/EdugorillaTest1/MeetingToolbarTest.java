package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.view.TipDialogHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The meeting toolbar of a live class's meeting, joined from its card on the dashboard. */
@RunWith(AppTestRunner.class)
public class MeetingToolbarTest {
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    @Test
    public void topBarTapTogglesTheToolbarWhichHidesItselfAndItsButtonsWork() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        ConfActivityNormal meeting = TestApp.open(session, ConfActivityNormal.class);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        View top = meeting.findViewById(R.id.topbar);
        View bottom = meeting.findViewById(R.id.bottomControlPanel);

        // the toolbar hides itself 5 s after it was shown; a tap on the top bar shows it and a
        // second tap hides it
        looper.idleFor(Duration.ofMillis(5100));
        assertEquals(View.GONE, top.getVisibility());
        top.performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        looper.idleFor(Duration.ofMillis(4900));
        assertEquals(View.VISIBLE, top.getVisibility());
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
        top.performClick();
        looper.idleFor(Duration.ofMillis(600));
        top.performClick();
        assertEquals(View.GONE, top.getVisibility());

        // the audio source icon offers the audio options: disconnecting the device audio, which
        // the bottom bar's audio button then offers to join again
        looper.idleFor(Duration.ofMillis(600));
        top.performClick();
        meeting.findViewById(R.id.imgAudioSource).performClick();
        chooseTheOnlyOption(meeting.getString(R.string.zm_btn_disconnect_audio));
        looper.idle();
        assertEquals(2, ConfInstMgr.getInstance().getDefaultConfInst().getMyself().getAudioStatusObj().getAudiotype());
        assertEquals(View.GONE, meeting.findViewById(R.id.imgAudioSource).getVisibility());
        TextView audioButton = meeting.findViewById(R.id.btnAudio);
        assertEquals(meeting.getString(R.string.zm_btn_join_audio), audioButton.getText().toString());
        audioButton.performClick();
        chooseTheOnlyOption(meeting.getString(R.string.zm_btn_call_via_device_audio));
        looper.idle();
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.imgAudioSource).getVisibility());
        assertTrue(TipDialogHelper.isShown(meeting.getSupportFragmentManager(), TipMessageType.TIP_AUDIO_TYPE_CHANGED.name()));

        // on a phone the switch camera button moves the video to the other camera
        View switchCamera = meeting.findViewById(R.id.btnSwitchCamera);
        assertEquals(View.VISIBLE, switchCamera.getVisibility());
        int facing = ZMCameraCharacteristic.getFacingInUse();
        switchCamera.performClick();
        assertNotEquals(facing, ZMCameraCharacteristic.getFacingInUse());
    }

    @Test
    public void aTipKeepsTheToolbarUpAndBackClosesTheTipThenTheToolbar() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        ConfActivityNormal meeting = TestApp.open(session, ConfActivityNormal.class);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        View top = meeting.findViewById(R.id.topbar);
        String tip = TipMessageType.TIP_RECONNECT_AUDIO.name();

        // another app took the audio: the engine tells the screen, which shows the reconnect tip;
        // while it shows, the toolbar does not hide itself
        ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.ACTION_PREEMPTION_AUDIO, true);
        looper.idleFor(Duration.ofMillis(6000));
        assertTrue(TipDialogHelper.isShown(meeting.getSupportFragmentManager(), tip));
        assertEquals(View.VISIBLE, top.getVisibility());

        // back closes the tip first, then hides the toolbar; the meeting stays
        assertTrue(meeting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(TipDialogHelper.isShown(meeting.getSupportFragmentManager(), tip));
        looper.idle();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertTrue(meeting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        looper.idle();
        assertEquals(View.GONE, top.getVisibility());
        assertFalse(meeting.isFinishing());
    }

    /** The latest dialog is the audio options with the one option named; it is chosen. */
    private static void chooseTheOnlyOption(String option) {
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, options.getListView().getCount());
        assertEquals(option, options.getListView().getAdapter().getItem(0));
        options.getListView().performItemClick(null, 0, 0);
    }
}
