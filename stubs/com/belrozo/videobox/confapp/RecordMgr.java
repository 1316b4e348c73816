/*
 * Stand-in for the meeting engine's recording manager of one conference instance (native, not
 * rebuilt), kept in memory: whether the meeting is being recorded, whether the recording is still
 * being prepared or is paused, and whether a cloud recording was paused by the server. Starting,
 * pausing and stopping are told to the meeting screens as the engine does (ConfStateDispatcher):
 * a starting recording with who starts it, then the recording status to show; once it records,
 * the other participants are reminded that the meeting is recorded (conference command 90); each
 * change is also told to the screen reader (conference command 89, recording status changed).
 */
package com.belrozo.videobox.confapp;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.RecordingStartEvent;

public class RecordMgr {
    public static final int CMD_CONF_REMINDER_RECORDING = 90;
    public boolean recording;
    public boolean preparing;
    public boolean paused;
    public boolean cmrPaused;
    /** Who started the recording (null when nobody is recording). */
    public String starterName;
    /** The conference instance whose meeting this records. */
    public int confInstType = 1;

    public boolean isRecordingInProgress() {
        return recording;
    }

    public boolean isPreparing() {
        return preparing;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCMRPaused() {
        return cmrPaused;
    }

    /** A recorded meeting asks whoever comes into it (back from the backstage) to accept being recorded. */
    public boolean needPromptRecordingDisclaimer() {
        return recording;
    }

    public String getStarterName() {
        return starterName;
    }

    /**
     * starterName starts recording the meeting: it is prepared first, and recorded once the
     * engine is ready, later on the main thread.
     */
    public void startRecording(String starterName) {
        this.starterName = starterName;
        recording = true;
        preparing = true;
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.CENTER_STARTING_RECORD,
                new RecordingStartEvent(true, starterName));
        tellScreenReader();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (recording && preparing) {
                preparing = false;
                reportStatus();
                CmmUser myself = ConfMgr.getInstance().getMyUserWithoutLock();
                if (myself == null || !java.util.Objects.equals(starterName, myself.getScreenName())) {
                    ConfStateDispatcher.getInstance().dispatchConfCmd(CMD_CONF_REMINDER_RECORDING, true);
                }
            }
        });
    }

    public void pauseRecording(boolean pause) {
        if (recording) {
            paused = pause;
            reportStatus();
        }
    }

    public void stopRecording() {
        reset();
        reportStatus();
    }

    private void reportStatus() {
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, true);
        tellScreenReader();
    }

    private void tellScreenReader() {
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.PROCESS_SPOKEN_ACCESSIBILITY_FOR_CONF_CMD,
                new ConfCmdEvent(confInstType, 89, recording ? 1 : 0));
    }

    /** The meeting ended for this client: nothing is recorded any more. */
    public void reset() {
        recording = preparing = paused = cmrPaused = false;
        starterName = null;
    }
}
