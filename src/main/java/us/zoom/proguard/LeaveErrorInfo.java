package us.zoom.proguard;

/**
 * This client is out of the meeting because of an error: the engine's error code and its detail
 * ("" for none).
 */
public class LeaveErrorInfo {
    public final int errorCode;
    public final String errorDetail;

    public LeaveErrorInfo(int errorCode, String errorDetail) {
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
