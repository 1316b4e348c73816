package us.zoom.proguard;

/**
 * The meeting session is ready on screen: whether the toolbar should show, and whether this
 * client waits for the host (named when known) to join.
 */
public class SessionReadyInfo {
    private final boolean needShowToolbar;
    private final boolean waitingToJoin;
    private final String hostName;

    public SessionReadyInfo(boolean needShowToolbar, boolean waitingToJoin, String hostName) {
        this.needShowToolbar = needShowToolbar;
        this.waitingToJoin = waitingToJoin;
        this.hostName = hostName;
    }

    public boolean isNeedShowToolbar() {
        return needShowToolbar;
    }

    public boolean isWaitingToJoin() {
        return waitingToJoin;
    }

    public String getHostName() {
        return hostName;
    }
}
