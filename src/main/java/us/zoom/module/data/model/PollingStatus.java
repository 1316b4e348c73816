package us.zoom.module.data.model;

/**
 * The state of a meeting poll or quiz as reported to the meeting screen: started, closed or with
 * its results shared, and whether an open poll tip should go.
 */
public class PollingStatus {
    public static final int STARTED = 1;
    public static final int CLOSED = 2;
    public static final int RESULT_SHARED = 3;

    private final int status;
    private final boolean quiz;
    private final boolean dismissTip;

    public PollingStatus(int status, boolean quiz, boolean dismissTip) {
        this.status = status;
        this.quiz = quiz;
        this.dismissTip = dismissTip;
    }

    public boolean isStarted() {
        return status == STARTED;
    }

    public boolean isClosed() {
        return status == CLOSED;
    }

    public boolean isResultShared() {
        return status == RESULT_SHARED;
    }

    public boolean isQuiz() {
        return quiz;
    }

    public boolean needDismissTip() {
        return dismissTip;
    }
}
