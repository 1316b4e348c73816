package us.zoom.proguard;

/**
 * The recording as the status row shows it: whether its button shows, whether the meeting is
 * being recorded (still preparing, or paused), and whether the "starting record" label was shown.
 */
public class RecordStatusData {
    public final boolean recordButtonVisible;
    public final boolean recording;
    public final boolean preparing;
    public final boolean paused;
    public final boolean startingRecordShown;

    public RecordStatusData(boolean recordButtonVisible, boolean recording, boolean preparing,
                            boolean paused, boolean startingRecordShown) {
        this.recordButtonVisible = recordButtonVisible;
        this.recording = recording;
        this.preparing = preparing;
        this.paused = paused;
        this.startingRecordShown = startingRecordShown;
    }

    public boolean isRecordButtonVisible() {
        return recordButtonVisible;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPreparing() {
        return preparing;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isStartingRecordShown() {
        return startingRecordShown;
    }
}
