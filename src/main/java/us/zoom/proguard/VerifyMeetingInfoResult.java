package us.zoom.proguard;

/**
 * The result of checking this client's real-name code for the meeting: 0 when verified, and the
 * meeting's message about it (may be empty).
 */
public class VerifyMeetingInfoResult {
    public final int resultCode;
    public final String message;

    public VerifyMeetingInfoResult(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
