package us.zoom.proguard;

/**
 * A message the meeting screen shows as its toast, and for how long (milliseconds).
 */
public class ToastTipData {
    public final String message;
    public final long duration;

    public ToastTipData(String message, long duration) {
        this.message = message;
        this.duration = duration;
    }

    public String getMessage() {
        return message;
    }

    public long getDuration() {
        return duration;
    }
}
