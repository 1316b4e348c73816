package us.zoom.proguard;

/**
 * The result of joining or leaving the backstage (green room): whether it was a join, whether it
 * succeeded, and the engine's error code when it did not.
 */
public class JoinLeaveBackstageResult {
    public boolean join;
    public boolean success;
    public int errorCode;
    /** Whether the meeting screen has been told of this result. */
    public boolean handled;

    public JoinLeaveBackstageResult() {
    }

    public JoinLeaveBackstageResult(boolean join, boolean success, int errorCode) {
        this.join = join;
        this.success = success;
        this.errorCode = errorCode;
    }

    public boolean isJoin() {
        return join;
    }

    /** isJoin under the name the status row reads it by. */
    public boolean isJoinBackstage() {
        return join;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "JoinLeaveBackstageResult{join=" + join + ", success=" + success + ", errorCode=" + errorCode + "}";
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public void copyFrom(JoinLeaveBackstageResult other) {
        join = other.join;
        success = other.success;
        errorCode = other.errorCode;
        handled = other.handled;
    }

    public void reset() {
        join = success = handled = false;
        errorCode = 0;
    }
}
