package us.zoom.proguard;

/**
 * A message the leave panel shows in place of its cancel button, once leaving can no longer be
 * called off.
 */
public class LeaveMsgInfo {
    public final String message;

    public LeaveMsgInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LeaveMsgInfo{message=" + message + "}";
    }
}
